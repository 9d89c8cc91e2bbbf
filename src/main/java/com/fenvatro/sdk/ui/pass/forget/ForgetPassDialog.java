/*
 * Shows the recover-password-by-SMS dialog and forwards every user action to ForgetPassPresenter,
 * which validates input and calls the API. The presenter calls back into the view methods, which
 * switch to the UI thread before touching widgets because the presenter may call them from network
 * callbacks. The get-code button is locked by a countdown that starts either from a fresh send
 * (120 seconds) or from time still left after a reopen. That shared timer is cleared when the
 * dialog is dismissed, and when it finishes it resets the stored send time, so the next dialog
 * does not resume it.
 */
package com.fenvatro.sdk.ui.pass.forget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.manager.UiManager;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.CountTimeUtils;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

/**
 * 找回密码弹窗
 */
public class ForgetPassDialog extends PBaseDialog<ForgetPassPresenter> implements ForgetPassContract.View {

    // 取消按钮，返回到账号登录界面
    private LinearLayoutCompat backLayout;

    // 手机号输入框
    private EditText phoneEdt;

    // 验证码输入框
    private EditText codeEdt;

    // 获取验证码按钮
    Button getCodeBtn;

    // 其他找回密码方式布局
    private LinearLayoutCompat otherWayFindPassLayout;

    // 其他方式找回密码
    private TextView otherWayFindPassTv;

    // 下一步，重置密码
    private Button resetBtn;

    /**
     * Holds the most recent countdown. Each start replaces it, and dismiss cancels it so ticks
     * stop touching the button after the dialog closes.
     */
    private CountTimeUtils mCountTimeUtils;

    public ForgetPassDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected ForgetPassPresenter initPresenter() {
        return new ForgetPassPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_password_forget");
    }

    @Override
    protected void initView() {
        backLayout = rootView.findViewById(loadId("faw_back_layout"));
        phoneEdt = rootView.findViewById(loadId("faw_phone_edt"));
        codeEdt = rootView.findViewById(loadId("faw_code_edt"));
        getCodeBtn = rootView.findViewById(loadId("faw_get_code_btn"));
        otherWayFindPassLayout = rootView.findViewById(loadId("faw_other_way_find_pass_layout"));
        otherWayFindPassTv = rootView.findViewById(loadId("faw_other_way_find_pass_tv"));
        resetBtn = rootView.findViewById(loadId("faw_reset_btn"));

        backLayout.setOnClickListener(this);
        getCodeBtn.setOnClickListener(this);
        otherWayFindPassTv.setOnClickListener(this);
        resetBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The section is hidden first, so the presenter's config check is the only path that makes
        // it visible.
        otherWayFindPassLayout.setVisibility(View.GONE);
        mPresenter.initData();
    }

    @Override
    public void onClick(View v) {
        if (backLayout != null && v.getId() == backLayout.getId()) {
            // Going back opens the account login screen before this dialog hands off through
            // onDetached.
            UiManager.getInstance().showAccountLogin(mActivity);
            mPresenter.onDetached();
        } else if (getCodeBtn != null && v.getId() == getCodeBtn.getId()) {
            // Field contents are passed raw. The presenter rejects an empty or badly formatted
            // phone number before any request is sent.
            mPresenter.getSmsCode(phoneEdt.getText().toString());
        } else if (otherWayFindPassTv != null && v.getId() == otherWayFindPassTv.getId()) {
            // The contact screen is opened before this dialog detaches, the same order used for
            // the back action.
            UiManager.getInstance().showContactUs(mActivity);
            mPresenter.onDetached();
        } else if (resetBtn != null && v.getId() == resetBtn.getId()) {
            // Checking the code goes to the server. Only a successful check moves on to the reset
            // screen, in the presenter.
            mPresenter.smsCodeCheck(phoneEdt.getText().toString(), codeEdt.getText().toString());
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected int initDialogWidth() {
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        } else {
            return DimensionsUtils.dp2px(340);
        }
    }

    @Override
    public void showOtherWayFindPass() {
        // This is posted to the UI thread because it may be called from outside it.
        mActivity.runOnUiThread(() -> otherWayFindPassLayout.setVisibility(View.VISIBLE));
    }

    /**
     * 开启验证码计时器
     *
     * @param sec 倒计时
     */
    @Override
    public void startCountTime(Long sec) {
        mActivity.runOnUiThread(() -> {
            // The presenter passes seconds and the timer takes milliseconds. For example, 89
            // remaining seconds become 89000.
            mCountTimeUtils = new CountTimeUtils(sec * 1000L, countDownListener);
            mCountTimeUtils.start();
        });
    }

    /**
     * 验证码申请成功
     */
    @Override
    public void requestSmsCodeSuccess() {
        mActivity.runOnUiThread(() -> {
            toastMessage("验证码发送成功");
            // A fresh send always locks the button for 120 seconds, matching the window the
            // presenter uses when it restores a countdown.
            mCountTimeUtils = new CountTimeUtils(120 * 1000L, countDownListener);
            mCountTimeUtils.start();
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the countdown so it no longer updates the button after the dialog is gone.
        if (mCountTimeUtils != null) {
            mCountTimeUtils.cancel();
        }
    }

    /**
     * Shared by both countdown starts. Ticks disable and grey out the button and show the value
     * passed in, and the finish event restores it.
     */
    private final ICountDownListener countDownListener = new ICountDownListener() {
        @Override
        public void onFinish() {
            mActivity.runOnUiThread(() -> {
                getCodeBtn.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme"));
                getCodeBtn.setEnabled(true);
                getCodeBtn.setText("获取验证码");
                // 倒计时结束，清除上次发送验证码的时间
                SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "ForgetPassLastSendCodeCountTime", 0L);
            });
        }

        @Override
        public void onTick(long l) {
            mActivity.runOnUiThread(() -> {
                getCodeBtn.setEnabled(false);
                getCodeBtn.setBackgroundResource(loadDrawable("faw_bg_rc_solid_gray"));
                getCodeBtn.setText(l + "秒内有效");
            });
        }
    };
}
