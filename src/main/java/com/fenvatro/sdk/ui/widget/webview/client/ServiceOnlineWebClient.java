/*
 * Web client that shows a "loading" dialog when a page starts and dismisses it when the page
 * finishes. Each callback runs the base client's handling first and then changes the dialog
 * through UiManager.
 */
package com.fenvatro.sdk.ui.widget.webview.client;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.fenvatro.sdk.manager.UiManager;
import com.zennerel.extension.common.ui.widget.webview.BaseWebViewClient;

/**
 * @describe : 客服web客户端
 */
public class ServiceOnlineWebClient  extends BaseWebViewClient
{
    public ServiceOnlineWebClient(Activity activity)
    {
        super(activity);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        UiManager.getInstance().showLoadingDialog(mActivity, "正在加载...");
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        // If onPageStarted fires more than once, each start shows the dialog again and this call
        // closes it.
        UiManager.getInstance().dismissLoadingDialog();
    }
}
