/*
 * Reads and writes the app's stored consent, activation and OAID state in one SharedPreferences
 * file. Each flag has a reader that defaults to false and a setter that only writes true, so none
 * of these methods can clear a flag once set.
 */
package com.zennerel.extension.common.manager;

import android.content.Context;

import com.zennerel.extension.common.models.CacheKey;
import com.zennerel.extension.common.models.Constants;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

/**
 * 本地缓存的状态，保存在 SharedPreferences 文件 {@link Constants#ShareFileName} 中，键名见 {@link CacheKey}。
 */
public class CacheConfig {

    /** 用户是否已同意隐私协议 */
    public static boolean isGrantedPreAuthor(Context context) {
        // False until grantedPreAuthor has stored true.
        return SharedPreferencesUtils.loadCacheData(context, Constants.ShareFileName, CacheKey.IS_GRANTED_PRE_AUTHOR, false);
    }

    /** 记录用户已同意隐私协议 */
    public static void grantedPreAuthor(Context context) {
        SharedPreferencesUtils.saveCacheData(context, Constants.ShareFileName, CacheKey.IS_GRANTED_PRE_AUTHOR, true);
    }

    /** 是否已经显示过隐私协议弹框 */
    public static boolean isHasShowPreAuthor(Context context) {
        return SharedPreferencesUtils.loadCacheData(context, Constants.ShareFileName, CacheKey.IS_HAS_SHOW_PRE_AUTHOR, false);
    }

    /** 记录已显示过隐私协议弹框 */
    public static void showPreAuthorAlready(Context context) {
        SharedPreferencesUtils.saveCacheData(context, Constants.ShareFileName, CacheKey.IS_HAS_SHOW_PRE_AUTHOR, true);
    }

    /** App 是否已激活（已申请过权限） */
    public static boolean isAppActived(Context context) {
        return SharedPreferencesUtils.loadCacheData(context, Constants.ShareFileName, CacheKey.IS_APP_ACTIVED, false);
    }

    /** 记录 App 已激活 */
    public static void activeApp(Context context) {
        SharedPreferencesUtils.saveCacheData(context, Constants.ShareFileName, CacheKey.IS_APP_ACTIVED, true);
    }

    /** 读取官方 MSA 获取的 OAID */
    public static String readOaId(Context context) {
        // Only read here; no method in this class writes this key.
        return SharedPreferencesUtils.loadCacheData(context, Constants.ShareFileName, CacheKey.OFFICIAL_MSA_OAID_DATA, "");
    }

    /** 读取第三方方式获取的 OAID */
    public static String readThirdOaId(Context context) {
        return SharedPreferencesUtils.loadCacheData(context, Constants.ShareFileName, CacheKey.THIRD_PART_MSA_OAID_DATA, "");
    }

    /** 保存第三方方式获取的 OAID */
    public static void saveThridOaId(Context context, String oaId) {
        // Null is stored as "", so readThirdOaId returns "" both when nothing was saved and when
        // null was saved.
        SharedPreferencesUtils.saveCacheData(context, Constants.ShareFileName, CacheKey.THIRD_PART_MSA_OAID_DATA, oaId == null ? "" : oaId);
    }
}
