/*
 * Sets up a given WebView with overlay scrollbars and passes "5aw" to setUserAgentString. Loading
 * a service simply hands the service string unchanged to showWebView from BaseWebView.
 */
package com.fenvatro.sdk.ui.widget.webview;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.zennerel.extension.common.ui.widget.webview.BaseWebView;

public class AccountDescWebView extends BaseWebView {

    public AccountDescWebView(Activity activity, WebView webView) {
        super(activity, webView);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setUserAgentString("5aw");
    }

    @Override
    public void show(String service) {
        showWebView(service);
    }
}
