/*
 * Shows a web page for the given service inside a dialog opened from the floating ball, with back
 * and close buttons. The constructor stores the service and the full-screen flag, initView wraps
 * the layout's WebView in a FloatingWebView, and initData loads the service page into it. Back
 * walks the page history and, once the history is used up, tears the web view down and dismisses
 * through UiManager; close does this at once. dismiss shows the floating ball again, and the host
 * forwards resume, pause, destroy and result events through the public onActivity methods.
 */
package com.fenvatro.sdk.ui.floating.normal.web;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.ui.widget.webview.FloatingWebView;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class FloatingWebDialog extends PBaseDialog<FloatingWebPresenter> implements FloatingWebContract.View{


    private FloatingWebView mWebView;
    private final String service;
    /**
     * Read by initDialogWidth and initDialogHeight; when true, the dialog takes the full screen
     * size.
     */
    private boolean isFullScreen = false;

    private ImageView backImg;
    private ImageView closeImg;


    public FloatingWebDialog(@NonNull Activity activity, String service, boolean isFullScreen) {
        super(activity);
        this.service = service;
        this.isFullScreen = isFullScreen;
        // The base sized the window before the field was set: size it again for a full-screen page.
        init(activity);
    }

    @Override
    protected FloatingWebPresenter initPresenter() {
        return new FloatingWebPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_floating_view_web");
    }

    @Override
    protected void initView() {
        // 初始化webView
        backImg = rootView.findViewById(loadId("faw_back_img"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));

        WebView mWebview = rootView.findViewById(loadId("faw_web"));
        // The raw WebView is wrapped so that loading, history, cache and lifecycle calls all go
        // through FloatingWebView.
        mWebView = new FloatingWebView(mActivity, mWebview);
        backImg.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mWebView.show(service);
    }

    @Override
    public void onClick(View v) {
        // The null checks let a click that comes before initView fall through safely; matching by
        // id picks the button.
        if (backImg != null && v.getId() == backImg.getId()) {
            // Back navigates inside the page first and closes the dialog only when there is no
            // history left.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                // The cache is cleared and the web view destroyed before dismissUi, so the page
                // does not keep running after the dialog is gone.
                mWebView.clearWebCache();
                mWebView.onDestroy();
                UiManager.getInstance().dismissUi(mActivity, UiOperationCode.FloatWeb);
            }
            return;
        }
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mWebView.clearWebCache();
            mWebView.onDestroy();
            UiManager.getInstance().dismissUi(mActivity, UiOperationCode.FloatWeb);
            return;
        }
        // Any other view falls through to the base dialog's click handling.
        super.onClick(v);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the base dismiss, so the floating ball reappears once the dialog is closed.
        FloatViewManager.getInstance().showFloat(true);
    }

    @Override
    protected int initDialogWidth() {
        // Full screen uses the device pixel width; otherwise the width is fixed at 400 dp in
        // landscape and 340 dp in portrait.
        if (isFullScreen) {
           return DimensionsUtils.getPhoneWidthPixels(mActivity);
        }
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        } else {
            return DimensionsUtils.dp2px(340);
        }
    }

    @Override
    protected int initDialogHeight() {
        if (isFullScreen) {
            return DimensionsUtils.getPhoneHeightPixels(mActivity);
        }
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            // Landscape leaves 40 dp of height free; at 3x density a 1080 px height gives 1080 -
            // 120 = 960 px.
            return DimensionsUtils.getPhoneHeightPixels(mActivity) - DimensionsUtils.dp2px(40);
        } else {
            // Division comes before multiplication, so the remainder is dropped first: 2000 px
            // gives 666 * 2 = 1332 px.
            return (DimensionsUtils.getPhoneHeightPixels(mActivity) / 3 * 2);
        }
    }

    public void onActivityResume() {
        // mWebView is null until initView runs, so each lifecycle hook checks it before
        // forwarding.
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

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mWebView != null) {
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
    }
}
