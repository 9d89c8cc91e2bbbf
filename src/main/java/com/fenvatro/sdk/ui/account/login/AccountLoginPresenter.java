/*
 * Backs the password login dialog. It prefills from the first locally stored account and validates
 * input before calling the login API. A valid login shows a loading state; on success it hides the
 * loading state, hands the response and the entered password to ChannelManager, then detaches.
 */
package com.fenvatro.sdk.ui.account.login;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.models.account.LocalAccount;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;

import java.util.List;

public class AccountLoginPresenter extends PBasePresneter<AccountLoginContract.View> implements AccountLoginContract.Presenter {
    public AccountLoginPresenter(Activity activity, AccountLoginContract.View view) {
        super(activity, view);
    }

    @Override
    public void loadCacheAccount() {
        String account = "";
        String password = "";
        List<LocalAccount> localAccountList = ChannelManager.getInstance().getLocalAccountList();
        // Only the first stored entry is used; a null or empty list leaves both strings empty,
        // which setAccountPass then ignores.
        if (localAccountList != null && localAccountList.size() > 0) {
            account = localAccountList.get(0).getAccount();
            password = localAccountList.get(0).getPassword();
        }
        mView.setAccountPass(account, password);
    }

    @Override
    public void login(String account, String password) {
        // Checks run in order and stop at the first failure, each toasting its own message: empty
        // account, empty password, a true result from each CheckUtils format check, then an
        // account equal to the password. For example, with both fields empty only the account
        // message appears.
        if (TextUtils.isEmpty(account)) {
            mView.toastMessage("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.toastMessage("请输入密码");
            return;
        }
        if (CheckUtils.checkUserNameFormat(account)) {
            mView.toastMessage("账号应为6\u201312个数字,字母");
            return;
        }
        if (CheckUtils.checkPasswordFormat(password)) {
            mView.toastMessage("密码应为6\u201312个数字,字母");
            return;
        }
        if (account.equals(password)) {
            mView.toastMessage("账号和密码不能一致");
            return;
        }
        mView.showLoading("正在登录...");
        ApiManager.getInstance().login(account, password, new IApiCallback() {
            @Override
            public void onSuccess(String result) {
                mView.hideLoading();
                // Receives the raw response string together with the password exactly as the user
                // typed it.
                ChannelManager.getInstance().onLoginResult(result, password);
                onDetached();
            }

            @Override
            public void onFailed(String message) {
                // Failure only toasts the message from the API callback.
                mView.toastMessage(message);
            }
        });
    }
}
