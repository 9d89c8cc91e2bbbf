/*
 * Configures a WebView supplied by the caller and passes its file-chooser requests through the
 * host activity. One pending ValueCallback is shared by the chrome client, onActivityResult and
 * onDestroy; each path that finishes a request answers the callback and then clears it. The host
 * must forward onResume, onPause, onDestroy and onActivityResult for these to take effect.
 */
package com.zennerel.extension.common.ui.widget.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennerel.extension.common.utils.Logger;

import java.nio.charset.StandardCharsets;

/**
 * 对布局中 WebView 的封装：开启 JavaScript 与 DOM 存储，网页选择文件时打开系统选择器，
 * 选择结果由宿主的 onActivityResult 经 {@link #onActivityResult} 交回网页。
 */
public class BaseWebView {

    /** 网页选择文件的请求码 */
    private static final int FILE_CHOOSER_REQUEST_CODE = 10901;

    protected final Activity mActivity;

    protected final WebView mWebView;

    /**
     * The page's pending request. It is non-null only between onShowFileChooser and the matching
     * result, a newer request, or onDestroy.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    @SuppressLint("SetJavaScriptEnabled")
    public BaseWebView(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A secure page may not load plain HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Default client; setWebViewClient replaces it.
        mWebView.setWebViewClient(new BaseWebViewClient(activity));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier request that is still pending is answered with no files before it is
                // replaced.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                try {
                    // createIntent builds a picker from the page's accept types. The result
                    // returns through the host's onActivityResult with this request code.
                    mActivity.startActivityForResult(fileChooserParams.createIntent(), FILE_CHOOSER_REQUEST_CODE);
                } catch (Exception e) {
                    Logger.error(e);
                    // Returning false after the field is cleared tells WebView that no chooser was
                    // shown.
                    mFilePathCallback = null;
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * 在默认 UA 后追加标识
     */
    public void setUserAgentString(String ua) {
        WebSettings settings = mWebView.getSettings();
        // Appends after a ';', and every call appends again. With default "X" and ua "app", one
        // call gives "X;app" and a second gives "X;app;app".
        settings.setUserAgentString(settings.getUserAgentString() + ";" + ua);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public void setWebViewClient(WebViewClient client) {
        mWebView.setWebViewClient(client);
    }

    /**
     * 显示页面，默认直接加载 url
     */
    public void show(String url) {
        // Subclasses can override this to change how a page opens, for example posting data
        // through the two-argument showWebView.
        showWebView(url);
    }

    /**
     * GET 加载页面
     */
    protected void showWebView(String url) {
        Logger.debug("WebView --> loadUrl : " + url);
        mWebView.loadUrl(url);
    }

    /**
     * POST 加载页面
     *
     * @param postData 表单文本（UTF-8）
     */
    protected void showWebView(String url, String postData) {
        Logger.debug("WebView --> postUrl : " + url + " , " + postData);
        // postData must not be null; its text is sent as UTF-8 bytes.
        mWebView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * @return 网页能否后退
     */
    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    /**
     * 网页后退
     */
    public void goBack() {
        mWebView.goBack();
    }

    /**
     * 清除网页缓存与历史
     */
    public void clearWebCache() {
        // true also deletes disk-cached files, not only the in-memory cache.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearFormData();
    }

    public void onResume() {
        mWebView.onResume();
    }

    public void onPause() {
        mWebView.onPause();
    }

    public void onDestroy() {
        // Answered with null so that a page waiting for a file is released before the view is
        // destroyed.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        // Removed from its parent first, so the destroyed view does not stay in the layout.
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.destroy();
    }

    /**
     * 把文件选择结果交给网页
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and results that arrive with no request pending, are ignored. A
        // cancelled pick makes parseResult yield null, which the page receives as no file.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            mFilePathCallback = null;
        }
    }
}
