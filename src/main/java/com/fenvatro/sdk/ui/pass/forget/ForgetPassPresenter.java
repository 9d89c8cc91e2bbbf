/*
 * Backs the recover-password dialog. It restores the code countdown, requests SMS codes and checks
 * a code before opening the reset screen. The stored send time links the two halves: a successful
 * send saves the current time under a shared preferences key, and initData reads it on the next
 * open to work out how many seconds of the 120-second window remain. The dialog clears that value
 * to 0 when its countdown finishes. Each API result comes back to the view through contract
 * methods.
 */
package com.fenvatro.sdk.ui.pass.forget;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import org.json.JSONObject;

public class ForgetPassPresenter extends PBasePresneter<ForgetPassContract.View> implements ForgetPassContract.Presenter {

    public ForgetPassPresenter(Activity activity, ForgetPassContract.View view) {
        super(activity, view);
    }

    @Override
    public void initData() {
        // The other-way section appears only when the channel config enables it.
        if (ChannelManager.getInstance().getConfigInfo().getShowOtherWayFindPass()) {
            mView.showOtherWayFindPass();
        }

        // The default of 0 means no send has been recorded, which skips the restore below.
        Long lastSendCodeCountTime = SharedPreferencesUtils.loadCacheData(mActivity, "Base5aw", "ForgetPassLastSendCodeCountTime", 0L);
        long currnetTime = System.currentTimeMillis();

        Logger.debug("Now Time : " + currnetTime + " , lastSendCodeCountTime : " + lastSendCodeCountTime);

        // 不为0，说明记录过上次申请验证码的时间
        if (lastSendCodeCountTime != 0) {
            // 计算剩余时间，判断验证码是否在有效期内
            long remainTime = (lastSendCodeCountTime + (120 * 1000) - currnetTime) / (1000) - 1;
            Logger.debug("Remain Time : " + remainTime);
            // 大于0，说明验证码在有效期内，则需要开启计时器
            if (remainTime > 0) {
                // Example: a code sent at T and a dialog reopened at T+30000 ms give
                // (120000-30000)/1000-1 = 89 seconds. At T+119500 the truncated 0 minus 1 gives
                // -1, so no timer starts.
                mView.startCountTime(remainTime);
            }
        }
    }

    /**
     * 申请手机验证码
     * <p>
     * 先验证当前手机号格式是否正确，验证之后才调用申请验证码接口，调用之前展示loading弹窗
     *
     * @param phone 手机号
     */
    @Override
    public void getSmsCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            mView.toastMessage("请输入手机号");
            return;
        }

        if (!CheckUtils.checkPhoneFormat(phone)) {
            mView.toastMessage("请输入正确的手机号");
            return;
        }

        // Loading is shown only after both checks pass, so a bad number never sends a request.
        mView.showLoading("正在发送手机验证码...");

        // The "find" type marks this send as a password-recovery code.
        ApiManager.getInstance().sendSmsCode(null, phone, "find", new IApiCallback() {
            @Override
            public void onSuccess(String result) {
                // 记录上次请求手机验证码的时间
                SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "ForgetPassLastSendCodeCountTime", System.currentTimeMillis());
                // The time is saved before the view starts its 120-second timer, so reopening the
                // dialog resumes from the same moment.
                mView.requestSmsCodeSuccess();
            }

            @Override
            public void onFailed(String message) {
                mView.toastMessage(message);
            }
        });
    }

    /**
     * 验证手机验证码，如果验证成功，则进入重置密码界面，否则提示错误信息
     *
     * @param phone   手机号
     * @param smsCode 手机验证码
     */
    @Override
    public void smsCodeCheck(String phone, String smsCode) {
        if (TextUtils.isEmpty(phone)) {
            mView.toastMessage("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(smsCode)) {
            mView.toastMessage("请输入验证码");
            return;
        }

        mView.showLoading("正在校验...");

        ApiManager.getInstance().checkSmsCode(phone, smsCode, new IApiCallback() {
            @Override
            public void onSuccess(String result) {
                mView.hideLoading();
                try {
                    JSONObject resultJson = new JSONObject(result);
                    // The response must carry "account" and "token". If parsing fails, the
                    // exception is printed and the reset screen is not shown, but onDetached below
                    // still runs.
                    UiManager.getInstance().showResetPass(mActivity, resultJson.getString("account"), resultJson.getString("token"), phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 关闭找回密码界面
                onDetached();
            }

            @Override
            public void onFailed(String message) {
                mView.toastMessage(message);
            }
        });
    }
}
