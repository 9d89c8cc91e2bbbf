/*
 * Presents a full-screen web page from the red-packet layout. initView wraps its WebView in a
 * ServiceOnlineWebView and wires up the close image, and initData loads "services2". Closing
 * clears the web cache and then calls the presenter's onDetached. Resume, pause, destroy and
 * activity results reach the web view only if the host activity calls the matching onActivity
 * methods. After dismissal the floating view is shown again.
 */
package com.fenvatro.sdk.ui.services.online.redPacket;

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
 * @ClassName RedPacketServiceOnlineDialog
 * @Description 在线客服界面
 **/
public class RedPacketServiceOnlineDialog extends PBaseDialog<RedPacketServiceOnlinePresenter> implements RedPacketServiceOnlineContract.View {

    /**
     * Assigned in initView; the null checks in the lifecycle forwarders cover calls that arrive
     * before that.
     */
    private ServiceOnlineWebView mWebView;

    private ImageView closeImg;

    public RedPacketServiceOnlineDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected RedPacketServiceOnlinePresenter initPresenter() {
        return new RedPacketServiceOnlinePresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_service_online");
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
        // Any click other than the close image goes to the base handler.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mWebView.clearWebCache();
            mPresenter.onDetached();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void dismiss() {
        // Base dismissal runs first, then FloatViewManager is told to show the float.
        super.dismiss();
        FloatViewManager.getInstance().showFloat(true);
    }

    @Override
    protected int initDialogWidth() {
        // Uses the phone's full pixel width and height, so the dialog fills the screen.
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
