/*
 * Parses the JSON extension that opens the real-name dialog, keeps the operation type and order it
 * came with, and submits the name and ID check. parseExtensionData runs first because it fills the
 * fields that realName later reports to ChannelManager on success. showRealName moves the dialog
 * from the tip frame to the form.
 */
package com.fenvatro.sdk.ui.realname.normal;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.models.operation.RealNameOperationType;
import com.fenvatro.sdk.ui.realname.normal.frame.root.RealNameRootFrame;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.payment.models.OrderInfo;

import org.json.JSONObject;

public class RealNamePresenter extends PBasePresneter<RealNameContract.View> implements RealNameContract.Presenter{

    /**
     * Set by parseExtensionData from the numeric requestType and passed to onRealNameResult when
     * verification succeeds.
     */
    private RealNameOperationType requestType;
    private OrderInfo mOrderInfo;

    public RealNamePresenter(Activity activity, RealNameContract.View view) {
        super(activity, view);
    }

    @Override
    public void parseExtensionData(String extension) {
        try {

            // Expects the keys position, requestType and orderInfo. Bad JSON or a missing key
            // throws and is only printed, so no child view is shown. orderInfo is parsed before
            // showChildView, so a failure there also leaves the dialog empty.
            JSONObject extensionObject = new JSONObject(extension);
            // position selects the child: 0 for the tip frame, 1 for the form.
            int position = extensionObject.getInt("position");
            int requestType = extensionObject.getInt("requestType");
            if (requestType == RealNameOperationType.Login.getValue()){
                this.requestType = RealNameOperationType.Login;
            }else if (requestType == RealNameOperationType.Pay.getValue()){
                this.requestType = RealNameOperationType.Pay;
            }else if (requestType == RealNameOperationType.RealNameInfo.getValue()){
                this.requestType = RealNameOperationType.Login;
            }else{
                this.requestType = RealNameOperationType.Nothing;
            }
            mOrderInfo = new Gson().fromJson(extensionObject.getString("orderInfo"),OrderInfo.class);

            mView.showChildView(position);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void realName(RealNameRootFrame view, String name, String id) {

        // Checks run in order, name before ID, and the first failure toasts its message and stops.
        // An illegal name gets the same prompt as an empty one.
        if (TextUtils.isEmpty(name)){
            view.toastMessage("请输入真实姓名");
            return;
        }

        if (CheckUtils.isIllegalName(name)){
            view.toastMessage("请输入真实姓名");
            return;
        }

        if (TextUtils.isEmpty(id)){
            view.toastMessage("请输入身份证号码");
            return;
        }

        if (CheckUtils.isIllegalId(id)){
            view.toastMessage("请输入正确的身份证号码");
            return;
        }

        view.showLoading("正在验证信息...");
        // The account user name is read from ChannelManager's current login account at submit
        // time.
        ApiManager.getInstance().realNameUser(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), name, id, new IApiCallback() {
            @Override
            public void onSuccess(String msg) {

                try {

                    view.hideLoading();

                    JSONObject jsonObject = new JSONObject(msg);
                    if (jsonObject.has("adult")){ // 包含实名信息
                        int isAdult = jsonObject.getInt("adult");// 1表示已经成年，0表示未成年
                        Logger.debug("isAdult : " + (isAdult == 1));
                        // Only masked values are stored on the account. The name keeps just its
                        // last character after two asterisks, and the ID keeps its first two
                        // digits, as in 11******.
                        String maskedName = "**" + name.substring(name.length() - 1);
                        String maskedId = id.substring(0,2) + "******";
                        ChannelManager.getInstance().getCurrentLoginAccount().setRealName(maskedName);
                        ChannelManager.getInstance().getCurrentLoginAccount().setIdCard(maskedId);
                        ChannelManager.getInstance().onRealNameResult(requestType,new Gson().toJson(mOrderInfo));
                    }else{
                        // A reply without adult is reported to ChannelManager as code -8 together
                        // with the server's msg.
                        ChannelManager.getInstance().onResult(-8,jsonObject.getString("msg"));
                    }

                    // Reached after either branch. A reply that is not JSON throws before this
                    // point and is only printed.
                    onDetached();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                view.toastMessage(msg);
            }
        });
    }

    @Override
    public void showRealName() {
        // Switches the dialog to the entry form, type 1.
        mView.showChildView(1);
    }
}
