/*
 * Checks a new password pair and, if it passes, asks ApiManager to reset the password by mobile
 * using the token. The checks run in order and stop at the first failure with a toast: the format
 * of each password, that the two match, and that the password differs from the username. On
 * success it toasts, opens the account login UI and detaches; on failure it toasts the server
 * message.
 */
package com.fenvatro.sdk.ui.pass.reset.normal;

import android.app.Activity;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.UiManager;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;

public class ResetPassPresenter extends PBasePresneter<ResetPassContract.View> implements ResetPassContract.Presenter {

    public ResetPassPresenter(Activity mActivity, ResetPassContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void resetPassWordByMobile(String username, String token, String mobile, String newPassword, String repeatPassword) {
        // A true result from checkPasswordFormat rejects the input, so each field is checked on
        // its own before the two are compared.
        if (CheckUtils.checkPasswordFormat(newPassword)) {
            mView.toastMessage("密码应为6–12个数字,字母");
            return;
        }
        if (CheckUtils.checkPasswordFormat(repeatPassword)) {
            mView.toastMessage("密码应为6–12个数字,字母");
            return;
        }
        if (!newPassword.equals(repeatPassword)) {
            mView.toastMessage("两次输入的密码不一致");
            return;
        }
        if (username.equals(newPassword)) {
            mView.toastMessage("账号和密码不能一致");
            return;
        }
        mView.showLoading("正在请求中...");
        ApiManager.getInstance().resetAccountPassByMobile(token, mobile, newPassword, new IApiCallback() {
            @Override
            public void onSuccess(String paramString) {
                mView.toastMessage("密码重置成功");
                UiManager.getInstance().showAccountLogin(mActivity);
                onDetached();
            }


            @Override
            public void onFailed(String paramString) {
                mView.toastMessage(paramString);
            }
        });
    }
}
