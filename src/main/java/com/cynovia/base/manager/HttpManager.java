/*
 * Wraps one OkHttpClient used for two jobs: request posts a signed JSON body asynchronously and
 * reports through IHttpCallback, and webCache replays a WebView resource request through the same
 * client synchronously and wraps the result for WebView. init must run before either, since it
 * stores the context used by the connectivity check and builds the client with 10-second timeouts,
 * body logging, a network CacheInterceptor and a 100 MiB disk cache. request decodes replies as an
 * envelope with code, msg and data fields, where code 1 means success.
 */
package com.cynovia.base.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.cynovia.base.http.CacheInterceptor;
import com.cynovia.base.interfaces.http.IHttpCallback;
import com.cynovia.base.models.http.HttpCode;
import com.cynovia.base.utils.Logger;
import com.cynovia.base.utils.Md5Util;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

/**
 * 网络请求操作工具类
 */

public class HttpManager {

    private static HttpManager instance = null;
    private OkHttpClient mClient;
    private Context mContext;

    /**
     * Lazily creates the single instance on first use, taking the class lock only while it is
     * still null.
     */
    public static HttpManager getInstance(){
        if (instance == null){
            synchronized (HttpManager.class){
                if (instance == null){
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     * @param context
     */
    public void init(Context context){
        mContext = context;

        //设置请求的缓存的大小跟位置
        String path = context.getApplicationContext().getCacheDir().getPath() + "/OkHttp Cache";

        // The second setLevel call overrides the first, so logging stays at BODY; the cache holds
        // at most 100*1024*1024 = 104,857,600 bytes in an "OkHttp Cache" folder under the app
        // cache dir.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10,TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().
                        setLevel(HttpLoggingInterceptor.Level.BASIC).
                        setLevel(HttpLoggingInterceptor.Level.BODY))
                .addNetworkInterceptor(new CacheInterceptor())
                .cache(new Cache(new File(path), 100 * 1024 * 1024)).build();
    }

    /**
     * 请求数据
     * @param requestUrl
     * @param requestParams
     * @param callback
     */
    public void request(String requestUrl, JSONObject requestParams, final IHttpCallback callback){
        Logger.log("request--> Url : "+requestUrl+" , requestParams : "+requestParams);
        try {

            // isNetWorkConnect returns true when there is no usable network, so this branch fails
            // fast with NET_WORK_CONNECT_FAILED and sends nothing.
            if (isNetWorkConnect()){
                callback.onFailed(HttpCode.NET_WORK_CONNECT_FAILED,"请检查网络");
                return;
            }

            // The signature is the MD5 of the params' JSON text joined with a fixed suffix; the
            // body is built from the same toString(), so both sides hash identical text. A null
            // requestParams signs "null" and then fails at toString below, ending in
            // REQUEST_FAILED.
            String result = Md5Util.getMd5String(requestParams+"YOUR_SIGN_SECRET");
            Logger.log("Sign : "+result);

            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");

            Request.Builder builder = new Request.Builder();
            builder.addHeader("AUTH6KW",result);

            /** 1.NetworkOnly(仅网络，不缓存):
                 如果处理的请求会产生副作用，比如扣钱、删除数据等，则这些请求推荐仅请求服务器处理。
              2.NetworkFirst(先从网络请求数据，失败后再请求缓存):
                大多数请求走这种策略，它可以确保大部分情况下的用户数据都能够获得来自服务端的最新版本。
              3.CacheFirst(先请求缓存，缓存中没有数据再从网络上面请求):
                这种策略用户可能看到的不是最新数据，所以不适合请求关键性的数据，一般适合于时效性不敏感的数据。
              4.CacheOnly(仅请求缓存)
                这种策略用户看到的可能不是最新数据，同样不适用于关键性的数据。 */

            Request request = builder.url(requestUrl).
                    post(RequestBody.create(mediaType, requestParams.toString())).
                    //强制从网络获取数据
                    cacheControl(CacheControl.FORCE_NETWORK).
                    addHeader("Content-Type","application/json").
                    addHeader("Accept-Charset","utf-8").
                    addHeader("Accept-Language","zh-CN").
                    addHeader("contentType","utf-8").
                    build();

            // enqueue runs the callbacks on an OkHttp worker thread, so IHttpCallback
            // implementations must switch threads before touching UI.
            mClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailed(HttpCode.REQUEST_FAILED,e.getLocalizedMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {

                        if (response.isSuccessful()){

                            ResponseBody body = response.body();
                            // The whole body is read into a string; an empty body gives
                            // DATA_ERROR, and non-JSON text, a missing code or msg, or a data
                            // value that is not an object throws and ends in REQUEST_FAILED.
                            String result_string = new String(body.bytes());
                            if (!"".equals(result_string)){
                                JSONObject resultJSON = new JSONObject(result_string);

                                int code = resultJSON.getInt("code");
                                String msg = resultJSON.getString("msg");
                                if (code == 1){
                                    String data = resultJSON.getJSONObject("data").toString();
                                    callback.onSuccess(HttpCode.REQUEST_SUCCESS,"",data);
                                }else if (msg.equals("令牌校验失败")){
                                    callback.onFailed(HttpCode.REQUEST_TOKEN_VERIFICATION,msg);
                                }else {
                                    callback.onFailed(HttpCode.REQUEST_CALLBACK_FAILED,msg);
                                }
                            }else {
                                callback.onFailed(HttpCode.DATA_ERROR,"数据转义异常");
                            }
                        }else {
                            // For a non-2xx status the HTTP reason phrase is passed on, and the
                            // response is closed first because its body is never read.
                            String msg = response.message();
                            response.close();
                            callback.onFailed(HttpCode.REQUEST_CALLBACK_FAILED,msg);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        callback.onFailed(HttpCode.REQUEST_FAILED,e.getLocalizedMessage());
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
            callback.onFailed(HttpCode.REQUEST_FAILED,e.getLocalizedMessage());
        }
    }

    /**
     * 拦截替换WebView的资源请求
     * @param request
     * @return
     */
    public WebResourceResponse webCache(WebResourceRequest request) {
        // Returns null below Lollipop or on any exception, which lets WebView load the resource
        // itself; call.execute blocks the calling thread until the response arrives.
        try {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                // 重新构造请求
                String method = request.getMethod();
                Map<String, String> headerFields = request.getRequestHeaders();
                URL url = new URL(request.getUrl().toString());

                Request.Builder builder = new Request.Builder();
                // The request is rebuilt with no body, so a method that needs one such as POST
                // makes OkHttp throw here, and the resource falls back to WebView's own loading.
                builder.url(url).method(method, null);

                if (!headerFields.isEmpty()) {
                    Iterator<Map.Entry<String, String>> iterator = headerFields.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        builder.addHeader(entry.getKey(), entry.getValue());
                    }
                }
                // 使用OkHttpClient执行请求
                Call call = mClient.newCall(builder.build());
                Response response = call.execute();

                // 构造WebResourceResponse
                String mineType;

                ResponseBody responseBody = response.body();
                Map<String, String> responseHeader = new HashMap<>();
                // Headers are copied into a plain map, so a header name that repeats keeps only
                // its last value.
                for (int i = 0; i < response.headers().size(); i++) {
                    responseHeader.put(response.headers().name(i), response.headers().value(i));
                }

                MimeTypeMap map = MimeTypeMap.getSingleton();
                // The MIME type comes first from the URL's file extension; Content-Type is parsed
                // only when that lookup finds nothing.
                String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url.toString());
                mineType = map.getMimeTypeFromExtension(fileExtensionFromUrl);

                //ContentType有两种情况：
                // 1. 包含“;”，类似：text/html;charset=utf-8；2. 不包含“;”，类似：image/jpeg, image/jpg，image/png, image/gif, text/javascript;
                String contentType = response.headers().get("Content-Type");
                Logger.log("拦截请求 --> MineType : "+mineType+" , ContentType : "+contentType);

                String encoding = "UTF-8";
                //这里的Content-Type不为null，但是MineType为null
                if (contentType!=null && !TextUtils.isEmpty(contentType) && (TextUtils.isEmpty(mineType)||mineType==null)) {
                    // "text/html; charset=gbk" splits into MIME "text/html" and encoding "gbk"; a
                    // value without ";" such as "image/png" becomes the MIME type whole and the
                    // encoding stays UTF-8; three or more parts keep only the first part and
                    // UTF-8.
                    if (contentType.contains(";")) {
                        String[] split = contentType.split(";");
                        mineType = split[0];
                        if (split.length == 2) {
                            String[] split1 = split[1].trim().split("=");
                            if (split1.length == 2 && split1[0].trim().equalsIgnoreCase("charset")) {
                                encoding = split1[1].trim();
                            }
                        }
                    } else {
                        mineType = contentType;
                    }
                }

                Logger.log("拦截请求 --> Encoding : "+encoding+" , MineType : "+mineType);
                String msg = response.message();
                int statusCode = response.code();

                // WebResourceResponse rejects an empty reason phrase, so one is filled in by
                // status: 200, 206, or anything else.
                if (TextUtils.isEmpty(msg)){
                    if (statusCode == 200){
                        msg="SUCCESS";
                    }else if (statusCode == 206){
                        msg="CACHE SUCCESS";
                    }else {
                        msg="UNKNOWN";
                    }
                }

                Logger.log("拦截请求 --> Response Code : "+statusCode+" , Message : "+msg);

                // The body stream is handed over unread and the response is left open so that
                // WebView can consume the stream.
                WebResourceResponse resourceResponse = new WebResourceResponse(mineType, encoding, statusCode, msg,responseHeader, responseBody.byteStream());
                return resourceResponse;
            }else {
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 检查网络是否不可用
     * @return
     */
    private boolean isNetWorkConnect(){
        // Returns true when the service is missing, there is no active network, or it is neither
        // connected nor connecting; false means a network is usable.
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null){
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            return info == null || !info.isConnectedOrConnecting();
        }
        return true;
    }

}
