/*
 * Holds the host activity for subclasses that override WebView navigation callbacks.
 */
package com.zennerel.extension.common.ui.widget.webview;

import android.app.Activity;
import android.webkit.WebViewClient;

/**
 * WebViewClient 基类，持有宿主 Activity
 */
public class BaseWebViewClient extends WebViewClient {

    protected final Activity mActivity;

    public BaseWebViewClient(Activity activity) {
        this.mActivity = activity;
    }
}
