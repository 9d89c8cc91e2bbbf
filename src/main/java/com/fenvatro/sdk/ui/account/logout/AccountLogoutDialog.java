/*
 * Shows the account logout flow in a WebView wrapped by AccountLogoutWebView. The floating view is
 * hidden while the dialog is open and shown again on dismiss. In portrait the dialog sits at the
 * bottom and takes two thirds of the screen height; in landscape it uses the full height and the
 * base gravity. The host activity forwards resume, pause, destroy and activity results through the
 * public methods so the web view follows its lifecycle.
 */
package com.fenvatro.sdk.ui.account.logout;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.ui.widget.webview.AccountLogoutWebView;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class AccountLogoutDialog extends PBaseDialog<AccountLogoutPresenter> implements AccountLogoutContract.View {

    private ImageView closeImg;
    private AccountLogoutWebView mWebView;

    public AccountLogoutDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected AccountLogoutPresenter initPresenter() {
        return new AccountLogoutPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_account_logout");
    }

    @Override
    protected void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        WebView webView = rootView.findViewById(loadId("faw_web"));
        mWebView = new AccountLogoutWebView(mActivity, webView);

        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Hides the floating view while the dialog is up; dismiss brings it back with
        // showFloat(true).
        FloatViewManager.getInstance().hideFloat();
        mWebView.show("userLogout");
    }

    @Override
    public void dismiss() {
        // The floating view is restored after the base dismiss runs, whatever path led to the
        // dismiss.
        super.dismiss();
        FloatViewManager.getInstance().showFloat(true);
    }

    @Override
    public void onClick(View view) {
        if (closeImg != null && view.getId() == closeImg.getId()) {
            // Clears the web cache and destroys the web view before detaching the presenter.
            mWebView.clearWebCache();
            mWebView.onDestroy();
            mPresenter.onDetached();
            return;
        }
        super.onClick(view);
    }

    @Override
    protected int initDialogHeight() {
        if (ScreenUtils.isScreenPortrait(mActivity)) {
            // Divides before multiplying, so a 2000 px height gives 2000 / 3 = 666, then 666 * 2 =
            // 1332 px.
            return DimensionsUtils.getPhoneHeightPixels(mActivity) / 3 * 2;
        }
        return DimensionsUtils.getPhoneHeightPixels(mActivity);
    }

    @Override
    protected int initViewGravity() {
        if (ScreenUtils.isScreenPortrait(mActivity)) {
            return Gravity.BOTTOM;
        }
        return super.initViewGravity();
    }

    /**
     * Each forwarding method checks for null because mWebView is assigned only in initView; a call
     * before setup does nothing.
     */
    public void onActivityResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    public void onActivityPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void onActivityDestroy() {
        if (mWebView != null) {
            mWebView.onDestroy();
        }
    }

    /**
     * Forwards activity results to the wrapper unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mWebView != null) {
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
    }
}
