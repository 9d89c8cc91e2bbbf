package com.zennerel.extension.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils
{

    /**
     * 一个通用的存储数据的方法（仅存储String、Int、Boolean、Float、Long类型）
     * @param context   宿主 Activity,Fragment,Service...
     * @param fileName  文件名
     * @param key       KEY值
     * @param object    存储的Object
     * */
    public static void saveCacheData(Context context, String fileName, String key, Object object)
    {
        int objectType = -1;
        switch(object.getClass().getSimpleName())
        {
            case "String":
                objectType = 0;
                break;
            case "Integer":
                objectType = 1;
                break;
            case "Boolean":
                objectType = 2;
                break;
            case "Float":
                objectType = 3;
                break;
            case "Long":
                objectType = 4;
                break;
        }


        SharedPreferences sp = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        switch (objectType)
        {
            case 0:
                editor.putString(key, (String) object);
                break;
            case 1:
                editor.putInt(key, (int) object);
                break;
            case 2:
                editor.putBoolean(key, (boolean) object);
                break;
            case 3:
                editor.putFloat(key, (float) object);
                break;
            case 4:
                editor.putLong(key, (long) object);
                break;
        }
        editor.commit();
    }

    /**
     * 一个通用取数据的方法（仅取String、Int、Boolean、Float、Long类型）
     * @param context   宿主 Activity,Fragment,Service...
     * @param fileName  文件名
     * @param key       KEY值
     * @param defaultObject    默认数据
     *
     * @return 返回value
     * */
    public static String loadCacheData(Context context, String fileName, String key, String defaultObject)
    {
        return (String) loadCacheDataMethod(context, fileName, key, defaultObject);
    }
    public static Integer loadCacheData(Context context, String fileName, String key, Integer defaultObject)
    {
        return (Integer) loadCacheDataMethod(context, fileName, key, defaultObject);
    }
    public static Boolean loadCacheData(Context context, String fileName, String key, Boolean defaultObject)
    {
        return (Boolean) loadCacheDataMethod(context, fileName, key, defaultObject);
    }
    public static Float loadCacheData(Context context, String fileName, String key, Float defaultObject)
    {
        return (Float) loadCacheDataMethod(context, fileName, key, defaultObject);
    }
    public static Long loadCacheData(Context context, String fileName, String key, Long defaultObject)
    {
        return (Long) loadCacheDataMethod(context, fileName, key, defaultObject);
    }
    public static Object loadCacheData(Context context, String fileName, String key, Object defaultObject)
    {
        return loadCacheDataMethod(context, fileName, key, defaultObject);
    }
    private static Object loadCacheDataMethod(Context context, String fileName, String key, Object defaultObject)
    {
        int objectType = -1;
        switch(defaultObject.getClass().getSimpleName())
        {
            case "String":
                objectType = 0;
                break;
            case "Integer":
                objectType = 1;
                break;
            case "Boolean":
                objectType = 2;
                break;
            case "Float":
                objectType = 3;
                break;
            case "Long":
                objectType = 4;
                break;
        }
        SharedPreferences sp = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
        switch (objectType)
        {
            case 0:
                return sp.getString(key, (String) defaultObject);
            case 1:
                return sp.getInt(key, (int) defaultObject);
            case 2:
                return sp.getBoolean(key, (boolean) defaultObject);
            case 3:
                return sp.getFloat(key, (float) defaultObject);
            case 4:
                return sp.getLong(key, (long) defaultObject);
            default:
                return defaultObject;
        }
    }

}
