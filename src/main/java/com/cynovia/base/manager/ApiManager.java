/*
 * Lazily created process-wide singleton that keeps the context it receives in init. init has to
 * run before anything here uses mContext.
 */
package com.cynovia.base.manager;

import android.content.Context;

import com.cynovia.base.utils.Logger;

/**
 * 壳工程接口管理，接口请求经由 HttpManager.request 发出
 */
public class ApiManager {

    /**
     * volatile, together with the second null check inside the lock, stops two threads from each
     * building an instance.
     */
    private static volatile ApiManager instance;
    private Context mContext;

    private ApiManager() {
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        Logger.log("ApiManager ==> init");
        // A later init call replaces the stored context.
        mContext = context;
    }
}
