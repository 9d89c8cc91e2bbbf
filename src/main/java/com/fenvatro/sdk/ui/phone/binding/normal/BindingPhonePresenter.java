/*
 * Runs the phone-binding flow for the currently logged-in account. It reads the start frame and
 * request type from the extension JSON, validates input, and calls ApiManager to send an SMS code
 * and to bind the phone. A successful send is broadcast on HgEventBus for the dialog, and a
 * successful bind updates the cached account and detaches. Detaching after a Login-type request
 * continues into the real-name step via ChannelManager.
 */
package com.fenvatro.sdk.ui.phone.binding.normal;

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

public class BindingPhonePresenter extends PBasePresneter<BindingPhoneContract.View> implements BindingPhoneContract.Presenter {

    public BindingPhonePresenter(Activity mActivity, BindingPhoneContract.View mView) {
        super(mActivity, mView);
    }

    /**
     * Set by initData: Login only when requestType equals BindingPhoneOperationType.Login's value,
     * otherwise Nothing.
     */
    private BindingPhoneOperationType requestType;

    @Override
    public void onDetached() {
        super.onDetached();
        // Every path that calls onDetached, including noPromptTip and a successful bind, runs this
        // check, so a binding started from login goes on to real-name handling.
        if (requestType == BindingPhoneOperationType.Login) {
            ChannelManager.getInstance().realNameOperation(RealNameOperationType.Login);
        }
    }

    @Override
    public void initData(String extension) {
        try {
            JSONObject jsonObject = new JSONObject(extension);
            // position defaults to 0, the tip frame, but requestType is required: getInt throws if
            // it is absent or not a number, and the catch then prints the error and shows no
            // frame.
            int position = jsonObject.optInt("position", 0);
            int type = jsonObject.getInt("requestType");
            if (type == BindingPhoneOperationType.Login.getValue()) {
                requestType = BindingPhoneOperationType.Login;
            } else {
                requestType = BindingPhoneOperationType.Nothing;
            }
            mView.showChildView(position, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBindingPhoneTip() {
        mView.showChildView(0, null);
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
        // The flag is stored per user name; for example, user abc gives the key
        // isAlwaysIgnoreBindingPhoneTip-abc, saved as true in the Base5aw cache.
        String key = "isAlwaysIgnoreBindingPhoneTip-" + ChannelManager.getInstance().getCurrentLoginAccount().getUserName();
        Logger.debug("Phone Binding Cache Key : " + key);
        SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", key, true);
        onDetached();
    }


    @Override
    public void getSmsCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            mView.toastMessage("请输入手机号");
            return;
        }
        // Empty input is checked first, so the format check only ever sees a non-empty string.
        if (!CheckUtils.checkPhoneFormat(phone)) {
            mView.toastMessage("请输入正确的手机号");
            return;
        }
        mView.showLoading("正在发送手机验证码...");
        // The current account's user name and the purpose bind are sent along with the number.
        ApiManager.getInstance().sendSmsCode(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), phone, "bind", new IApiCallback() {
            @Override
            public void onSuccess(String s) {
                mView.toastMessage("验证码发送成功");
                // No frame change happens here; BindingPhoneDialog observes this event and moves
                // to, or refreshes, the code frame.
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
        // The code must be non-empty and numeric before any request is made.
        if (!CheckUtils.isNumeric(code)) {
            mView.toastMessage("请输入正确的验证码");
            return;
        }
        mView.showLoading("正在绑定手机...");
        ApiManager.getInstance().bindMobilePhone(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), phone, code, new IApiCallback() {
            @Override
            public void onSuccess(String s) {
                mView.toastMessage("绑定手机成功");
                // Stores a masked number made of the first three characters, four asterisks and
                // the last three; for example, 13812345678 becomes 138****678.
                ChannelManager.getInstance().getCurrentLoginAccount().setMobile(phone.substring(0, 3) + "****" + phone.substring(phone.length()-3));
                // Marks the cached account as bound with 1, matching the successful server call.
                ChannelManager.getInstance().getCurrentLoginAccount().setIsBindMobile(1);
                onDetached();
            }

            @Override
            public void onFailed(String error) {
                // Failure only shows the message and does not detach, so the user stays on the
                // current frame and can retry.
                mView.toastMessage(error);
            }
        });
    }
}
