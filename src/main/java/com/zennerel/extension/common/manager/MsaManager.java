/*
 * Forwards app lifecycle callbacks and OAID queries to an optional manager class that is loaded by
 * name and driven through reflection, and falls back to a third-party identifier lookup and to
 * cached values. onApplicationAttachBaseContext has to run first, because it is the only place
 * that loads that class and fetches its singleton. Until then, or without the pre-authorisation
 * grant, every reflective forward is skipped. The in-memory oaId is shared by all methods: it is
 * seeded from the cache on attach, filled by the worker thread in initOaId, and used as the
 * fallback by getOaId and getOaIdDesc.
 */
package com.zennerel.extension.common.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zennerel.extension.common.msa.DeviceID;
import com.zennerel.extension.common.msa.DeviceIdentifier;
import com.zennerel.extension.common.utils.ClassUtils;
import com.zennerel.extension.common.utils.Logger;

import java.lang.reflect.Method;

public class MsaManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object.
     */
    private volatile static MsaManager instance;
    private static final String manager_proxy_name = "com.zennerel.oaid.manager.OaIdManager";
    /**
     * Singleton returned by the loaded class's static getInstance, and every forwarded call is
     * invoked on it. It stays null until onApplicationAttachBaseContext succeeds.
     */
    private Object instanceObject;
    private Class<?> managerClass;

    /**
     * Starts as an empty string rather than null, so the TextUtils.isEmpty checks treat it as
     * missing before any value arrives. It is written on the calling thread and on the worker
     * thread in initOaId.
     */
    private String oaId = "";

    private MsaManager() {
    }

    public static MsaManager getInstance() {
        if (instance == null) {
            synchronized (MsaManager.class) {
                if (instance == null) {
                    instance = new MsaManager();
                }
            }
        }
        return instance;
    }

    public void onApplicationCreate(Application application, Context context) {
        boolean isGranted = CacheConfig.isGrantedPreAuthor(context);
        Logger.debug("MsaManage ==> Application onCreate , " + application + " , " + context + " , is Granted PreAuthor : " + isGranted);
        if (isGranted) {
            try {
                if (managerClass != null) {
                    Method method = managerClass.getDeclaredMethod("onApplicationCreate", Application.class, Context.class);
                    method.setAccessible(true);
                    method.invoke(instanceObject, application, context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.warn("用户未授权我方访问用户隐私权限");
        }

        // Runs whether or not the grant was given, so the third-party identifier source is
        // registered in every case.
        DeviceIdentifier.register(application);
    }


    public void onApplicationAttachBaseContext(Context context) {
        boolean isGranted = CacheConfig.isGrantedPreAuthor(context);
        Logger.debug("MsaManage ==> Application onAttachBaseContext , " + context + " , is Granted PreAuthor : " + isGranted);
        if (isGranted) {
            try {
                // The only assignment of managerClass and instanceObject, which is why this
                // callback must precede the other forwarding methods.
                managerClass = ClassUtils.getInstance().loadClass(context, manager_proxy_name);
                if (managerClass != null) {
                    Method getInstanceMethod = managerClass.getDeclaredMethod("getInstance");
                    getInstanceMethod.setAccessible(true);
                    // getInstance is static, so it is invoked with a null receiver.
                    Object InstanceMethodObject = getInstanceMethod.invoke(null);
                    instanceObject = InstanceMethodObject;
                    Method onApplicationAttachBaseContextMethod = managerClass.getDeclaredMethod("onApplicationAttachBaseContext", Context.class);
                    onApplicationAttachBaseContextMethod.setAccessible(true);
                    onApplicationAttachBaseContextMethod.invoke(instanceObject, context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.warn("用户未授权我方访问用户隐私权限");
        }

        // Read whatever the grant state, so an identifier cached by an earlier run is available to
        // initOaId and getOaId.
        this.oaId = CacheConfig.readOaId(context);
    }


    public void initOaId(Context mContext) {
        boolean isGranted = CacheConfig.isGrantedPreAuthor(mContext);
        Logger.debug("MsaManage ==> Init , " + mContext + " , OaId : " + oaId + " , is Granted PreAuthor : " + isGranted);
        if (isGranted) {
            try {
                if (managerClass != null) {
                    Method initOaIdMethod = managerClass.getDeclaredMethod("initOaId", Context.class);
                    initOaIdMethod.setAccessible(true);
                    initOaIdMethod.invoke(instanceObject, mContext);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.warn("用户未授权我方访问用户隐私权限");
        }

        if (!isGranted) {
            return;
        }

        try {
            // The lookup runs on a new thread, so initOaId returns before oaId is filled, and a
            // getOaId call made in between still sees the old value.
            new Thread(() -> {
                // This runs only when the grant check above passed.
                if (TextUtils.isEmpty(oaId)) {
                    boolean is_support = DeviceID.supportedOAID(mContext);
                    Logger.debug("isSupport : " + is_support);
                    if (is_support) {
                        oaId = DeviceIdentifier.getOAID(mContext);
                        Logger.debug("ThirdPart , OaId : " + oaId);
                        // Stored under the third-party key, which getOaId reads back through
                        // readThirdOaId when the manager gives nothing.
                        CacheConfig.saveThridOaId(mContext, oaId);
                    } else {
                        Logger.debug("不支持获取OaId/AaId");
                    }
                } else {
                    Logger.debug("OaId/AaId 已经有值");
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getOaId(Context context) {
        // The cached value survives only if no class is loaded or reflection throws before the
        // assignment. Once the manager answers, its answer replaces the cache, even when that
        // answer is empty.
        String data = CacheConfig.readOaId(context);
        try {
            if (managerClass != null) {
                Method getOaIdMethod = managerClass.getDeclaredMethod("getOaId", Context.class);
                getOaIdMethod.setAccessible(true);
                Object object = getOaIdMethod.invoke(instanceObject, context);
                // A null return is treated as empty, so the fallbacks below apply.
                data = object == null ? "" : String.valueOf(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("MsaManage ==> Oaid Data : " + data);
        // For example, if the manager returns null, data becomes empty. If oaId is also empty, the
        // third-party cache is read into oaId and kept for later calls. If oaId already holds a
        // value, that value is returned without touching the cache.
        if (TextUtils.isEmpty(data)) {
            if (TextUtils.isEmpty(oaId)) {
                this.oaId = CacheConfig.readThirdOaId(context);
            }
            return this.oaId;
        } else {
            return data;
        }
    }

    public boolean isLimited() {
        // Stays false when no manager class is loaded or the call fails, including a result that
        // can't be cast to Boolean.
        boolean data = false;
        try {
            if (managerClass != null) {
                Method isLimitedMethod = managerClass.getDeclaredMethod("isLimited");
                isLimitedMethod.setAccessible(true);
                Object invoke = isLimitedMethod.invoke(instanceObject);
                data = (Boolean) invoke;
                Logger.debug("MsaManage ==> isLimited : " + data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    public String getOaIdDesc(Activity activity) {
        // Always ends with the in-memory oaId. For example, a manager description D and an oaId X
        // give D on the first line and the third-party label with X on the second.
        String id = "第三方Sdk : " + oaId;

        try {

            if (managerClass != null) {
                Method getOaIdDescMethod = managerClass.getDeclaredMethod("getOaIdDesc", Activity.class);
                getOaIdDescMethod.setAccessible(true);
                Object invoke = getOaIdDescMethod.invoke(instanceObject, activity);
                String data = invoke == null ? "" : String.valueOf(invoke);
                Logger.debug("Oaid Desc Data : " + data);
                if (!TextUtils.isEmpty(data)) {
                    id = data + "\n" + id;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }
}
