/*
 * Sets up Bugly crash reporting once per process and forwards channel, version and key-value user
 * data to it. init reads the app id from manifest metadata and builds a UserStrategy with device
 * id, model and ANR capture options. It then starts Bugly and posts device identifiers. Calls to
 * setAppChannel, setAppVersion and uploadExtInfo made while the app id is still empty are held in
 * fields, and init replays and clears them once Bugly is started. setJavascriptMonitor and test do
 * nothing in that state.
 */
package com.cynovia.base.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zennerel.extension.common.utils.MetaDataUtils;
import com.garnelin.mobile.MobileManager;
import com.cynovia.base.models.Constants;
import com.cynovia.base.models.MetaData;
import com.cynovia.base.utils.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

/**
 * Description : 腾讯Bugly 上报管理类
 */

public class ReportManager {

    // Instance
    private static volatile ReportManager instance;

    // Params
    private Context mContext;
    /**
     * Holds user data put before the app id is known; a repeated key keeps only its last value,
     * and init replaces the map after replaying it.
     */
    private HashMap<String, String> uploadMap = new HashMap<>();

    // CrashReportManager AppId
    private String appId;

    // Cache Cannel , Version
    private String appChannel;
    /**
     * Channel and version are held here only while the app id is empty, and are reset to null
     * after init replays them.
     */
    private String appVersion;

    private ReportManager() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // mContext is set before the app id check, so a second call is refused even if the first
        // one stopped for an empty app id.
        if (mContext != null) {
            Logger.warn("Crash Report 重复初始化");
            return;
        }
        mContext = context;
        appId = MetaDataUtils.loadMetaDataValue(context, MetaData.CRASH_APPID, "");
        Logger.debug("AppId : " + appId);

        // Without an app id Bugly is never started and any buffered values stay in their fields.
        if (TextUtils.isEmpty(appId)) {
            Logger.error("AppId 为空");
            return;
        }

        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());

        // 初始化Bugly
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mContext);
        // 设置设置设备id
        strategy.setDeviceID(MobileManager.getInstance().getAndroidId());

        // 设置设备model
        strategy.setDeviceModel(MobileManager.getInstance().getModel());

        strategy.setEnableCatchAnrTrace(true); // 设置允许捕获ANR所有线程的栈信息
        strategy.setEnableRecordAnrMainStack(true); // 设置采集ANR主线程堆栈
        CrashReport.setAllThreadStackEnable(mContext, true, true);

        // 设置是否为上报进程
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        // Initialised first: Bugly drops user data put before it is initialised.
        CrashReport.initCrashReport(mContext, appId, true, strategy);

        //延迟设置OAID
        new Handler(Looper.getMainLooper()).postDelayed(() -> uploadExtInfo("OAID", MobileManager.getInstance().getOaId()), 300);

        // 上传IMEI
        uploadExtInfo("IMEI", MobileManager.getInstance().getImei());

        uploadExtInfo("Crash Version", Constants.VERSION);

        // Report Channel
        if (this.appChannel != null && !TextUtils.isEmpty(appChannel)) {
            Logger.debug("重新上报Channel");
            // appId is non-empty at this point, so setAppChannel now goes straight to Bugly
            // instead of buffering again; the same holds for the version below.
            this.setAppChannel(appChannel);
            this.appChannel = null;
        }

        // Report Version
        if (this.appVersion != null && !TextUtils.isEmpty(appVersion)) {
            Logger.debug("重新上报Version");
            this.setAppVersion(appVersion);
            this.appVersion = null;
        }

        // Report 附加消息
        if (this.uploadMap != null && !this.uploadMap.isEmpty()) {
            // Each replayed entry reaches putUserData because appId is set, so the loop never adds
            // to the map it is iterating.
            Logger.debug("重新上报额外信息");
            for (String key : this.uploadMap.keySet()) {
                this.uploadExtInfo(key, this.uploadMap.get(key));
            }
            this.uploadMap = new HashMap<>();
        }
    }

    public void setAppChannel(String channel) {
        if (TextUtils.isEmpty(appId)) {
            this.appChannel = channel;
            return;
        }
        Logger.debug("设置Channel : " + channel);
        CrashReport.setAppChannel(mContext, channel);
    }

    public void setAppVersion(String version) {
        if (TextUtils.isEmpty(appId)) {
            this.appVersion = version;
            return;
        }
        Logger.debug("设置Version : " + version);
        CrashReport.setAppVersion(mContext, version);
    }

    /**
     * Puts one key-value pair into Bugly user data, or stores it for init to replay when the app
     * id is empty.
     */
    public void uploadExtInfo(String key, String value) {
        if (TextUtils.isEmpty(appId)) {
            this.uploadMap.put(key, value);
            return;
        }
        Logger.debug("上传额外信息 -->  Key : " + key + " , Value : " + value);
        CrashReport.putUserData(mContext, key, value);
    }

    /**
     * Hands the WebView to Bugly's JavaScript monitor only once a non-empty app id exists; earlier
     * calls are dropped, not buffered.
     */
    public void setJavascriptMonitor(WebView webView, boolean isDebug) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        Logger.debug("设置Java Scripts");
        CrashReport.setJavascriptMonitor(webView, isDebug);
    }

    public void test() {
        if (TextUtils.isEmpty(appId)) return;
        CrashReport.testJavaCrash();
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline, and trim also strips the NUL padding there
     * because String.trim removes characters up to U+0020. Returns null when the file is empty or
     * reading fails, and init then treats the process as the upload process.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

}
