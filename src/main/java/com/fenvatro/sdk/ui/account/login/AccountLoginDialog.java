/*
 * Shows the account-and-password login dialog and routes its clicks. Back and forget-password hand
 * off to other dialogs through UiManager, the eye icon toggles password masking, the description
 * link opens AccountDescDialog, and the login button sends both fields to AccountLoginPresenter
 * only after the user treaty is agreed. On setup it listens for the agreeUserTreaty event, masks
 * the password, and asks the presenter to prefill the fields through setAccountPass. Masking state
 * is kept in isShowPassowrd and changes only on the UI thread.
 */
package com.fenvatro.sdk.ui.account.login;

import android.app.Activity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.ui.account.login.desc.AccountDescDialog;
import com.fenvatro.sdk.ui.treaty.UserTreaty;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class AccountLoginDialog extends PBaseDialog<AccountLoginPresenter> implements AccountLoginContract.View {

    private LinearLayoutCompat backLayout;
    private LinearLayoutCompat accountDescLayout;
    private EditText accountEdt;
    private EditText passwordEdt;
    private ImageView passwordVisiableImg;
    /**
     * Manages the treaty area inside rootView; its agreement state decides whether the login
     * button submits.
     */
    private UserTreaty mUserTreaty;
    private LinearLayoutCompat forgetPassLayout;
    private Button loginBtn;

    public AccountLoginDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected AccountLoginPresenter initPresenter() {
        return new AccountLoginPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_account_password_login");
    }

    @Override
    protected void initView() {
        backLayout = rootView.findViewById(loadId("faw_back_layout"));
        accountDescLayout = rootView.findViewById(loadId("faw_account_desc_layout"));
        accountEdt = rootView.findViewById(loadId("faw_account_edt"));
        passwordEdt = rootView.findViewById(loadId("faw_password_edt"));
        passwordVisiableImg = rootView.findViewById(loadId("faw_password_visiable_img"));
        mUserTreaty = new UserTreaty(mActivity, rootView);
        forgetPassLayout = rootView.findViewById(loadId("faw_forget_password_layout"));
        loginBtn = rootView.findViewById(loadId("faw_login_btn"));

        backLayout.setOnClickListener(this);
        accountDescLayout.setOnClickListener(this);
        passwordVisiableImg.setOnClickListener(this);
        forgetPassLayout.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Any message on the agreeUserTreaty channel marks the treaty agreed, so agreement given
        // in another screen reaches this dialog; the dialog itself is passed as the observer
        // owner.
        HgEventBus.get().with("agreeUserTreaty", String.class).observe(this, message -> {
            Logger.debug("Event onChanged --> " + message);
            mUserTreaty.agreeTreaty();
        });
        // Masks the field before the presenter may fill in a cached password, so a prefilled
        // password starts hidden.
        hidePassword();
        mPresenter.loadCacheAccount();
    }

    @Override
    public void onClick(View view) {
        // Each branch matches the clicked view by id and returns; any id not matched here falls
        // through to the base dialog's handler.
        if (backLayout != null && view.getId() == backLayout.getId()) {
            // Opens the phone login dialog first, then detaches this dialog's presenter.
            UiManager.getInstance().showPhoneAuthLoginDialog(mActivity);
            mPresenter.onDetached();
            return;
        }
        if (passwordVisiableImg != null && view.getId() == passwordVisiableImg.getId()) {
            // Toggles masking according to the flag set by the last showPassword or hidePassword
            // run.
            if (isShowPassowrd) {
                hidePassword();
            } else {
                showPassword();
            }
            return;
        }
        if (forgetPassLayout != null && view.getId() == forgetPassLayout.getId()) {
            UiManager.getInstance().showForgetPass(mActivity);
            mPresenter.onDetached();
            return;
        }
        if (accountDescLayout != null && view.getId() == accountDescLayout.getId()) {
            new AccountDescDialog(mActivity).show();
            return;
        }
        if (loginBtn != null && view.getId() == loginBtn.getId()) {
            // Without treaty agreement only the tip is shown and nothing is sent; the raw field
            // text is passed on for the presenter to validate.
            if (mUserTreaty.isAgreeUserTreaty()) {
                mPresenter.login(accountEdt.getText().toString(), passwordEdt.getText().toString());
            } else {
                UiManager.getInstance().showTreatyTip(mActivity);
            }
            return;
        }
        super.onClick(view);
    }

    @Override
    protected int initDialogWidth() {
        // Landscape uses 400 dp and portrait 340 dp, each converted to pixels for the current
        // density.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        }
        return DimensionsUtils.dp2px(340);
    }

    private void showPassword() {
        // Posted to the UI thread so it can be called from any thread; the icon, the
        // transformation and the flag change together.
        mActivity.runOnUiThread(() -> {
            passwordVisiableImg.setImageResource(loadDrawable("faw_eye_open"));
            passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isShowPassowrd = true;
        });
    }

    private void hidePassword() {
        mActivity.runOnUiThread(() -> {
            passwordVisiableImg.setImageResource(loadDrawable("faw_eye_close"));
            passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isShowPassowrd = false;
        });
    }

    /**
     * True while the password is visible; it starts false and is set only inside the UI-thread
     * runnables of showPassword and hidePassword.
     */
    private boolean isShowPassowrd = false;

    @Override
    public void setAccountPass(String account, String password) {
        // A null or empty value leaves that field's current text untouched, so an empty cache
        // clears nothing.
        mActivity.runOnUiThread(() -> {
            if (!TextUtils.isEmpty(account)) {
                accountEdt.setText(account);
            }
            if (!TextUtils.isEmpty(password)) {
                passwordEdt.setText(password);
            }
        });
    }
}
