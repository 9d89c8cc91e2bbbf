/*
 * Page-level callbacks for the game WebView. Most overrides log their arguments and defer to
 * WebViewClient's defaults, while two add behaviour. Navigation to an http or https address is
 * loaded in the same WebView, and any other scheme is handed to the system as a view intent. A GET
 * resource request over http or https can be answered from HttpManager's web cache when the
 * GameLoadWebCache metadata allows it; otherwise the request falls back to a normal network load.
 * Request and HTTP errors go to Logger.error, and the constructor's Context is used both to start
 * intents and to read metadata.
 */
package com.cynovia.base.web.client.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennerel.extension.common.utils.MetaDataUtils;
import com.cynovia.base.manager.HttpManager;
import com.cynovia.base.utils.Logger;

import java.util.Map;
import java.util.Objects;

public class GameWebClient extends WebViewClient {
    private final Context mContext;

    public GameWebClient(Context context) {
        mContext = context;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.log("onPageStarted ==> Url : " + url + " , favicon : " + favicon);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.log("onPageFinished ==> Url : " + url);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        Logger.log("onPageCommitVisible ==> Url : " + url);
        super.onPageCommitVisible(view, url);
    }

    /**
     * This always returns true, so the WebView never follows the link itself. Web URLs are loaded
     * explicitly with loadUrl, and anything else, such as a tel: or mailto: link, becomes an
     * ACTION_VIEW intent. If starting that intent throws, the stack trace is printed and the
     * navigation is dropped. The prefix test is case-sensitive, so a URL beginning with HTTPS:
     * takes the intent branch.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            webView.loadUrl(url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * This overload only logs. The framework's base implementation forwards the URL string to the
     * String overload above, which is where the routing actually happens.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Logger.log("shouldOverrideUrlLoading ==> WebResourceRequest , Url : " + request.getUrl() + " , Method : " + request.getMethod() + " , RequestHeaders : " + request.getRequestHeaders());
        }
        return super.shouldOverrideUrlLoading(webView, request);
    }

    /**
     * The WebView calls this on a background thread for every resource request. A cached answer is
     * tried only when all three conditions hold: caching is on, the scheme is http or https in any
     * letter case, and the method is GET. For example, a GET over https qualifies, while a POST
     * over https or a GET for a file: URL goes straight to the default handling.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String scheme = request.getUrl().getScheme();
            // A URL without a scheme makes this throw NullPointerException, so such a request
            // fails here before the cache check.
            Objects.requireNonNull(scheme);
            scheme = scheme.trim();
            String method = request.getMethod();
            Map<String, String> headerFields = request.getRequestHeaders();
            Logger.log("shouldInterceptRequest ==> WebResourceRequest , Url : " + request.getUrl() + " , Scheme : " + scheme + " , Method : " + request.getMethod() + " , RequestHeaders : " + headerFields);
            // The metadata is read again for every request. A missing entry defaults to "1" and
            // keeps caching on, and any other value turns it off.
            boolean isOpenCache = MetaDataUtils.getMetaData(mContext, "GameLoadWebCache", "1").equals("1");
            if (isOpenCache && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) && (method.equalsIgnoreCase("get"))) {
                WebResourceResponse response = HttpManager.getInstance().webCache(request);
                Logger.debug("shouldInterceptRequest ==> WebResourceResponse : " + response);
                // A null response means there is no cached copy. The request then drops through to
                // the base handling, which forwards to the String overload below and returns null,
                // so the WebView loads the resource from the network.
                if (response != null) {
                    return response;
                }
            }
        }
        return super.shouldInterceptRequest(webView, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Logger.log("shouldInterceptRequest ==> Url : " + url);
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * The details are wrapped in an Exception only so they can be passed to Logger.error; nothing
     * is thrown. Below API 23 the error is passed on without being logged.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.error(new Exception("onReceivedError ==> \nWebResourceRequest , Url : " + request.getUrl() + " , Method : " + request.getMethod() + " , RequestHeaders : " + request.getRequestHeaders() + "\nWebResourceError , Code : " + error.getErrorCode() + " , Method : " + error.getDescription()));
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.log("onReceivedError ==> ErrorCode : " + errorCode + " , Description : " + description + " , FailingUrl : " + failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.log("onReceivedSslError ==> SslErrorHandler : " + handler + " , SslError : " + error);
        // The default handling cancels the load on certificate errors
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * The WebView reports responses with an error status, for example 404 or 500, here. They are
     * logged through a wrapped Exception, as in onReceivedError, and then given the default
     * handling.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Logger.error(new Exception("onReceivedHttpError ==> \nWebResourceRequest , Url : " + request.getUrl() + " , Method : " + request.getMethod() + " , RequestHeaders : " + request.getRequestHeaders() + "\nWebResourceResponse , StatusCode : " + errorResponse.getStatusCode() + " , MimeType : " + errorResponse.getMimeType() + " , RequestHeaders : " + errorResponse.getResponseHeaders()));
        }
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        Logger.log("onReceivedLoginRequest ==> Realm : " + realm + " , Account : " + account + " , Args : " + args);
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        Logger.log("onReceivedClientCertRequest ==> ClientCertRequest : " + request);
        super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        Logger.log("onReceivedHttpAuthRequest ==> HttpAuthHandler : " + handler + " , Host : " + host + " , Realm : " + realm);
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Logger.log("onLoadResource ==> Url : " + url);
        super.onLoadResource(view, url);
    }
}
