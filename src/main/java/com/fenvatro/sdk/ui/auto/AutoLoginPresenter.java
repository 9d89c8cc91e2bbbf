/*
 * Picks the first locally stored account and logs it in automatically. A stored password leads to
 * password login, a stored token to phone token login, and if it has neither the view is told to
 * show the login dialog. On success the presenter detaches and hands the response to
 * ChannelManager.onLoginResult. On failure the view shows the login dialog with the error message.
 * getLoginAccount sets mLocalAccount, so it must run before startAutoLogin or switchLogin.
 */
package com.fenvatro.sdk.ui.auto;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.models.account.LocalAccount;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

import java.util.List;

public class AutoLoginPresenter extends PBasePresneter<AutoLoginContract.View> implements AutoLoginContract.Presenter {
    private LocalAccount mLocalAccount;

    public AutoLoginPresenter(Activity activity, AutoLoginContract.View view) {
        super(activity, view);
    }

    @Override
    public void getLoginAccount() {
        List<LocalAccount> accountList = ChannelManager.getInstance().getLocalAccountList();
        Logger.debug("Local Account List : " + accountList);
        // Takes index 0, so an empty account list throws IndexOutOfBoundsException here.
        mLocalAccount = accountList.get(0);
        Logger.debug("Local Account : " + mLocalAccount);
        mView.startLoading(mLocalAccount);
    }

    @Override
    public void startAutoLogin() {
        // Password is checked first, so an account with both a password and a token logs in by
        // password.
        if (TextUtils.isEmpty(mLocalAccount.getPassword())) {
            if (TextUtils.isEmpty(mLocalAccount.getToken())) {
                mView.showLoginDialog(mLocalAccount.getAccount(), null, null);
                return;
            }
            ApiManager.getInstance().phoneTokenLogin(mLocalAccount.getAccount(), mLocalAccount.getToken(), new IApiCallback() {
                @Override
                public void onSuccess(String data) {
                    // Detaching comes before the result is handed on, in both success callbacks.
                    onDetached();
                    // In this branch the password is empty, so that empty value is what reaches
                    // onLoginResult.
                    ChannelManager.getInstance().onLoginResult(data, mLocalAccount.getPassword());
                }

                @Override
                public void onFailed(String msg) {
                    mView.showLoginDialog(mLocalAccount.getAccount(), null, msg);
                }
            });
            return;
        }
        ApiManager.getInstance().login(mLocalAccount.getAccount(), mLocalAccount.getPassword(), new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                onDetached();
                ChannelManager.getInstance().onLoginResult(data, mLocalAccount.getPassword());
            }

            @Override
            public void onFailed(String msg) {
                // On password login failure the stored password is passed back along with the
                // message.
                mView.showLoginDialog(mLocalAccount.getAccount(), mLocalAccount.getPassword(), msg);
            }
        });
    }

    @Override
    public void switchLogin() {
        // A manual switch passes the stored account and password with no message, so no toast
        // appears.
        mView.showLoginDialog(mLocalAccount.getAccount(), mLocalAccount.getPassword(), null);
    }
}
