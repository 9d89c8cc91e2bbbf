/*
 * Builds one OkHttp client per instance and gives subclasses two protected methods that send a
 * prepared request asynchronously and turn the outcome into IHttpCallback calls. Each call through
 * the client is logged, re-sent while the response is not 2xx, and has its cache headers rewritten
 * before the response reaches a disk cache. Both post methods check connectivity first and report
 * a missing connection synchronously on the caller's thread. Otherwise results arrive on an OkHttp
 * worker thread after a JSON envelope is parsed, and the two methods differ in the envelope layout
 * they read.
 */
package com.zennerel.extension.net.manager;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zennerel.extension.net.interfaces.IHttpCallback;
import com.zennerel.extension.net.models.HttpCode;
import com.zennerel.extension.net.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

public abstract class BaseHttp {

    protected final Activity mActivity;
    protected final OkHttpClient mClient;
    protected int connectTime;
    /**
     * Extra attempts after the first one, so the retry loop calls proceed at most four times for
     * one request.
     */
    protected final int reTryConnectTime = 3;

    public BaseHttp(Activity activity) {
        this.mActivity = activity;
        // The cache lives in a subfolder of the application's cache directory; the 100 * 1024 *
        // 1024 limit below is 104,857,600 bytes.
        String httpCache = activity.getApplicationContext().getCacheDir().getPath() + "/OkHttp Cache";
        // BODY logs headers and bodies; redactHeader masks only the Authorization value in that
        // output, and the header is still sent.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        interceptor.redactHeader("Authorization");
        // Application interceptors run in the order added, so the logger wraps the retry loop: it
        // logs the request once and only the response the loop finally returns. Retries show up
        // only through Logger.log.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Response response = chain.proceed(request);
                    // Only non-2xx responses are retried. An IOException thrown by proceed is not
                    // retried and surfaces in onFailure. The counter is local to each call.
                    int tries = 0;
                    // Example: if every attempt returns 500, tries goes 1, 2, 3, and the loop
                    // stops with the fourth 500 response, which the post methods report as
                    // REQUEST_CALLBACK_FAILED.
                    while (!response.isSuccessful() && tries < reTryConnectTime) {
                        tries++;
                        Logger.log("网络请求失败 ， 正在重连 ， 次数 ： " + tries);
                        // The discarded response is closed first so its connection is released
                        // before proceed is called again.
                        response.close();
                        response = chain.proceed(request);
                    }
                    return response;
                })
                .addNetworkInterceptor(chain -> {
                    // 604800 seconds is seven days; it replaces whatever caching rules the server
                    // sent, but only on responses fetched from the network.
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .removeHeader("Pragma")
                            .removeHeader("Cache-Control")
                            .header("Cache-Control", "max-age=604800")
                            .build();
                })
                .cache(new Cache(new File(httpCache), 100 * 1024 * 1024))
                .build();
    }

    /**
     * Reads a flat envelope of code, msg and data: code 1 goes to onSuccess with REQUEST_SUCCESS,
     * and any other code to onFailed with the server's msg. A missing key or non-JSON body throws
     * and is reported as REQUEST_FAILED.
     */
    protected void postMergeRequest(Request request, IHttpCallback response) {
        // isNetWorkConnect returns true when offline, so this branch fails without enqueuing
        // anything.
        if (isNetWorkConnect()) {
            response.onFailed(HttpCode.NET_WORK_CONNECT_FAILED, "网络连接错误");
            return;
        }
        if (mClient != null) {
            connectTime = 0;
            mClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    response.onFailed(HttpCode.REQUEST_FAILED, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(Call call, Response resp) {
                    try {
                        if (resp.isSuccessful()) {
                            ResponseBody body = resp.body();
                            if (body != null) {
                                // bytes() reads the whole body and closes it; decoding uses the
                                // platform default charset, UTF-8 on Android.
                                String content = new String(body.bytes());
                                if ("".equals(content)) {
                                    response.onFailed(HttpCode.DATA_ERROR, "数据转义异常");
                                    return;
                                }
                                JSONObject jsonObject = new JSONObject(content);
                                Logger.debug("Post Merge Request --> Result Json : " + jsonObject);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                // On Android, getString turns a nested object or array under data
                                // into its JSON text.
                                String data = jsonObject.getString("data");
                                if (code == 1) {
                                    response.onSuccess(HttpCode.REQUEST_SUCCESS, msg, data);
                                } else {
                                    response.onFailed(HttpCode.REQUEST_CALLBACK_FAILED, msg);
                                }
                            } else {
                                response.onFailed(HttpCode.REQUEST_CALLBACK_FAILED, "Body is Null");
                            }
                        } else {
                            // Reached only after the retry loop gave up; message() is the HTTP
                            // reason phrase and can be empty, as over HTTP/2.
                            resp.close();
                            response.onFailed(HttpCode.REQUEST_CALLBACK_FAILED, resp.message());
                        }
                    } catch (Exception e) {
                        response.onFailed(HttpCode.REQUEST_FAILED, e.getLocalizedMessage());
                    }
                }
            });
        } else {
            response.onFailed(HttpCode.REQUEST_FAILED, "Client Is Null");
        }
    }

    /**
     * Reads state.code and state.msg plus top-level data and status. A missing state object makes
     * optJSONObject return null, and the NullPointerException is reported as REQUEST_FAILED.
     */
    protected void postChannelRequest(Request request, IHttpCallback response) {
        if (isNetWorkConnect()) {
            response.onFailed(HttpCode.NET_WORK_CONNECT_FAILED, "网络连接错误");
            return;
        }
        if (mClient != null) {
            connectTime = 0;
            mClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    response.onFailed(HttpCode.REQUEST_FAILED, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(Call call, Response resp) {
                    try {
                        if (resp.isSuccessful()) {
                            ResponseBody body = resp.body();
                            if (body != null) {
                                String content = new String(body.bytes());
                                if ("".equals(content)) {
                                    response.onFailed(HttpCode.DATA_ERROR, "数据转义异常");
                                    return;
                                }
                                JSONObject jsonObject = new JSONObject(content);
                                Logger.debug("Post Channel Request --> Result Json : " + jsonObject);
                                int code = jsonObject.optJSONObject("state").getInt("code");
                                String msg = jsonObject.optJSONObject("state").getString("msg");
                                String data = jsonObject.getString("data");
                                int status = jsonObject.optInt("status");
                                // Example: state.code 0 with status 401 goes to onSuccess with
                                // REQUEST_CALLBACK_ERROR, while status 200 or a missing status
                                // (optInt gives 0) goes to onFailed. Callers must therefore check
                                // the code passed to onSuccess.
                                if (code == 1) {
                                    response.onSuccess(HttpCode.REQUEST_SUCCESS, msg, data);
                                } else if (status > 300) {
                                    JSONObject json = new JSONObject();
                                    json.put("msg", msg);
                                    json.put("data", data);
                                    response.onSuccess(HttpCode.REQUEST_CALLBACK_ERROR, msg, data);
                                } else {
                                    response.onFailed(HttpCode.REQUEST_CALLBACK_FAILED, msg);
                                }
                            } else {
                                response.onFailed(HttpCode.REQUEST_CALLBACK_FAILED, "Body is Null");
                            }
                        } else {
                            resp.close();
                            response.onFailed(HttpCode.REQUEST_CALLBACK_FAILED, resp.message());
                        }
                    } catch (Exception e) {
                        response.onFailed(HttpCode.REQUEST_FAILED, e.getLocalizedMessage());
                    }
                }
            });
        } else {
            response.onFailed(HttpCode.REQUEST_FAILED, "Client Is Null");
        }
    }

    // Returns true when there is no usable network connection
    private boolean isNetWorkConnect() {
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // A connection still being set up counts as usable, so a request may be enqueued
            // before the link is ready.
            return networkInfo == null || !networkInfo.isConnectedOrConnecting();
        }
        return true;
    }

}
