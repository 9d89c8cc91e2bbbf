/*
 * Drives the red-packet phone binding flow. initData reads the request type and starting position
 * from the extension JSON. getSmsCode and bindingPhone validate input, call ApiManager, and report
 * results as toasts. A successful send is posted on the event bus, and the dialog reacts by
 * switching or refreshing frames. A successful bind updates the cached account and closes the
 * flow. Any close through onDetached continues to the real-name step when the flow started from
 * login.
 */
package com.fenvatro.sdk.ui.phone.binding.redPacket;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.models.operation.BindingPhoneOperationType;
import com.fenvatro.sdk.models.operation.RealNameOperationType;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import org.json.JSONObject;

public class RedPacketBindingPhonePresenter
        extends PBasePresneter<RedPacketBindingPhoneContract.View>
        implements RedPacketBindingPhoneContract.Presenter {

    /**
     * Set by initData to either Login or Nothing. It stays null if initData fails, and then
     * onDetached skips the real-name step.
     */
    private BindingPhoneOperationType requestType;

    public RedPacketBindingPhonePresenter(Activity activity, RedPacketBindingPhoneContract.View mView) {
        super(activity, mView);
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // Only the login path chains into the real-name operation after the dialog closes.
        if (requestType == BindingPhoneOperationType.Login) {
            ChannelManager.getInstance().realNameOperation(RealNameOperationType.Login);
        }
    }

    @Override
    public void initData(String extension) {
        try {
            JSONObject extensionJson = new JSONObject(extension);
            // position defaults to 1. A missing requestType makes getInt throw, and because the
            // catch below handles it, no frame is shown. For example, {"requestType":n} with no
            // position opens the phone entry frame.
            int position = extensionJson.optInt("position", 1);
            int requestType = extensionJson.getInt("requestType");
            // Any value other than Login's maps to Nothing.
            if (requestType == BindingPhoneOperationType.Login.getValue()) {
                this.requestType = BindingPhoneOperationType.Login;
            } else {
                this.requestType = BindingPhoneOperationType.Nothing;
            }
            mView.showChildView(position, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBindingPhone() {
        mView.showChildView(1, null);
    }

    @Override
    public void showBindingCode(String phone) {
        mView.showChildView(2, phone);
    }

    @Override
    public void noPromptTip() {
        // The key is built per account, for example "isAlwaysIgnoreBindingPhoneTip-abc" for the
        // username "abc".
        String key = "isAlwaysIgnoreBindingPhoneTip" + "-" + ChannelManager.getInstance().getCurrentLoginAccount().getUserName();
        Logger.debug("Phone Binding Cache Key : " + key);
        // Saves true under that key in the "Base5aw" cache, then closes the flow.
        SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", key, true);
        // 跳过绑定手机号
        onDetached();
    }

    @Override
    public void getSmsCode(String phone) {
        // Emptiness is checked before format, so the user sees a message that matches the problem.
        if (TextUtils.isEmpty(phone)) {
            mView.toastMessage("请输入手机号");
            return;
        }
        if (!CheckUtils.checkPhoneFormat(phone)) {
            mView.toastMessage("请输入正确的手机号");
            return;
        }
        // Request to get phone code
        mView.showLoading("正在发送手机验证码...");
        ApiManager.getInstance().sendSmsCode(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(),
                phone, "bind",
                new IApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        mView.toastMessage("验证码发送成功");
                        // Posts the phone number as the event value. The dialog uses it to open or
                        // refresh the code frame.
                        HgEventBus.get().with("bindingPhoneSendCodeSuccess").post(phone);
                    }

                    @Override
                    public void onFailed(String error) {
                        mView.toastMessage(error);
                    }
                });
    }

    @Override
    public void bindingPhone(String phone, String code) {
        // The phone is checked again here because the code frame passes its stored number straight
        // in.
        if (TextUtils.isEmpty(phone)) {
            mView.toastMessage("请输入手机号");
            return;
        }
        if (!CheckUtils.checkPhoneFormat(phone)) {
            mView.toastMessage("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mView.toastMessage("请输入验证码");
            return;
        }
        // Only checks that the code is numeric. Length is not checked here.
        if (!CheckUtils.isNumeric(code)) {
            mView.toastMessage("请输入正确的验证码");
            return;
        }
        // Request to binding phone
        mView.showLoading("正在绑定手机...");
        ApiManager.getInstance().bindMobilePhone(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(),
                phone, code,
                new IApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        mView.toastMessage("绑定手机成功");
                        // update phone
                        ChannelManager.getInstance().getCurrentLoginAccount().setMobile(phone.substring(0, 3)
                                + "****"
                                + phone.substring(phone.length() - 3));
                        ChannelManager.getInstance().getCurrentLoginAccount().setIsBindMobile(1);
                        // Closing through onDetached also runs the login-only real-name step.
                        onDetached();
                    }

                    @Override
                    public void onFailed(String error) {
                        mView.toastMessage(error);
                    }
                });
    }
}
