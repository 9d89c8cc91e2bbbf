/*
 * Chrome-level callbacks for the game WebView. Each override logs what the WebView reports and
 * then defers to WebChromeClient's default behaviour. The exceptions are progress updates, which
 * also switch on ReportManager's JavaScript monitor for the view, and custom views, which are
 * closed as soon as they are requested. The only state is the Context passed to the constructor.
 */
package com.cynovia.base.web.chrome.game;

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

public class GameWebChrome extends WebChromeClient {
    private final Context mContext;

    public GameWebChrome(Context context) {
        mContext = context;
    }

    /**
     * Progress updates arrive repeatedly while a page loads, for example 30, 80 and 100.
     * setJavascriptMonitor(view, true) is called on each of them, not just once per page, so the
     * monitor must accept repeated calls.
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
     * After logging, this returns what the base class returns, so the console message still
     * reaches the WebView's default handling. The overload below covers the older three-argument
     * callback.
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
     * The four JavaScript dialog callbacks that follow (alert, beforeunload, confirm and prompt)
     * add only logging. The base return value decides whether the WebView shows its own dialog.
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
     * No chooser is launched here, and filePathCallback is never invoked by this code. The base
     * result is returned as is.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Logger.log("onShowFileChooser ==> ValueCallback : " + filePathCallback + " , FileChooserParams : " + fileChooserParams);
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /**
     * Calling onCustomViewHidden before the base method closes the custom view immediately. A page
     * asking for full-screen content is therefore returned to normal view, and the View argument
     * is never displayed by this client.
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        Logger.log("onShowCustomView ==> CustomViewCallback : " + callback);
        callback.onCustomViewHidden();
        super.onShowCustomView(view, callback);
    }

    /**
     * This is the orientation-aware variant. requestedOrientation is logged but not applied, and
     * the view is dismissed just as in the two-argument form.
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
     * Because callback.invoke is never called here, the origin receives no geolocation grant from
     * this code.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        Logger.log("onGeolocationPermissionsShowPrompt ==> Origin : " + origin + " , GeolocationPermissions : " + callback);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
