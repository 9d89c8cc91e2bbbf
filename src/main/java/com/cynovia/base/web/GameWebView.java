/*
 * A WebView for game pages, set up like the float view but with game-specific web and chrome
 * clients, plus a bridge to functions in the loaded page. loadUrl(String) adds an optional Referer
 * header. The lifecycle calls onResume and onPause are forwarded to the page's onGameResume and
 * onGamePause. Logout and payment results are pushed into the page as JavaScript calls, and their
 * return values are only logged.
 */
package com.cynovia.base.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebIconDatabase;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

import com.cynovia.base.utils.Logger;
import com.cynovia.base.web.chrome.game.GameWebChrome;
import com.cynovia.base.web.client.game.GameWebClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏 WebView
 * */
public class GameWebView extends WebView
{
    /**
     * Kept for the WebViewDatabase lookups in clearWebView.
     */
    private Context mContext;
    /**
     * Empty by default, which means no Referer header is sent until setReferer supplies one.
     */
    private String referer = "";

    public GameWebView(Context context) {
        super(context);
        initWebView(context);
    }

    public GameWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initWebView(context);
    }

    public GameWebView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    private void initWebView(Context context)
    {
        mContext = context;
        setBackgroundColor(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try{
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
                if (intent.resolveActivity(context.getPackageManager()) == null)
                {
                    // The stock browser did not resolve, so the explicit component is dropped and
                    // the view intent goes to whichever app handles the URL.
                    intent.setComponent(null);
                }
                context.startActivity(intent);
            }catch (Exception e){
                Logger.error(e);
            }
        });
        initWebSetting(context);
        setWebViewClient(new GameWebClient(context));
        setWebChromeClient(new GameWebChrome(context));
    }


    private void initWebSetting(Context context)
    {
        try {
            WebSettings settings = getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);

            //设置缓存路径
            String appCacheDir1 = context.getApplicationContext().getCacheDir().getPath();
            // Here the app cache settings are applied on every API level, with no version check.
            settings.setAppCacheEnabled(true); //启用应用缓存
            settings.setAppCachePath(appCacheDir1); //设置缓存路径
            settings.setAppCacheMaxSize(Long.MAX_VALUE); //设置应用缓存最大值
            settings.setDomStorageEnabled(true); //启用DOM缓存
            settings.setDatabaseEnabled(true); //启用数据库存储
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//加载模式--优先使用缓存
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 适应内容大小
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setAllowFileAccess(true);  //允许文件访问
            settings.setAllowFileAccessFromFileURLs(false);  //不允许此应用中运行的文件网址让其他文件网址内容访问
            settings.setAllowUniversalAccessFromFileURLs(false); //不允许此应用中运行的文件网址访问来自任何来源的内容
            settings.setSupportZoom(true); //支持缩放

            // Remote debugging follows the logger's print switch and applies to every WebView in
            // the process.
            WebView.setWebContentsDebuggingEnabled(Logger.isPrinterLog()); //信任web页面以允许调试使用方法

            //WEB settings Builder
            settings.setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= 19); //4.4---加载网络图片
            // From API 21 up, a page loaded over HTTPS may not load HTTP subresources.
            if (Build.VERSION.SDK_INT >= 21)
            {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW); //禁止混合内容
            }

            settings.setDisplayZoomControls(false); //隐藏WEB缩放控件
            settings.setUseWideViewPort(true); //支持viewport属性
            settings.setBuiltInZoomControls(false); //禁用内置缩放控件
            settings.setAllowContentAccess(true); //允许WEB使用内容提供者
            settings.setMediaPlaybackRequiresUserGesture(false); //多媒体是否需要取得用户行为后才可以播放
            settings.setLoadWithOverviewMode(true); //WEB窗口的尺寸与屏幕一样
            settings.setGeolocationEnabled(false); //禁用使用地理位置
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////// 清空 WEB 数据
    public void clearWebView()
    {
        // removeAllCookies needs API 21, so cookies are cleared only from that level up; the other
        // stores are cleared on every version.
        if (Build.VERSION.SDK_INT >= 21){
            /** 清除所有Cookies */
            CookieManager.getInstance().removeAllCookies(null);
        }
        /** 删除WEB数据 */
        WebStorage.getInstance().deleteAllData();
        /** 清除用户名密码 */
        WebViewDatabase.getInstance(mContext).clearUsernamePassword();
        /** 清除网络授权密码 */
        WebViewDatabase.getInstance(mContext).clearHttpAuthUsernamePassword();
        /** 清除WEB保存的表单数据 */
        WebViewDatabase.getInstance(mContext).clearFormData();
        /** 清除WEB图标 */
        WebIconDatabase.getInstance().removeAllIcons();
        /** 清除地理位置权限 */
        GeolocationPermissions.getInstance().clearAll();
    }

    /**
     * 设置UA
     * @param ua         User-Agent
     * */
    public void setUserAgentString(String ua)
    {
        Logger.log("setUserAgentString --> ua : " + ua);
        //WebView后缀
        WebSettings s = this.getSettings();
        // The suffix is joined with a semicolon and accumulates across calls: a default X plus A
        // gives X;A, and a second call with B gives X;A;B.
        ua = s.getUserAgentString() + ";" + ua;
        this.getSettings().setUserAgentString(ua);
    }


    /////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////// 加载页面
    // referer地址
    public void setReferer(String referer) {
        this.referer = referer;
    }

    /**
     * 加载 URL
     * @param url url地址
     * */
    @Override
    public void loadUrl(String url)
    {
        Logger.log("loadUrl --> Url : " + url);
        Map<String, String> headerMap = new HashMap<>();
        // TextUtils.isEmpty treats null and empty alike, so both setReferer(null) and
        // setReferer("") stop the header from being sent.
        if (!TextUtils.isEmpty(referer))
        {
            headerMap.put("Referer", referer);
        }
        // Calls the two-argument loadUrl, which is not overridden here, so there is no recursion.
        this.loadUrl(url, headerMap);
    }

    /////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////// 切后台使用
    @Override
    public void onResume() {
        super.onResume();
        // The page is told after the WebView itself has resumed; the page must define onGameResume
        // as a global function for anything to happen.
        onGameResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page is told after the WebView has paused, through the global onGamePause function.
        onGamePause();
    }

    public void onGameResume() {
        // Inside evaluateJavascript the javascript: prefix reads as a JavaScript statement label,
        // so the call still runs. The result arrives asynchronously and is only logged.
        this.evaluateJavascript("javascript:onGameResume()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Logger.log("onReceiveValue : " + value);
            }
        });
    }

    public void onGamePause() {
        this.evaluateJavascript("javascript:onGamePause()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Logger.log("onReceiveValue : " + value);
            }
        });
    }


    /////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////// 游戏内js调用cp
    public void callLogout()
    {
        // Asks the page to log out. The call returns before the page has run the function.
        this.evaluateJavascript("javascript:callLogout()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Logger.log("onReceiveValue : " + value);
            }
        });
    }
    public void callPayResult(int result, String message)
    {
        // Builds callPayResult(result, "text"), choosing the text by result: 0 sends a fixed
        // notice that the order state is unknown, 1 sends the escaped message, and any other value
        // sends an empty string, so result 2 gives callPayResult(2, "").
        String tmpJs = "javascript:callPayResult(" + result + ", \"";
        switch (result)
        {
            case 0:
                tmpJs += "订单状态未知,以服务器通知结果为准";
                break;
            // Backslashes are doubled first, so the backslashes added later for quotes and line
            // breaks are not doubled again. A null message appends the word null inside the
            // quotes, so the page receives that word as a string.
            case 1:
                // 转义后放入JS字符串字面量
                tmpJs += message == null ? null : message.replace("\\", "\\\\").replace("\"", "\\\"")
                        .replace("\n", "\\n").replace("\r", "\\r");
                break;
            default:
                break;
        }
        // The closing quote and parenthesis are added on every path, so the string argument is
        // always terminated.
        tmpJs += "\")";
        this.evaluateJavascript(tmpJs, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Logger.log("onReceiveValue : " + value);
            }
        });
    }
}
