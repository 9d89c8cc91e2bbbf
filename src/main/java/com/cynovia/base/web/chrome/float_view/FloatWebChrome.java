/*
 * Chrome-level callbacks for a WebView. Each override writes its arguments to Logger and then
 * hands the event to the default WebChromeClient handling. Two behaviours are added: every
 * progress update re-arms a JavaScript monitor through the ReportManager singleton, and any
 * request to show a custom view is dismissed at once. The class keeps no state beyond the Context
 * given at construction, and the WebView's own callback order drives it.
 */
package com.cynovia.base.web.chrome.float_view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.cynovia.base.manager.ReportManager;
import com.cynovia.base.utils.Logger;

public class FloatWebChrome extends WebChromeClient {
    private final Context mContext;

    public FloatWebChrome(Context context) {
        mContext = context;
    }

    /**
     * The WebView calls this many times during one page load, with newProgress rising toward 100.
     * setJavascriptMonitor therefore runs on every step (for example 10, 60 and 100 for one load),
     * each time with the same view and a true flag, so that call must cope with being repeated.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Logger.log("onProgressChanged ==> Progress : " + newProgress);
        ReportManager.getInstance().setJavascriptMonitor(view, true);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onCloseWindow(WebView window) {
        Logger.log("onCloseWindow");
        super.onCloseWindow(window);
    }

    /**
     * The base return value is passed back unchanged, so after logging, the WebView still applies
     * its default console handling. The three-argument overload below receives the older form of
     * the same callback.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger.log("onConsoleMessage ==> " + consoleMessage.messageLevel() + " , " + consoleMessage.message() + " , " + consoleMessage.lineNumber() + " , " + consoleMessage.sourceId());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        Logger.log("onConsoleMessage ==> Message : " + message + " , LineNumber : " + lineNumber + " , SourceId : " + sourceID);
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    /**
     * The alert, beforeunload, confirm and prompt callbacks only log. The base class's return
     * value then decides whether the WebView handles the dialog itself.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Logger.log("onJsAlert ==> Url : " + url + " , Message : " + message + " , JsResult : " + result);
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        Logger.log("onJsBeforeUnload ==> Url : " + url + " , Message : " + message + " , JsResult : " + result);
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Logger.log("onJsConfirm ==> Url : " + url + " , Message : " + message + " , JsResult : " + result);
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Logger.log("onJsPrompt ==> Url : " + url + " , Message : " + message + " , DefaultValue : " + defaultValue + " , JsResult : " + result);
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsTimeout() {
        Logger.log("onJsPrompt");
        return super.onJsTimeout();
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        Logger.log("onReachedMaxAppCacheSize ==> RequiredStorage : " + requiredStorage + " , Quota : " + quota + " , QuotaUpdater : " + quotaUpdater);
        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
    }

    /**
     * This method only logs and returns the base result. It launches no chooser and never calls
     * filePathCallback itself.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Logger.log("onShowFileChooser ==> ValueCallback : " + filePathCallback + " , FileChooserParams : " + fileChooserParams);
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /**
     * onCustomViewHidden is called before the base method. A page's request to show a custom view,
     * such as full-screen video, therefore ends immediately, and this client never attaches the
     * supplied view anywhere.
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        Logger.log("onShowCustomView ==> CustomViewCallback : " + callback);
        callback.onCustomViewHidden();
        super.onShowCustomView(view, callback);
    }

    /**
     * This works like the two-argument form: requestedOrientation is only logged, and the custom
     * view is dismissed straight away through the callback.
     */
    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        Logger.log("onShowCustomView ==> RequestOrientation : " + requestedOrientation + " , CustomViewCallback : " + callback);
        callback.onCustomViewHidden();
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    @Override
    public void onHideCustomView() {
        Logger.log("onHideCustomView");
        super.onHideCustomView();
    }

    /**
     * This method logs and delegates without ever calling callback.invoke, so it grants no
     * geolocation permission for the origin.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        Logger.log("onGeolocationPermissionsShowPrompt ==> Origin : " + origin + " , GeolocationPermissions : " + callback);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
