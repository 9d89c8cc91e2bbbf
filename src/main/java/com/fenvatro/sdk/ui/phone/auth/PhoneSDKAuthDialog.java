/*
 * Hosts the one-tap phone auth flow as a dialog whose initData hands control to PhoneAuthPresenter
 * at once.
 */
package com.fenvatro.sdk.ui.phone.auth;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.phoneauth.aliyun.AliyunPhoneAuth;

public class PhoneSDKAuthDialog extends PBaseDialog<PhoneAuthPresenter> implements PhoneAuthContract.View {

    public PhoneSDKAuthDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected PhoneAuthPresenter initPresenter() {
        return new PhoneAuthPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mPresenter.showPhoneAuthLogin();
    }

    @Override
    public void dismiss() {
        // Closes the AliyunPhoneAuth page together with the dialog.
        AliyunPhoneAuth.getInstance().dismiss();
        super.dismiss();
    }

    @Override
    public void hideLoading() {
        // Loading may be shown on the SDK's login page, so both that loading and the base one are
        // hidden.
        AliyunPhoneAuth.getInstance().hideLoginLoading();
        super.hideLoading();
    }
}
