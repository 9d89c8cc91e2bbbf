/*
 * Loads classes by name through a context's class loader. It also reflects on framework classes to
 * mark, on the current ActivityThread, that the hidden API warning has already been shown. A
 * lazily created singleton supplies the instance, and neither method keeps state.
 */
package com.zennerel.extension.common.utils;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 类加载工具
 */
public class ClassUtils {

    /**
     * volatile, so that in double-checked locking a thread outside the lock sees a fully built
     * instance.
     */
    private static volatile ClassUtils instance;

    private ClassUtils() {
    }

    public static ClassUtils getInstance() {
        // Checked again inside the lock, so two racing threads create only one instance.
        if (instance == null) {
            synchronized (ClassUtils.class) {
                if (instance == null) {
                    instance = new ClassUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 按类名加载类，使用 context 的 ClassLoader
     *
     * @return 加载到的类，找不到时为 null
     */
    public Class<?> loadClass(Context context, String className) {
        try {
            // initialize = true runs the class's static initializers when it loads.
            return Class.forName(className, true, context.getClassLoader());
        } catch (Throwable e) {
            // Throwable is caught, so linkage and initializer errors also give null instead of
            // propagating.
            Logger.warn("loadClass --> 找不到类 : " + className);
        }
        return null;
    }

    /**
     * 关闭 Android 9.0 上使用隐藏 API 时的提示弹框
     */
    public void closeAndroidPDialog(Context context) {
        try {
            // If the class is absent, loadClass returns null, and the NullPointerException from
            // the next line is caught below.
            Class<?> aClass = loadClass(context, "android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            Logger.debug("反射失败 --> " + e.getMessage());
        }
        // A separate try block, so a failure in the first block does not stop this one.
        try {
            Class<?> aClass = loadClass(context, "android.app.ActivityThread");
            Method declaredMethod = aClass.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // The method is static, so invoke takes null as its target; the result is the
            // process's current ActivityThread.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = aClass.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Setting the flag to true makes the framework treat the warning as already shown.
            // Where the field does not exist, the NoSuchFieldException is caught and only logged
            // at debug level.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            Logger.debug("反射失败 --> " + e.getMessage());
        }
    }
}
