/*
 * OkHttp interceptor that leaves a response alone when it has a Cache-Control header. Otherwise it
 * adds a public one-day max-age so the disk cache can store the response.
 */
package com.cynovia.base.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络拦截器：服务器未给出缓存策略时，为响应补上 Cache-Control，使 OkHttp 的磁盘缓存可以复用网页资源
 */
public class CacheInterceptor implements Interceptor {

    /**
     * 缓存有效期（秒）
     */
    private static final int MAX_AGE = 24 * 60 * 60;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Any existing policy wins, including no-store or no-cache.
        if (response.header("Cache-Control") != null) {
            return response;
        }
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + MAX_AGE)
                .build();
    }
}
