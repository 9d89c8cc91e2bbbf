/*
 * Provides the phone-number entry dialog for SMS login. It collects the number, requires agreement
 * to the user treaty before asking PhoneLoginPresenter to send a code, and lets the user switch to
 * account login or back to phone auth. showBackToPhoneAuth is fixed at construction. It controls
 * whether the back option is visible and is passed on with each code request. An event-bus
 * observer tied to this dialog marks the treaty as agreed when an "agreeUserTreaty" event arrives.
 */
package com.fenvatro.sdk.ui.phone.login;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.manager.EventTrackManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.ui.treaty.UserTreaty;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class PhoneLoginDialog extends PBaseDialog<PhoneLoginPresenter>
        implements PhoneLoginContract.View {

    private EditText phoneEdt;
    private Button loginBtn;
    private LinearLayoutCompat backLayout, accountLoguinLayout;
    /**
     * Wraps the treaty checkbox area found inside rootView; it must exist before initData
     * registers the agreement observer.
     */
    private UserTreaty mUserTreaty;
    private final boolean showBackToPhoneAuth;

    public PhoneLoginDialog(@NonNull Activity activity, boolean showBackToPhoneAuth) {
        super(activity);
        this.showBackToPhoneAuth = showBackToPhoneAuth;
    }

    @Override
    protected PhoneLoginPresenter initPresenter() {
        return new PhoneLoginPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_phone_sms_login");
    }

    @Override
    protected void initView(){

        backLayout = rootView.findViewById(loadId("faw_back_layout"));
        accountLoguinLayout = rootView.findViewById(loadId("faw_account_login_layout"));
        phoneEdt = rootView.findViewById(loadId("faw_phone_edt"));

        mUserTreaty = new UserTreaty(mActivity, rootView);

        loginBtn = rootView.findViewById(loadId("faw_login_btn"));

        backLayout.setOnClickListener(this);
        accountLoguinLayout.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        // Logs the opening of this page once per initView.
        EventTrackManager.getInstance().trackEventOpenPhoneLoginPage();
    }

    @Override
    protected void initData() {
        // The observer is bound to this dialog as lifecycle owner, so agreeing to the treaty
        // elsewhere ticks it here while the dialog is alive.
        HgEventBus.get().with("agreeUserTreaty", String.class)
                .observe(PhoneLoginDialog.this,(newName) -> {
                    Logger.debug("Event onChanged --> " + newName);
                    mUserTreaty.agreeTreaty();
                });
        backLayout.setVisibility(showBackToPhoneAuth?View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(android.view.View view) {
        if (backLayout != null && view.getId() == backLayout.getId()) {
            // The replacement dialog is shown before the presenter detaches, so one flow hands
            // over straight to the other.
            UiManager.getInstance().showPhoneAuthLoginDialog(mActivity);
            mPresenter.onDetached();
        }else if (accountLoguinLayout!=null && view.getId() ==accountLoguinLayout.getId()){
            UiManager.getInstance().showAccountLogin(mActivity);
            mPresenter.onDetached();
        } else if (loginBtn != null && view.getId() == loginBtn.getId()) {
            // Without treaty agreement no request is made; a tip is shown instead.
            if (mUserTreaty.isAgreeUserTreaty()) {
                EventTrackManager.getInstance().trackEventOpenPhoneSMSAuthPage();
                // The number is passed unvalidated; the presenter rejects empty or badly formatted
                // input.
                mPresenter.getSmsCode(phoneEdt.getText().toString(),showBackToPhoneAuth);
            } else {
                UiManager.getInstance().showTreatyTip(mActivity);
            }
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected int initDialogWidth() {
        // Landscape gets a wider dialog: 400dp against 340dp in portrait, each converted to
        // pixels.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        } else {
            return DimensionsUtils.dp2px(340);
        }
    }
}
