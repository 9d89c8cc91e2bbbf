/*
 * Adds no behaviour of its own and only passes the Activity and WebView on to BaseWebView.
 */
package com.zennerel.extension.treaty.ui;

import android.app.Activity;
import android.webkit.WebView;

import com.zennerel.extension.common.ui.widget.webview.BaseWebView;

/**
 * 协议页面，直接加载协议地址
 */
public class TreatyWebView extends BaseWebView {

    public TreatyWebView(Activity activity, WebView webView) {
        super(activity, webView);
    }
}
