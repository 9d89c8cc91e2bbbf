/*
 * Drives a short auto login screen. initData asks the presenter for the account, and the presenter
 * calls back startLoading. That starts the loading animation and shows the account name on the UI
 * thread. It then begins a countdown of 3000, and when it ends the switch button is hidden and the
 * presenter logs in. The switch button or a failed login calls showLoginDialog. That cancels a
 * running countdown, toasts any message, opens the phone auth login dialog and detaches.
 * mCountTimeUtils links the two paths: it is created when loading starts and cancelled when
 * switching away.
 */
package com.fenvatro.sdk.ui.auto;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.account.LocalAccount;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.CountTimeUtils;
import com.zennerel.extension.common.utils.DimensionsUtils;

public class AutoLoginDialog extends PBaseDialog<AutoLoginPresenter> implements AutoLoginContract.View {
    private ImageView loadingImg;
    private TextView loadingTv;
    Button switchLoginBtn;
    /**
     * Null until startLoading runs; showLoginDialog checks both null and isStart before cancelling
     * it.
     */
    private CountTimeUtils mCountTimeUtils;

    public AutoLoginDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public void startLoading(LocalAccount localAccount) {
        // The lambdas and the anonymous listener reach the dialog's fields through this alias.
        AutoLoginDialog that = this;
        mActivity.runOnUiThread(() -> {
            // 加载动画
            Drawable loadingDraw = mActivity.getResources().getDrawable(loadDrawable("common_anim_loading"));
            // The drawable must be an AnimationDrawable; any other type makes this cast throw
            // ClassCastException.
            AnimationDrawable rocketAnimation = (AnimationDrawable) loadingDraw;
            that.loadingImg.setImageDrawable(rocketAnimation);
            rocketAnimation.start();
            // 加载提示
            that.loadingTv.setText("账号 : " + localAccount.getAccount() + " , 自动登录中...");
            // 启动自动登录
            that.mCountTimeUtils = new CountTimeUtils(3000, new ICountDownListener() {
                @Override
                public void onFinish() {
                    Logger.debug("调起自动登录");
                    that.mActivity.runOnUiThread(() -> {
                        // Once auto login begins, switching is no longer offered, so a switch
                        // click can't race the login request.
                        that.switchLoginBtn.setVisibility(View.GONE);
                        that.mPresenter.startAutoLogin();
                    });
                }

                @Override
                public void onTick(long time) {
                    // Ticks are only logged; the screen shows no countdown text.
                    Logger.debug("自动登录倒计时 --> " + time);
                }
            });
            that.mCountTimeUtils.start();
        });
    }

    @Override
    public void showLoginDialog(String account, String password, String msg) {
        AutoLoginDialog that = this;
        mActivity.runOnUiThread(() -> {
            // A switch click during the countdown stops it here, so startAutoLogin is not fired
            // after the user left.
            if (that.mCountTimeUtils != null && that.mCountTimeUtils.isStart()) {
                that.mCountTimeUtils.cancel();
            }
            if (msg != null && !TextUtils.isEmpty(msg)) {
                that.toastMessage(msg);
            }
            // The phone auth dialog opens before this presenter is detached.
            UiManager.getInstance().showPhoneAuthLoginDialog(that.mActivity);
            that.mPresenter.onDetached();
        });
    }

    @Override
    protected AutoLoginPresenter initPresenter() {
        return new AutoLoginPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_auto_login");
    }

    @Override
    protected void initView() {
        this.loadingImg = rootView.findViewById(loadId("faw_loading_img"));
        this.loadingTv = rootView.findViewById(loadId("faw_loading_tv"));
        this.switchLoginBtn = rootView.findViewById(loadId("faw_switch_login_btn"));

        this.switchLoginBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Starts the chain: the presenter reads the stored account and calls startLoading back on
        // this view.
        mPresenter.getLoginAccount();
    }

    @Override
    protected int initDialogWidth() {
        return DimensionsUtils.dp2px(250);
    }

    @Override
    public void onClick(View v) {
        // The switch button goes through the presenter, which calls showLoginDialog back on this
        // view.
        if (switchLoginBtn != null && v.getId() == switchLoginBtn.getId()) {
            mPresenter.switchLogin();
            return;
        }
        super.onClick(v);
    }
}
