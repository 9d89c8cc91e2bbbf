/*
 * Carries out an exchange after a real-name check. A cached flag decides whether the check
 * applies. If it does and the logged-in account is real-named, it shows loading and sends the
 * amount, role data and reward type to the server. The outcome is then routed to the view:
 * success, a not-reached-target message, or a toast. An account that is not real-named is shown
 * the real-name screen. When the flag is unset, it runs the real-name info operation and closes
 * the dialog instead.
 */
package com.fenvatro.sdk.ui.packet.exchange;

import android.app.Activity;

import com.fenvatro.sdk.interfaces.callback.IPacketExchangeCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.models.operation.RealNameOperationType;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class PacketExchangePresenter extends PBasePresneter<PacketExchangeContract.View> implements PacketExchangeContract.Presenter{

    public PacketExchangePresenter(Activity activity, PacketExchangeContract.View view) {
        super(activity, view);
    }

    @Override
    public void exchange(Activity activity, int rewardType, String amount) {
        // 获取兑换前是否需要确认实名
        Boolean isRealName = SharedPreferencesUtils.loadCacheData(activity, "Base5aw",
                "isExchangeConfirmRealName", Boolean.valueOf(false));
        // The flag defaults to false when nothing is cached, which sends the request down the
        // final else branch.
        Logger.debug("isExchangeConfirmRealName : " + isRealName);
        if(isRealName){
            // 服务器要求需要实名认证
            if(ChannelManager.getInstance().getCurrentLoginAccount().isRealName()){
                // Only a real-named account reaches the request; the loading shown next is hidden
                // here only in onShowMessage, while success closes through exchangeSuccess.
                Logger.debug("rewardType : " + rewardType);
                // 用户已实名认证,发送兑换请求
                mView.showLoading("正在兑换中...");
                // Server and role fields all come from the current user extra data object.
                FawUserExtraData userExtraData = ChannelManager.getInstance().getCurrentUserExtraData();

                // String.valueOf turns a null amount, meaning no quota was selected, into the text
                // "null".
                ApiManager.getInstance().exChangeAmount(String.valueOf(amount), userExtraData.getServerId(),
                        userExtraData.getServerName(), userExtraData.getRoleId(), userExtraData.getRoleLevel(),
                        userExtraData.getRoleName(), userExtraData.getRoleCreateTime(), rewardType, new IPacketExchangeCallback() {

                            @Override
                            public void onShowMessage(String errorMsg) {
                                mView.hideLoading();
                                // 数据没有达到兑换要求
                                UiManager.getInstance().showPacketExchangeNotReachTarget(mActivity, errorMsg);
                            }

                            @Override
                            public void onSuccess(String msg) {
                                // 兑换返回成功数据,显示兑换成功
                                mView.exchangeSuccess();
                            }

                            @Override
                            public void onFailed(String msg) {
                                // A failure shows the server message as a toast.
                                mView.toastMessage(msg);
                            }
                        });
            }else{
                // 用户尚未实名认证
                mView.toastMessage("用户尚未实名,请先进行实名认证");
                // Opens the real-name screen with no follow-up operation after it.
                UiManager.getInstance().showRealName(activity, 1, RealNameOperationType.Nothing, null);
            }
        }else{
            // 执行实名信息操作并关闭兑换界面
            ChannelManager.getInstance().realNameOperation(RealNameOperationType.RealNameInfo);
            // The dialog is closed in this branch without any request being sent.
            onDetached();
        }
    }
}
