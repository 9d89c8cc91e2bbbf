/*
 * Starts Bugly crash reporting once per process and attaches game-supplied key-value data to its
 * reports. onProxyCreate tries to start reporting at launch and replays the data saved by the last
 * init call. init saves new data first, then starts reporting if needed and attaches the data.
 * Both paths go through initCrashReport, whose stored context marks success, so later calls skip
 * the checks and reuse it.
 */
package com.zennerel.extension.common.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.zennerel.extension.common.models.CacheKey;
import com.zennerel.extension.common.models.Constants;
import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;
import com.zennerel.extension.common.utils.base.BaseLogger;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 崩溃上报（Bugly）。只在 meta-data isCrashReport 为 "true"、CrashAppId 不为空且用户已同意隐私协议时启用。
 * 游戏传入的 CP 信息保存在缓存 {@link CacheKey#CRASH_DATA} 中，下次启动时初始化后立即附加到上报数据。
 */
public class CrashReportManager {

    private static volatile CrashReportManager instance;

    /** Bugly 应用 ID 的 meta-data 键 */
    private static final String CRASH_APP_ID = "CrashAppId";

    /**
     * Non-null only after a successful initCrashReport; it serves as the started flag and as the
     * context putCpInfo passes to Bugly.
     */
    private Context mContext;

    private CrashReportManager() {
    }

    public static CrashReportManager getInstance() {
        if (instance == null) {
            synchronized (CrashReportManager.class) {
                if (instance == null) {
                    instance = new CrashReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only logs; nothing is started before onProxyCreate.
     */
    public void onProxyAttachBaseContext(Application application, Context context) {
        Logger.debug("CrashReport --> onProxyAttachBaseContext , " + application);
    }

    public void onProxyCreate(Application application, Context context) {
        Logger.debug("CrashReport --> onProxyCreate , " + application);
        if (initCrashReport(context)) {
            putCpInfo(SharedPreferencesUtils.loadCacheData(context, Constants.ShareFileName, CacheKey.CRASH_DATA, ""));
        }
    }

    /**
     * 上报 CP 信息
     *
     * @param cpInfo JSON 对象文本，每个键值作为一项附加数据
     */
    public void init(Activity activity, String cpInfo) {
        Logger.debug("CrashReport --> init , CpInfo : " + cpInfo);
        // Saved before the checks so the data survives a failed start and is replayed by
        // onProxyCreate on a later launch, once consent and config allow.
        SharedPreferencesUtils.saveCacheData(activity, Constants.ShareFileName, CacheKey.CRASH_DATA, cpInfo);
        if (initCrashReport(activity.getApplicationContext())) {
            putCpInfo(cpInfo);
        }
    }

    /**
     * @return 是否已初始化
     */
    private synchronized boolean initCrashReport(Context context) {
        // Already started: the call returns true without checking the switch, consent or app ID
        // again.
        if (mContext != null) {
            return true;
        }
        // Each failed check returns false without setting mContext, so a later call, for example
        // after the user consents, tries again.
        if (!CommonConfigs.isCrashReport(context)) {
            Logger.warn("CrashReport --> 未开启崩溃上报");
            return false;
        }
        if (!CacheConfig.isGrantedPreAuthor(context)) {
            Logger.warn("CrashReport --> 用户未授权我方访问用户隐私权限");
            return false;
        }
        String appId = MetaDataUtils.loadMetaDataValue(context, CRASH_APP_ID, "");
        if (TextUtils.isEmpty(appId)) {
            Logger.warn("CrashReport --> CrashAppId 为空");
            return false;
        }
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Bugly's debug mode follows the value of BaseLogger.isPrinterLog.
        CrashReport.initCrashReport(context, appId, BaseLogger.isPrinterLog(), strategy);
        mContext = context;
        return true;
    }

    private void putCpInfo(String cpInfo) {
        if (TextUtils.isEmpty(cpInfo)) {
            return;
        }
        try {
            // cpInfo must be a JSON object; an array or bare string throws and is logged below.
            JSONObject json = new JSONObject(cpInfo);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns non-string values into text, so 3 becomes "3".
                CrashReport.putUserData(mContext, key, json.optString(key));
            }
        } catch (Exception e) {
            // A parse failure is logged and no data is attached; reporting itself stays started.
            Logger.error(e);
        }
    }
}
