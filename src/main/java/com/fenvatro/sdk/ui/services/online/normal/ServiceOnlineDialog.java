/*
 * Shows a full-screen dialog that hosts a web page. initView wraps the layout's WebView in a
 * ServiceOnlineWebView, and initData loads it with "services2". The close button clears the web
 * cache before calling the presenter's onDetached. The host activity must forward resume, pause,
 * destroy and activity results through the onActivity methods so the page follows the activity's
 * lifecycle. Dismissing the dialog shows the floating view again.
 */
package com.fenvatro.sdk.ui.services.online.normal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.ui.widget.webview.ServiceOnlineWebView;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;

/**
 * @ClassName ServiceOnlineDialog
 * @Description 在线客服界面
 **/
public class ServiceOnlineDialog extends PBaseDialog<ServiceOnlinePresenter> implements ServiceOnlineContract.View {

    /**
     * Null until initView runs, which is why every lifecycle forwarder checks it before use.
     */
    private ServiceOnlineWebView mWebView;

    private ImageView closeImg;

    public ServiceOnlineDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected ServiceOnlinePresenter initPresenter() {
        return new ServiceOnlinePresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_service_online");
    }

    @Override
    protected void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        WebView webView = rootView.findViewById(loadId("faw_web"));
        mWebView = new ServiceOnlineWebView(mActivity, webView);
        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mWebView.show("services2");
    }

    @Override
    public void onClick(View v) {
        // The id check only runs once closeImg exists; clicks on any other view fall through to
        // the base dialog handling.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mWebView.clearWebCache();
            mPresenter.onDetached();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void dismiss() {
        // The floating view is shown again only after the base dismissal has run.
        super.dismiss();
        FloatViewManager.getInstance().showFloat(true);
    }

    @Override
    protected int initDialogWidth() {
        // Width and height are the phone's pixel size, so the dialog covers the whole screen.
        return DimensionsUtils.getPhoneWidthPixels(mActivity);
    }

    @Override
    protected int initDialogHeight() {
        return DimensionsUtils.getPhoneHeightPixels(mActivity);
    }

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

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mWebView != null) {
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
    }
}
