/*
 * Acts as the single entry point between a game and its channel plugins. The host application's
 * proxy callbacks load plugin info, the SdkParams and an optional channel application listener.
 * Then init() reads the channel id and asks ApiManager for channel info, whose success path parses
 * it, posts activation and starts the user, ad, emergency and share plugins. Login goes through
 * PluginUser, or, when isGameEmergency is set, through a reflectively created emergency manager.
 * Verified results land in onLoginResult, which sets currentUser, starts a one-minute heartbeat
 * and notifies the IMergeListener. Pay, share, role data and custom events all check isInit and
 * isLogin first. setListener and onProxyApplicationCreate must run before init.
 */
package com.zennerel.sdk.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.zennerel.ads.platform.models.AdPlatform;
import com.zennerel.ads.platform.models.MediationAdapterConfig;
import com.zennerel.ads.platform.models.MergeAdBean;
import com.zennerel.ads.platform.models.MergeAdConfig;
import com.zennerel.ads.platform.models.MergeAdsPlatformInitConfig;
import com.zennerel.extension.common.manager.CacheConfig;
import com.zennerel.extension.common.manager.CommonConfigs;
import com.zennerel.extension.common.manager.CrashReportManager;
import com.zennerel.extension.common.manager.MsaManager;
import com.zennerel.extension.common.manager.SimulatorManager;
import com.zennerel.extension.common.ui.LoadingDialog;
import com.zennerel.extension.common.utils.Base64;
import com.zennerel.extension.common.utils.ClassUtils;
import com.zennerel.extension.common.utils.CountTimeUtils;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;
import com.zennerel.extension.common.utils.base.BaseLogger;
import com.zennerel.sdk.interfaces.IApiCallback;
import com.zennerel.sdk.interfaces.IApplicationProxyListener;
import com.zennerel.sdk.interfaces.IMergeListener;
import com.zennerel.sdk.interfaces.ISubmitCustomEventListener;
import com.zennerel.sdk.interfaces.advertise.ICpConcernedADListener;
import com.zennerel.sdk.interfaces.channel.IChannelLoginResultCallback;
import com.zennerel.sdk.interfaces.dialog.IMessageDialogCallback;
import com.zennerel.sdk.interfaces.emergency.ILoginCallback;
import com.zennerel.sdk.interfaces.emergency.IRealNameCallback;
import com.zennerel.sdk.interfaces.init.IInitExtensionInfoCallback;
import com.zennerel.sdk.interfaces.share.IShareCallback;
import com.zennerel.sdk.models.AdvertiseType;
import com.zennerel.sdk.models.DialogConfig;
import com.zennerel.sdk.models.MergeCustomData;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.models.MergeShareParams;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.models.MergeUserResult;
import com.zennerel.sdk.models.OrderParams;
import com.zennerel.sdk.models.SdkParams;
import com.zennerel.sdk.plugin.PluginActivityLifeCycle;
import com.zennerel.sdk.plugin.PluginAdvertise;
import com.zennerel.sdk.plugin.PluginFactory;
import com.zennerel.sdk.plugin.PluginPay;
import com.zennerel.sdk.plugin.PluginShare;
import com.zennerel.sdk.plugin.PluginUser;
import com.zennerel.sdk.ui.dialog.exit.ExitGameDialog;
import com.zennerel.sdk.ui.dialog.logout.AccountLogoutDialog;
import com.zennerel.sdk.ui.dialog.message.MessageDialog;
import com.zennerel.sdk.ui.update.UpdateGameActivity;
import com.zennerel.sdk.utils.Logger;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Sdk Mananger
 *
 */
public class MergeManager {

    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * reference to a half-built instance.
     */
    private static volatile MergeManager instance;

    /**
     * 回调接口
     */
    private IMergeListener mListener;

    /**
     * ActivityName
     */
    Activity mActivity;

    /**
     * activity（生命周期）用主线程的Handler抛回去
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Sdk配置参数
     */
    private SdkParams mSdkParams;

    /**
     * 用户扩展信息
     */
    private MergeUserExtraData mUserExtraData = null;

    /**
     * UserAgent
     */
    private String userAgent = "";

    /**
     * 上次广告点击时间
     */
    private long lastClickAdvertiseTime = 0;

    /**
     * 广告计时
     */
    private CountTimeUtils mAdvertCountTime;

    /**
     * Raw login result text, captured in normalChannelLoginResult only when localChannelId is 15.
     * It is later attached to client and server orders and sent with every order status check.
     */
    private String ySdkLoginResultData = "";

    /**
     * Read from the MERGE_CHANNEL entry of mSdkParams in init and defaults to 2 before that.
     * Compared against sdkChannelId and sdkPayChannelId to derive isSwitchLogin and isSwitchPay.
     * It is also the channel id stamped on each login result and payment.
     */
    private int localChannelId = 2;

    /**
     * All three sub-channel ids start at "0" and are replaced together by the subChannelId
     * meta-data value in init when that value is non-empty.
     */
    private String localSubChannelId = "0";

    /**
     * Channel id returned by the server in the channel info response (sdkChannelID);
     * parseChannelResult sets it, and it stays 0 until then or when the key is absent.
     */
    private int sdkChannelId = 0;

    private String sdkSubChannelId = "0";

    /**
     * Starts equal to sdkChannelId after parseChannelResult, then is overwritten by the
     * sdkChannelID of each client or server order response, so it reflects the latest order.
     */
    private int sdkPayChannelId = 0;

    private String sdkPaySubChannelId = "0";

    /**
     * Filled only on an emergency login, from the sdkChannelID and subChannelId fields of the
     * login extension JSON; otherwise it keeps its defaults.
     */
    private int signInChannelId = 0;

    private String signInSubChannelId = "0";

    /**
     * True when the server-reported login channel differs from localChannelId; computed once per
     * successful channel info parse.
     */
    private boolean isSwitchLogin = false;

    /**
     * Recomputed on every non-emergency payment as localChannelId != sdkPayChannelId, so it
     * describes the most recent order only.
     */
    private boolean isSwitchPay = false;

    /**
     * Set from isUpdateGame == "1" in the channel info. When true, showUpdate runs both after a
     * successful onInit and after an init failure reported as 404101.
     */
    private boolean isUpDateGame;

    /**
     * Set from the isUpdate field of the channel info; this class only logs it and exposes it
     * through isForceUpdate().
     */
    private boolean isForceUpdate;

    /**
     * Base64-decoded and then URL-decoded from updateURL, and only when isUpDateGame is true;
     * otherwise it stays null.
     */
    private String updateDownloadUrl;
    /**
     * Sdk配置消息
     */
    private String channelInfo;
    /**
     * 合作商登陆验证后的对象
     */
    private MergeUserResult currentUser;
    /**
     * 是否为游戏内验证
     */
    private boolean isGameEmergency = false;

    /**
     * Created lazily by getEmergencyManager through reflection; it stays null when that class
     * cannot be loaded, and every reflective call checks for that.
     */
    Object mEmergencyManager = null;
    /**
     * 当前订单信息
     */
    private MergePayParams currentPayParams;
    /**
     * 合作商初始化信息
     */
    private String mergeAppId;

    /**
     * Kept only so getMergeAppKey can return it; nothing else in this class reads it.
     */
    private String mergeAppKey;

    /**
     * 初始化状态
     */
    private boolean isInit = false;

    /**
     * 登陆状态
     */
    private boolean isLogin = false;
    /**
     * 是否显示重新初始化弹框
     */
    private boolean isShowReInitDialog = false;

    /**
     * Base64-decoded adInitParams from the channel info. initPlugin treats null, empty or "[]" as
     * a configuration error.
     */
    private String advertInitData;

    /**
     * Recomputed by SimulatorManager on each initChannelInfo call that gets past the isInit guard.
     */
    private boolean isSimulator = false;

    /**
     * Single-thread scheduler for the heartbeat. doHeartbeat replaces it on every successful
     * login, and logout shuts it down.
     */
    private ScheduledExecutorService mHeartBeatService;

    /**
     * Only set for shell games, from the Base64-decoded extension of a login result in
     * parseLoginResult.
     */
    private String gameUrl;

    /**
     * Instance of the class named by MergeConfigs.getChannelSdkApplicationProxy, created in
     * onProxyApplicationAttachBaseContext. It receives the application create, attach, terminate
     * and configuration callbacks; when it is null those steps are skipped.
     */
    private IApplicationProxyListener channelProxyListener;

    /**
     * The message dialog on screen, kept so showMessageDialog can dismiss it before opening
     * another; at most one is open at a time.
     */
    private MessageDialog mMessageDialog;

    /**
     * The loading dialog on screen, shown around emergency login and real-name requests and
     * dismissed when a login result arrives or a request fails.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Sdk Init
     */
    private MergeManager() {
    }

    /**
     * 单例获取
     */
    public static MergeManager getInstance() {
        // Double-checked locking: the unsynchronized check avoids locking on every call, and the
        // second check inside the lock stops two racing threads from each building an instance.
        if (instance == null) {
            synchronized (MergeManager.class) {
                if (instance == null) {
                    instance = new MergeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Expects mSdkParams to have been loaded by onProxyApplicationCreate and mListener to have
     * been set by setListener beforehand. A missing config is reported through mListener with code
     * 404101 and no state changes. On success it ends in initChannelInfo, whose asynchronous
     * callback does the rest of the setup.
     */
    public void init(Activity activity, Boolean isDebug, String mergeAppId, String mergeAppKey) {
        Logger.log("Init --> activity : " + activity + " , Debug : " + isDebug + " , AppId : " + mergeAppId);
        //设置是否打印Logger
        BaseLogger.setPrinterLog(CommonConfigs.isPrintLogger(activity));

        // Reports directly to mListener instead of through onResult, so the isInit reset and
        // update-screen handling tied to 404101 in onResult do not run here.
        if (mSdkParams == null) {
            mListener.onResult(404101, "缺少配置参数,请检查merge_developer_config.properties文件");
            return;
        }
        this.mergeAppId = mergeAppId;
        this.mergeAppKey = mergeAppKey;


        if (!(mSdkParams.contains("MERGE_CHANNEL"))) {
            mListener.onResult(404101, "缺少配置参数,请检查merge_developer_config.properties文件");
            return;
        }

        localChannelId = mSdkParams.getInt("MERGE_CHANNEL");
        Logger.log("LocalChannelId : " + localChannelId);

        // 获取OaId
        MsaManager.getInstance().initOaId(activity);
        // The CP info JSON carries the app id, local channel and sub-channel to crash reporting;
        // any failure here is only printed, so init carries on.
        try {
            //上传CP信息
            JSONObject cpInfo = new JSONObject();
            cpInfo.put("MergeAppId", mergeAppId);
            cpInfo.put("SdkChannelId", localChannelId);
            cpInfo.put("SubChannelId", MetaDataUtils.getMetaData(activity, "subChannelId"));

            //崩溃上报
            CrashReportManager.getInstance().init(activity, cpInfo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 防止重复初始化Activity
        if (mActivity != null && !mActivity.equals(activity)) {
            Logger.error(new Exception("Warning!Reduplicate game activity was detected.Activity will finish immediately!"));
            mActivity.finish();
        }

        mActivity = activity;
        isShowReInitDialog = MergeConfigs.isShowReInitDialog(mActivity);
        Logger.log("isShowReInitDialog : " + isShowReInitDialog);

        // A missing or empty subChannelId meta-data value leaves all three sub-channel ids at
        // their current values, "0" on first init.
        String gameSubChannelId = MetaDataUtils.getMetaData(mActivity, "subChannelId");
        if (!(null == gameSubChannelId || TextUtils.isEmpty(gameSubChannelId))) {
            localSubChannelId = gameSubChannelId;
            sdkSubChannelId = gameSubChannelId;
            sdkPaySubChannelId = gameSubChannelId;
        }
        Logger.log("LocalSubChannelId : " + localSubChannelId + " , SdkSubChannelId : " + sdkSubChannelId + " , SdkPaySubChannelId : " + sdkPaySubChannelId);

        // Returns at once when isInit is already true, so calling init again after success does
        // not request channel info a second time.
        initChannelInfo();

    }

    /**
     * 获取初始化信息
     */
    public void getInitExtensionInfo(Activity activity, IInitExtensionInfoCallback callback) {
        Logger.log("getInitExtensionInfo --> " + activity + callback);
        // Only the msg part of a successful ApiManager response is forwarded; the code is dropped.
        ApiManager.getInstance().getInitExtensionInfo(activity, new IApiCallback() {
            @Override
            public void onSuccess(String code, String msg) {
                callback.onSuccess(msg);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * Sdk初始化回调
     *
     * @param mListener SDK 初始化回调接口
     */
    public void setListener(IMergeListener mListener) {
        Logger.log("SetListener --> " + mListener);
        // The first non-null listener wins; later calls are logged and ignored while one is set.
        if (this.mListener == null) {
            this.mListener = mListener;
        }
    }

    /**
     * Sdk登陆
     */
    public void login() {
        Logger.log("login --> isInit : " + isInit);
        try {
            // An uninitialised SDK yields code 404103 and, if configured, the re-init dialog
            // raised inside checkInitState.
            if (!checkInitState()) {
                onResult(404103, "Sdk未初始化成功");
                return;
            }
            Logger.log("login --> isGameEmergency : " + isGameEmergency);
            // Emergency mode first tries credentials cached under the GameEmergency preferences
            // and logs in silently when both are present. Otherwise it asks the emergency
            // manager's login UI for credentials, and its callback feeds them to usSignInLogin
            // with a different loading message.
            if (isGameEmergency) {
                String username = SharedPreferencesUtils.loadCacheData(mActivity, "GameEmergency", "username", "");
                String password = SharedPreferencesUtils.loadCacheData(mActivity, "GameEmergency", "password", "");
                Logger.log("login --> username : " + username);
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                    usSignInLogin(username, password, "自动登录中....");
                } else {
                    Method method = invokeEmergencyMethod("login");
                    if (null != method) {
                        method.invoke(mEmergencyManager, mActivity, (ILoginCallback) (username1, password1) -> usSignInLogin(username1, password1, "登录中..."));
                    }
                }
            } else {
                Logger.log("login --> LocalChannelId : " + localChannelId + " , SdkChannelId : " + sdkChannelId);
                // Normal mode hands the whole flow to the user plugin; verified results come back
                // through normalChannelLoginResult or onLoginResult.
                PluginUser.getInstance().login();
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    /**
     * Sdk注销
     */
    public void logout() {
        Logger.log("logout --> isSupport : " + PluginUser.getInstance().supportLogoutMethod());
        try {
            // Both failure cases share code 404106 and differ only in the message.
            if (!checkInitState()) {
                onResult(404106, "Sdk未初始化成功");
                return;
            }
            if (!checkLoginState()) {
                onResult(404106, "用户尚未登录");
                return;
            }
            // Channels whose plugin has its own logout use it; otherwise the SDK's own logout
            // dialog is shown on the main thread.
            if (PluginUser.getInstance().supportLogoutMethod()) {
                PluginUser.getInstance().logout();
            } else {
                showLogoutDialog(mActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报游戏角色信息
     *
     * @param extraData 扩展上报登录信息
     */
    public void submitExtraData(MergeUserExtraData extraData) {
        Logger.log("submitExtraData --> MergeUserExtraData : " + extraData);
        try {
            if (!checkInitState()) {
                onResult(404108, "Sdk未初始化成功");
                return;
            }
            if (!checkLoginState()) {
                onResult(404000, "用户尚未登录");
                return;
            }

            // The role data is stamped with the logged-in user's id and SDK user name before being
            // stored, so the heartbeat, which sends mUserExtraData, reports the same identity.
            extraData.setUserId(currentUser.getUserId());
            extraData.setUserName(currentUser.getSdkUserName());
            this.mUserExtraData = extraData;
            Logger.log("UserExtraData : " + mUserExtraData);
            ApiManager.getInstance().submitExtraData(extraData, new IApiCallback() {

                @Override
                public void onSuccess(String code, String msg) {
                    // The server response must contain roleCreateTime. getString throws when it is
                    // missing, and the catch then skips both the plugin submit and the listener
                    // callback.
                    try {
                        JSONObject json = new JSONObject(msg);
                        String roleCreateTime = json.getString("roleCreateTime");
                        extraData.setRoleCreateTime(roleCreateTime);
                        PluginUser.getInstance().submitExtraData(extraData);
                        Logger.log("游戏角色信息提交成功");
                        String submitType = "";
                        // Maps the data type to a label passed to the listener; any type not
                        // listed leaves the label empty.
                        switch (extraData.getDataType()) {
                            case SelectServer:
                                submitType = "选择服务器";
                                break;
                            case CreateRole:
                                submitType = "创建角色";
                                break;
                            case EnterGame:
                                submitType = "进入游戏";
                                break;
                            case LevelUp:
                                submitType = "角色升级";
                                break;
                            case ExitGame:
                                submitType = "离开游戏";
                                break;
                        }
                        // 根据 submitType 不同回调结果不同
                        onSubmitRoleInfoResult(submitType);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    // On a failed server submit the data still goes to the user plugin without a
                    // roleCreateTime, and the failure reaches the listener as 404108 with the type
                    // label as its message.
                    PluginUser.getInstance().submitExtraData(extraData);
                    String submitType = "";
                    switch (extraData.getDataType()) {
                        case SelectServer:
                            submitType = "选择服务器";
                            break;
                        case CreateRole:
                            submitType = "创建角色";
                            break;
                        case EnterGame:
                            submitType = "进入游戏";
                            break;
                        case LevelUp:
                            submitType = "角色升级";
                            break;
                        case ExitGame:
                            submitType = "离开游戏";
                            break;
                    }
                    Logger.log("游戏角色信息提交失败 , " + submitType);
                    MergeManager.getInstance().onResult(404108, submitType);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义事件上报埋点
     *
     * @param eventData 自定义事件
     */
    public void submitCustomEvent(MergeCustomData eventData, final ISubmitCustomEventListener listener) {
        Logger.log("submitCustomEvent --> MergeCustomData : " + eventData);
        try {
            // Init and login failures go through onResult, but an empty event id goes only to the
            // caller's listener, which must therefore be non-null.
            if (!checkInitState()) {
                onResult(404108, "Sdk未初始化成功");
                return;
            }
            if (!checkLoginState()) {
                onResult(404000, "用户尚未登录");
                return;
            }
            if (TextUtils.isEmpty(eventData.getEventId())) {
                listener.onFailed("Event Id 不能为空");
                return;
            }

            ApiManager.getInstance().submitCustomEventData(eventData, new IApiCallback() {
                @Override
                public void onSuccess(String code, String msg) {
                    listener.onSuccess();
                }

                @Override
                public void onFailed(String msg) {
                    listener.onFailed(msg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 子线程跳转UI
     */
    public void runOnMainThread(Runnable runnable) {
        // Always posts to the main looper, so the runnable runs later even when called from the
        // main thread; callers should not rely on it having run on return.
        Logger.log("runOnMainThread --> MainThreadHandler : " + mainThreadHandler + " , " + runnable);
        if (mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
        } else {
            mActivity.runOnUiThread(runnable);
        }
    }

    /**
     * 支付接口
     */
    public void pay(MergePayParams payParams, boolean isClientOrder) {
        Logger.log("pay --> orderClient : " + isClientOrder + " , MergePayParams : " + payParams);
        try {

            if (!checkInitState()) {
                onResult(404104, "Sdk未初始化成功");
                return;
            }
            if (!checkLoginState()) {
                onResult(404104, "用户尚未登录");
                return;
            }

            // A ratio of 0 is rejected before currentPayParams is replaced, so the previous order
            // stays current.
            if (payParams.getRatio() == 0) {
                onResult(404104, "radio不能是0");
                return;
            }
            // Kept so onActivityResult can hand the latest order to the emergency manager.
            currentPayParams = payParams;
            Logger.log("Order Client : " + isClientOrder);
            // Client orders are built from the game's full parameters. Server orders send only the
            // game's order id and take the item, price and role details from the server.
            if (isClientOrder) {
                clientOrder(payParams);// 客户端下单
            } else {
                serverOrder(payParams);// 服务端下单
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 退出界面
     */
    public void exit(Activity activity) {
        Logger.log("exit --> isSupport : " + PluginUser.getInstance().supportExitMethod());
        try {
            // Channel plugins with their own exit flow handle it; otherwise the SDK exit dialog is
            // posted to the main thread.
            if (PluginUser.getInstance().supportExitMethod()) {
                PluginUser.getInstance().exit(activity);
            } else {
                showExitDialog(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告视频
     */
    public void showAdvertisingVideo(final Activity activity, final String adId, String extension, final AdvertiseType advertiseType, final ICpConcernedADListener callback) {
        Logger.log("showAdvertisingVideo --> Activity : " + activity + " , AdId : " + adId + " , Extension : " + extension + " , Callback : " + callback);
        try {
            // Unlike the other entry points this checks only the login state, not isInit, and
            // reports every failure through the caller's callback with code 404110.
            if (!checkLoginState()) {
                callback.onError(404110, "用户尚未登录");
                return;
            }

            if (!MergeConfigs.isShowAdvertise(activity)) {
                callback.onError(404110, "Advertising Is Not Config in MetaData or Config Not Open");
                return;
            }

            if (TextUtils.isEmpty(adId)) {
                callback.onError(404110, "广告版位AdId为空");
                return;
            }

            // 防止重复点击
            long timeMillis = System.currentTimeMillis();
            Logger.debug("showAdvertisingVideo --> Current Time : " + timeMillis);
            Logger.debug("showAdvertisingVideo --> Last Click Time : " + lastClickAdvertiseTime);
            long intervalTime = timeMillis - lastClickAdvertiseTime;
            if (intervalTime <= 1000) {
                callback.onError(404110, "重复点击");
                return;
            } else {
                lastClickAdvertiseTime = System.currentTimeMillis();
            }

            ApiManager.getInstance().getAdvertisingParams(adId, advertiseType, new IApiCallback() {
                @Override
                public void onSuccess(String code, String msg) {
                    try {
                        //解析广告参数
                        List<MergeAdBean> mergeAdBeanList = new ArrayList<MergeAdBean>();
                        JSONObject jsonObject = new JSONObject(msg);
                        // Each key of the response maps to one ad source object, and one
                        // MergeAdBean is built per source in the iteration order of the keys.
                        Iterator iterator = jsonObject.keys();

                        while (iterator.hasNext()) {
                            JSONObject childJson = jsonObject.getJSONObject((String) iterator.next());
                            com.zennerel.extension.common.utils.Logger.log("Child : " + childJson);
                            MergeAdBean bean = new MergeAdBean();

                            // Some platforms need extra fields. One takes mediaAppid as its app
                            // id, one uses mediaAppid (default "100") as both app id and business
                            // id, and one gets the current user's SDK user id.
                            String platformId = childJson.optString("adPlatformId", "");
                            if (AdPlatform.fromId(platformId).equals(AdPlatform.HARDCORE_UC)) {
                                //uc 的应用id
                                bean.setAppId(childJson.optString("mediaAppid", ""));
                            } else if (AdPlatform.fromId(platformId).equals(AdPlatform.HARDCORE_DOUYIN)) {
                                String douyinMediaAppId = childJson.optString("mediaAppid", "100");
                                bean.setAppId(douyinMediaAppId);
                                bean.setBusinessId(douyinMediaAppId);
                            } else if (AdPlatform.fromId(platformId).equals(AdPlatform.HARDCORE_HENAI)) {
                                //设置sdkUserId
                                bean.setUserId(MergeManager.getInstance().getCurrentUser().getSdkUserId());
                            }
                            bean.setAdPlatform(AdPlatform.fromId(platformId));
                            bean.setReqId(childJson.optString("request_id", ""));// 请求id
                            bean.setAdUnitId(childJson.optString("source_id", ""));// 广告版位ID
                            bean.setMergeAdUnitId(adId);// MERGE广告版位ID

                            mergeAdBeanList.add(bean);
                        }


                        MergeAdConfig mergeAdConfig = new MergeAdConfig();
                        // Ad sources are requested one at a time, in list order, as far as this
                        // config expresses it.
                        mergeAdConfig.setParallelCount(1);//设置并发广告的数量
                        mergeAdConfig.setMergeAdBeanList(mergeAdBeanList);

                        // The wrapper forwards rewarded, close and error events to the caller
                        // unchanged.
                        PluginAdvertise.getInstance().showRewardedVideoAd(activity, mergeAdConfig, extension, new ICpConcernedADListener() {
                            @Override
                            public void onRewarded(String userId, String sdkUserId) {
                                callback.onRewarded(userId, sdkUserId);
                            }

                            @Override
                            public void onClose() {
                                callback.onClose();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                callback.onError(code, msg);
                            }
                        });

                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    // Failure to fetch ad parameters is reported to the caller with the same
                    // 404110 code used for the local checks.
                    callback.onError(404110, msg);
                }
            });


        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 分享功能
     */
    public void share(Activity activity, MergeShareParams shareParams, IShareCallback shareCallback) {
        Logger.log("share --> MergeShareParams : " + shareParams);
        try {
            // Share failures for init and login go to the global listener via onResult with code
            // 404111, not to shareCallback.
            if (!checkInitState()) {
                onResult(404111, "Sdk未初始化成功");
                return;
            }
            if (!checkLoginState()) {
                onResult(404111, "用户尚未登录");
                return;
            }
            PluginShare.getInstance().share(shareParams, shareCallback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取OaId
     *
     * @param context (建议参数传递当前activity对象，仅支持传递activity或取不到oaid)
     */
    public String getOaId(Activity context) {
        Logger.log("getOaId --> " + context);
        try {
            Logger.log("OaId Desc : " + MsaManager.getInstance().getOaIdDesc(context));
            // Any exception while reading the id is logged and turned into an empty string.
            return MsaManager.getInstance().getOaId(context);
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public boolean isSimulator() {
        return isSimulator;
    }

    public void onInit() {
        Logger.log("OnInit");
        try {
            // Idempotent: only the first call after a reset notifies the listener. isInit is set
            // before the listener runs, so calls made from inside onInit pass checkInitState.
            if (isInit) {
                Logger.log("is alReady Init");
                return;
            }
            isInit = true;
            mListener.onInit();
            Logger.log("isUpDateGame : " + isUpDateGame + " , isForceUpdate : " + isForceUpdate);
            // The update flag is known by now because parseChannelResult ran in the channel info
            // callback.
            if (isUpDateGame) {
                showUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onReInit() {
        Logger.log("onReInit");
        try {
            // Clearing isInit first is required; otherwise the guard at the top of initChannelInfo
            // would return without requesting channel info again.
            isInit = false;
            initChannelInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void normalChannelLoginResult(String loginResult, IChannelLoginResultCallback callback) {
        Logger.log("Normal Channel Login Result : " + loginResult);
        try {
            // The raw login result is stored for channel 15 only; it is later sent along with
            // orders and order status checks.
            if (localChannelId == 15) {
                this.ySdkLoginResultData = loginResult;
            }
            // The channel result goes to the server for verification. On success the server's
            // response, not the original channel result, is parsed as the user.
            ApiManager.getInstance().login(mActivity, loginResult, new IApiCallback() {
                @Override
                public void onSuccess(String code, String msg) {
                    MergeManager.getInstance().onLoginResult(msg, callback);
                }

                @Override
                public void onFailed(String msg) {
                    // A failed verification clears the login state so later pay, share and role
                    // calls fail the login check.
                    isLogin = false;
                    currentUser = null;
                    MergeManager.getInstance().onResult(404103, "登录校验失败 , " + msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登陆回调
     */
    public void onLoginResult(String loginResult) {
        // Overload used by the emergency login and real-name paths, whose callback only logs the
        // bean.
        onLoginResult(loginResult, b -> {
            Logger.log("onLoginResultCallback ==> result : " + b);
        });
    }

    /**
     * 登陆回调
     */
    public void onLoginResult(String loginResult, IChannelLoginResultCallback callback) {
        Logger.log("onLoginResult : " + loginResult);
        try {
            //关闭加载中弹框
            dismissLoadingDialog();

            // Malformed JSON gives an empty MergeUserResult, which then goes through the same
            // isVerifySuccess check as a parsed one.
            MergeUserResult loginResultBean = parseLoginResult(loginResult);
            Logger.log("Login User Result : " + loginResultBean);
            // The callback sees the bean before the local channel id is set on it and before the
            // verify check.
            callback.onLoginResultCallback(loginResultBean);
            loginResultBean.setChannelId(String.valueOf(localChannelId));

            if (loginResultBean.isVerifySuccess()) {
                isLogin = true;
                MergeManager.getInstance().currentUser = loginResultBean;
                Logger.log("Login Result : " + MergeManager.getInstance().currentUser);


                // In emergency mode the extension JSON names the real sign-in channel. Its param
                // field is rebuilt into a channel info JSON of the form
                // {"code":1,"msg":"","data":{"extension":param}}, which replaces channelInfo.
                if (isGameEmergency) {
                    //获取渠道信息
                    String extension = loginResultBean.getExtension();
                    if (extension.startsWith("{")) {
                        JSONObject jsonObject = new JSONObject(extension);
                        signInChannelId = jsonObject.optInt("sdkChannelID");
                        signInSubChannelId = jsonObject.optString("subChannelId");
                        Logger.log("SignInChannelId : " + signInChannelId + " , SignInSubChannelId : " + signInSubChannelId);

                        String param = jsonObject.optString("param");
                        Logger.log("Param : " + param);

                        JSONObject extensionJson = new JSONObject();
                        extensionJson.put("extension", param);

                        JSONObject channelInfoJson = new JSONObject();
                        channelInfoJson.put("code", 1);
                        channelInfoJson.put("msg", "");
                        channelInfoJson.put("data", extensionJson);

                        //设置ChannelInfo
                        setChannelInfo(channelInfoJson.toString());
                    }

                    // Builds the emergency username from app id, sign-in sub-channel and SDK user
                    // id. With "app01", "7" and "99" it gives "app01_7_99", 10 characters, then
                    // lowercased. Anything past 30 characters is cut before lowercasing. When the
                    // extension was not JSON, signInSubChannelId keeps its default "0".
                    String username = mergeAppId + "_" + signInSubChannelId + "_" + loginResultBean.getSdkUserId();
                    if (username.length() > 30) {
                        username = username.substring(0, 30);
                    }
                    username = username.toLowerCase();
                    loginResultBean.setUserName(username);
                }

                // The listener is told before the heartbeat starts. doHeartbeat restarts the
                // scheduler on every successful login, so repeated logins never leave two
                // heartbeats running.
                mListener.onLoginResult(loginResultBean);

                doHeartbeat();

            } else {
                //本地校验也失败按登陆失败处理
                onResult(404105, loginResultBean.getErrorMsg());
                //注销
                PluginUser.getInstance().logout();
            }

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void onRealNameResult(String loginResult, IChannelLoginResultCallback callback) {
        Logger.log("onRealNameResult , Login Result : " + loginResult);
        // Real-name results take the same server verification path as ordinary channel login
        // results.
        normalChannelLoginResult(loginResult, callback);
    }

    /**
     * 充值成功回调
     */
    public void onPayResult(final String mergeOrder) {
        // Uses payState 0, which shows no toast after the status check.
        onPayResult(mergeOrder, 0);
    }

    /**
     * 充值成功回调
     */
    public void onPayResult(final String mergeOrder, final int payState) {
        Logger.log("onPayResult , mergeOrder : " + mergeOrder + " , Pay State : " + payState);
        // An empty order id skips the status check and goes straight to the listener.
        if (TextUtils.isEmpty(mergeOrder)) {
            mListener.onPayResult(mergeOrder);
            return;
        }
        // 充值结果校验
        ApiManager.getInstance().checkOrderStatus(mergeOrder, payState, ySdkLoginResultData, new IApiCallback() {
            @Override
            public void onSuccess(String code, String msg) {
                if (payState == 1) {
                    MergeManager.getInstance().showToast("消费成功");
                } else if (payState == 2) {
                    MergeManager.getInstance().showToast("充值成功");
                }
                mListener.onPayResult(mergeOrder);
            }

            @Override
            public void onFailed(String msg) {
                mListener.onPayResult(mergeOrder);
            }
        });

    }

    public void onLogoutResult() {
        Logger.log("onLogoutResult");
        try {
            // Clearing both isLogin and currentUser makes checkLoginState false, which also makes
            // any heartbeat still in flight skip its request.
            isLogin = false;
            currentUser = null;

            if (mHeartBeatService != null) {
                mHeartBeatService.shutdown();
                mHeartBeatService = null;
            }
            mListener.onLogout();
        } catch (Exception e) {
            Logger.error(e);
        }

    }


    public void onSubmitRoleInfoResult(final String message) {
        Logger.log("onSubmitRoleInfoResult --> Message : " + message);
        try {
            mListener.onSubmitRoleInfoResult(message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void onExitResult() {
        Logger.log("onExitResult");
        try {
            // Exiting resets both init and login, so every gated call after this needs a fresh
            // init. The heartbeat is shut down but the field is kept; doHeartbeat shuts it down
            // again before replacing it.
            isInit = false;
            isLogin = false;
            currentUser = null;
            if (mHeartBeatService != null) {
                mHeartBeatService.shutdown();
            }
            mListener.onExitResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sdk返回结果（成功，失败，取消）
     */
    public void onResult(int code, final String msg) {
        Logger.log("onResult , code : " + code + " , message : " + msg);
        try {
            // 404101 marks an init failure: isInit is cleared and, if the server asked for an
            // update, the update screen is opened anyway.
            if (code == 404101) {
                isInit = false;
                Logger.log("init failed , " + msg);
                Logger.log("isUpDateGame : " + isUpDateGame + " , isForceUpdate : " + isForceUpdate);
                if (isUpDateGame) {
                    showUpdate();
                }
            }
            // A 404103 whose message contains the partner verification failure text also logs out
            // the user plugin.
            if (code == 404103 && msg.contains("合作商登陆验证失败")) {
                // 合作商登陆验证失败调用登出接口
                PluginUser.getInstance().logout();
            }

            // 网络连接错误
            if (msg.equals("网络连接错误")) {
                code = 4041011;
                Logger.log("Change Result Code : " + 4041011);
            }

            // Only this entry point checks mListener for null before calling it.
            if (mListener != null) {
                mListener.onResult(code, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Activity回调
     */
    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.log("onActivityResult --> " + activity + " , " + requestCode + " , " + resultCode + " , " + data);
        try {
            PluginActivityLifeCycle.getInstance().onActivityResult(activity, requestCode, resultCode, data);
            // The emergency manager receives currentPayParams, which is null if no pay call has
            // got past validation yet.
            if (isGameEmergency) {
                Method method = invokeEmergencyMethod("onActivityResult");
                if (null != method) {
                    method.invoke(mEmergencyManager, currentPayParams, requestCode, resultCode, data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Activity生命周期回调
     */
    public void onActivityCreate(Activity activity) {
        Logger.log("onActivityCreate --> " + activity);
        try {
            // A throwaway WebView supplies the default user agent string that getUserAgent
            // returns; a failure here also skips the plugin onCreate because both share one try
            // block.
            WebView webView = new WebView(activity);
            userAgent = webView.getSettings().getUserAgentString();
            Logger.log("UserAgent : " + userAgent);
            PluginActivityLifeCycle.getInstance().onCreate(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The lifecycle methods below forward the host activity's events to PluginActivityLifeCycle;
     * the result, create and destroy forwarders also handle extra work.
     */
    public void onActivityStart(Activity activity) {
        Logger.log("onActivityStart --> " + activity);
        PluginActivityLifeCycle.getInstance().onStart(activity);
    }

    public void onActivityPause(Activity activity) {
        Logger.log("onActivityPause --> " + activity);
        PluginActivityLifeCycle.getInstance().onPause(activity);

    }

    public void onActivityResume(Activity activity) {
        Logger.log("onActivityResume --> " + activity);
        PluginActivityLifeCycle.getInstance().onResume(activity);
    }

    public void onActivityStop(Activity activity) {
        Logger.log("onActivityStop --> " + activity);
        PluginActivityLifeCycle.getInstance().onStop(activity);
    }

    public void onActivityDestroy(Activity activity) {
        Logger.log("onActivityDestroy --> " + activity);
        PluginActivityLifeCycle.getInstance().onDestroy(activity);
        try {
            // In emergency mode the emergency manager is also destroyed, after the plugins have
            // seen the event.
            if (isGameEmergency) {
                Method method = invokeEmergencyMethod("onDestroy");
                if (null != method) {
                    method.invoke(mEmergencyManager);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    public void onActivityRestart(Activity activity) {
        Logger.log("onActivityRestart --> " + activity);
        PluginActivityLifeCycle.getInstance().onRestart(activity);
    }


    public void onActivityNewIntent(Activity activity, Intent intent) {
        Logger.log("onActivityNewIntent --> " + activity + " , " + intent);
        PluginActivityLifeCycle.getInstance().onNewIntent(activity, intent);
    }


    public void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Logger.log("onActivityRequestPermissionsResult --> " + activity + " , " + requestCode + " , " + Arrays.toString(permissions) + " , " + Arrays.toString(grantResults));
        PluginActivityLifeCycle.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onActivityWindowFocusChanged(Activity activity, boolean hasFocus) {
        Logger.log("onActivityWindowFocusChanged --> " + activity + " , " + hasFocus);
        PluginActivityLifeCycle.getInstance().onWindowFocusChanged(activity, hasFocus);
    }

    public void onActivityConfigurationChanged(Activity activity, android.content.res.Configuration newConfig) {
        Logger.log("onActivityConfigurationChanged --> " + activity + " , " + newConfig);
        PluginActivityLifeCycle.getInstance().onConfigurationChanged(activity, newConfig);
    }


    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.log("onActivitySaveInstanceState --> " + activity + " , " + outState);
        PluginActivityLifeCycle.getInstance().onSaveInstanceState(activity, outState);
    }


    public void onActivityRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        Logger.log("onActivityRestoreInstanceState --> " + activity + " , " + savedInstanceState + " , " + persistentState);
        PluginActivityLifeCycle.getInstance().onRestoreInstanceState(activity, savedInstanceState, persistentState);
    }


    /**
     * onProxyCreate
     */
    public void onProxyApplicationCreate(Application application, Context context) {
        // Must run before init: it loads plugin info first, because getSdkParams reads from that,
        // and init reports 404101 while mSdkParams is null.
        Logger.log("onProxyApplicationCreate , Application : " + application + " , Context : " + context);
        // 加载插件
        PluginFactory.getInstance().loadPluginInfo(context);

        // 崩溃上报
        CrashReportManager.getInstance().onProxyCreate(application, context);

        // 获取Sdk参数
        mSdkParams = PluginFactory.getInstance().getSdkParams(context);
        Logger.log("SdkParams : " + mSdkParams);

        //初始化OaId    如果没有勾选不收集，才请求OaID
        if (CacheConfig.isGrantedPreAuthor(context)) {
            Logger.log("init OaId onCreate");
            MsaManager.getInstance().onApplicationCreate(application, context);
        }

        //渠道Application初始化
        if (channelProxyListener != null) {
            Bundle bundle = MetaDataUtils.getAllMetaData(context);
            Logger.log("MetaData : " + bundle);
            channelProxyListener.onProxyCreate(application, context, bundle);
        }

        // These application-wide activity callbacks only write debug logs; the real lifecycle
        // forwarding goes through the onActivity* methods above.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Logger.debug("onActivityCreated --> " + activity.getLocalClassName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Logger.debug("onActivityStarted --> " + activity.getLocalClassName());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.debug("onActivityResumed --> " + activity.getLocalClassName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Logger.debug("onActivityPaused --> " + activity.getLocalClassName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Logger.debug("onActivityStopped --> " + activity.getLocalClassName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Logger.debug("onActivitySaveInstanceState --> " + activity.getLocalClassName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Logger.debug("onActivityDestroyed --> " + activity.getLocalClassName());
            }
        });
    }


    /**
     * onProxyAttachBaseContext
     */
    public void onProxyApplicationAttachBaseContext(Application application, Context context) {

        Logger.log("onProxyApplicationAttachBaseContext , Application : " + application + " , Context : " + context);

        // 解决Android9.0弹框
        ClassUtils.getInstance().closeAndroidPDialog(context);

        //设置是否打印Logger
        BaseLogger.setPrinterLog(CommonConfigs.isPrintLogger(context));

        // 崩溃上报
        CrashReportManager.getInstance().onProxyAttachBaseContext(application, context);

        //初始化OaId    如果没有勾选不收集，才请求OaID
        if (CacheConfig.isGrantedPreAuthor(context)) {
            Logger.log("init OaId onAttachBaseContext");
            MsaManager.getInstance().onApplicationAttachBaseContext(context);
        }
        // 渠道Application
        initProxyChannelApplication(context);

        //渠道Application
        if (channelProxyListener != null) {
            channelProxyListener.onProxyAttachBaseContext(application, context);
        }
    }

    /**
     * onProxyTerminate
     * （通常不会被调用，模拟器手动模拟）
     */
    public void onProxyApplicationTerminate(Application application) {
        Logger.log("onProxyApplicationTerminate , Application : " + application);
        // Only forwarded when a channel proxy listener was created; exceptions from it are logged,
        // not rethrown.
        try {
            if (channelProxyListener != null) {
                channelProxyListener.onProxyTerminate(application);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * onProxyConfigurationChanged
     */
    public void onProxyApplicationConfigurationChanged(Application application, android.content.res.Configuration newConfig) {

        Logger.log("onProxyApplicationConfigurationChanged , Application : " + application + " , Configuration : " + newConfig);

        try {
            if (channelProxyListener != null) {
                channelProxyListener.onProxyConfigurationChanged(application, newConfig);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    // ============================================== 渠道初始化 ==============================================


    private void initProxyChannelApplication(Context context) {
        Logger.log("initProxyChannelApplication  , " + context);
        try {
            // 渠道代理Application类名，需实现 IApplicationProxyListener
            String CHANNEL_SDK_APPLICATION = MergeConfigs.getChannelSdkApplicationProxy(context);
            Logger.log("Channel Proxy Application Name : " + CHANNEL_SDK_APPLICATION);
            if (TextUtils.isEmpty(CHANNEL_SDK_APPLICATION)) {
                return;
            }
            channelProxyListener = (IApplicationProxyListener) ClassUtils.getInstance().loadClass(context, CHANNEL_SDK_APPLICATION).newInstance();
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    // ============================================== 分发接口 ==============================================

    /**
     * 获取主渠道和子渠道
     */
    private void initChannelInfo() {
        Logger.log("initChannelInfo --> isInited : " + isInit + " ,  GameVersion : " + getGameVersion() + " , MergeSdkVersion : " + getSdKVersion());
        // Guard that makes repeated init calls harmless once onInit has run; onReInit clears
        // isInit to get past it.
        if (isInit) {
            Logger.log("Sdk has Inited");
            return;
        }

        //是否是模拟器
        isSimulator = SimulatorManager.getInstance().isSimulator(mActivity);
        Logger.log("isSimulator : " + isSimulator + "\n" + SimulatorManager.getInstance().getDetectInfo());
        isGameEmergency = MergeConfigs.isGameEmergency(mActivity);
        Logger.log("isGameEmergency: " + isGameEmergency);

        ApiManager.getInstance().init(mActivity);
        ApiManager.getInstance().initChannelInfo(mActivity, new IApiCallback() {
            @Override
            public void onSuccess(String code, String msg) {
                // Order matters: the raw text is stored, then parsed into the channel, update and
                // ad fields that postActive and initPlugin read. isInit is not set here; onInit
                // does that.
                setChannelInfo(msg);
                Logger.log("Channel Info : " + channelInfo);
                // 解析渠道信息
                parseChannelResult(msg);
                Logger.log("LocalChannelId : " + localChannelId + " , SdkChannelId : " + sdkChannelId + " , SdkPayChannelId : " + sdkPayChannelId);
                Logger.log("LocalSubChannelId : " + localSubChannelId + " , SdkSubChannelId : " + sdkSubChannelId + " , SdkPaySubChannelId : " + sdkPaySubChannelId);

                // 激活
                postActive();

                // 初始化插件
                initPlugin();
            }

            @Override
            public void onFailed(String msg) {
                // A failed channel info request goes through onResult as 404101, which also
                // handles a pending update screen.
                isInit = false;
                onResult(404101, msg);
            }
        });
    }

    public void initPlugin() {
        Logger.log("init Plugin");
        try {
            //初始化用户模块
            PluginUser.getInstance().init(mActivity);

            if (MergeConfigs.isShowAdvertise(mActivity)) {
                // Ad config is required once ads are enabled: a null, empty or "[]" advertInitData
                // is reported as 404110 and no ad platform is initialised.
                if (!TextUtils.isEmpty(advertInitData) && !advertInitData.equals("[]")) {
                    MergeAdsPlatformInitConfig mergeAdsPlatformInitConfig = new MergeAdsPlatformInitConfig();
                    List<MediationAdapterConfig> configList = new ArrayList<MediationAdapterConfig>();
                    JSONObject jsonObject = new JSONObject(advertInitData);

                    Iterator iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        JSONObject childJson = jsonObject.getJSONObject((String) iterator.next());
                        Logger.log("Child Data : " + childJson);
                        if (null == childJson) {
                            continue;
                        }
                        // mediaParameterList holds JSON as a string, so it is parsed a second
                        // time. Missing media fields become empty strings, while a missing
                        // ADPlatformID throws and ends the whole plugin setup through the outer
                        // catch.
                        JSONObject paramJson = new JSONObject(childJson.getString("mediaParameterList"));
                        Logger.log("Params Data : " + paramJson);

                        MediationAdapterConfig mediationAdapterConfig = new MediationAdapterConfig();
                        String adPlatformID = childJson.getString("ADPlatformID");

                        mediationAdapterConfig.setAdPlatform(AdPlatform.fromId(adPlatformID));
                        mediationAdapterConfig.setAppId(paramJson.optString("mediaAppID", ""));
                        mediationAdapterConfig.setAppKey(paramJson.optString("mediaAppKey", ""));
                        mediationAdapterConfig.setAppName(paramJson.optString("mediaAppName", ""));
                        configList.add(mediationAdapterConfig);
                    }
                    mergeAdsPlatformInitConfig.setMediationAdapterConfigList(configList);
                    //初始化广告
                    PluginAdvertise.getInstance().init(mActivity, mergeAdsPlatformInitConfig);
                } else {
                    onResult(404110, "广告配置错误");
                }
            }

            //初始化游戏内验证插件
            if (isGameEmergency) {
                // The emergency init is looked up by name; if the class or method is missing, null
                // comes back and the step is skipped.
                Method method = invokeEmergencyMethod("init");
                if (null != method) {
                    method.invoke(mEmergencyManager, mActivity);
                }
            }

            //初始化分享模块
            if (MergeConfigs.isShowShare(mActivity)) {
                PluginShare.getInstance().init(mActivity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // ============================================== 游戏内验证相关 ==============================================


    public Object getEmergencyManager() {
        try {
            // The manager class is loaded by its fixed name. If it is not on the classpath the
            // error is logged, null is returned, and the reflective call sites then do nothing.
            if (mEmergencyManager == null) {
                Class emergencyManagerClass = Class.forName("com.zennerel.extension.emergency.Manager");
                mEmergencyManager = emergencyManagerClass.newInstance();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return mEmergencyManager;
    }


    // 通过反射获取游戏内验证模块的方法
    final Method invokeEmergencyMethod(String methodName) {
        // Each supported name maps to one fixed parameter list, and getDeclaredMethod matches only
        // methods declared on the manager's own class. An unknown name or a failed lookup returns
        // null, which every caller checks before invoking.
        Logger.log("invoke EmergencyManager Method : " + methodName);
        Method mMethod = null;
        try {
            if (mEmergencyManager == null) {
                mEmergencyManager = getEmergencyManager();
            }
            Logger.log("EmergencyManager : " + mEmergencyManager);
            if (mEmergencyManager == null) {
                return null;
            }
            if ("init".equals(methodName)) {
                mMethod = mEmergencyManager.getClass().getDeclaredMethod(methodName, Activity.class);
            } else if ("login".equals(methodName)) {
                mMethod = mEmergencyManager.getClass().getDeclaredMethod(methodName, Activity.class, ILoginCallback.class);
            } else if ("realname".equals(methodName)) {
                mMethod = mEmergencyManager.getClass().getDeclaredMethod(methodName, Activity.class, String.class, String.class, IRealNameCallback.class);
            } else if ("pay".equals(methodName)) {
                mMethod = mEmergencyManager.getClass().getDeclaredMethod(methodName, Activity.class, MergePayParams.class, MergeUserResult.class);
            } else if ("onDestroy".equals(methodName)) {
                mMethod = mEmergencyManager.getClass().getDeclaredMethod(methodName);
            } else if ("onActivityResult".equals(methodName)) {
                mMethod = mEmergencyManager.getClass().getDeclaredMethod(methodName, MergePayParams.class, int.class, int.class, Intent.class);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return mMethod;
    }


    // ============================================== 其他 ==============================================


    public void showToast(final String msg) {
        Logger.log("Show Toast , " + msg);
        // Only shows a toast when an activity has been registered by init.
        if (mActivity != null)
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }


    // ============================================== private method ==============================================

    /**
     * 检查初始化状态
     *
     */
    private boolean checkInitState() {
        if (isInit) {
            return true;
        } else {
            Logger.log("checkInitState --> isShowReInitDialog : " + isShowReInitDialog);
            // Besides returning false, an uninitialised state shows the re-init dialog when the
            // config enables it; every init-gated entry point therefore can raise that dialog.
            if (isShowReInitDialog) {
                showReInitDialog();
            }
            return false;
        }
    }

    /**
     * 检查登陆状态
     */
    private boolean checkLoginState() {
        try {
            Logger.log("checkLoginState --> isLogin : " + isLogin + " , loginResult : " + currentUser);
            // Both the flag and the user object are required, so a success flag without a parsed
            // user still counts as logged out.
            if (isLogin && currentUser != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * 显示游戏更新页面
     */
    private void showUpdate() {
        Logger.log("Show Update  , " + isForceUpdate + " , Url :" + updateDownloadUrl);
        try {
            // UpdateGameActivity is started from mActivity on the main thread with the transition
            // animation disabled; it reads its data through the getters here.
            runOnMainThread(() -> {
                Intent intent = new Intent(mActivity, UpdateGameActivity.class);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(0, 0);
            });
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 客户端下单
     *
     */
    private void clientOrder(final MergePayParams payParams) {
        Logger.log("Client Order : " + payParams);
        try {
            // Prices are sent in hundredths. For a price of 6 and a buy count of 2, money is 600
            // and total is 1200. A non-numeric user id makes parseInt throw, and the order is
            // abandoned with only a log entry.
            OrderParams orderParams = new OrderParams();
            orderParams.setUid(Integer.parseInt(currentUser.getUserId()));
            orderParams.setNums(payParams.getBuyNum());
            orderParams.setMoney(payParams.getPrice() * 100);
            orderParams.setTotal(payParams.getPrice() * payParams.getBuyNum() * 100);
            orderParams.setGameOrder(payParams.getOrderId());
            orderParams.setProductId(payParams.getProductId());
            orderParams.setProductName(payParams.getProductName());
            orderParams.setProductType(payParams.getProductType());
            orderParams.setRoleId(payParams.getRoleId());
            orderParams.setRoleName(payParams.getRoleName());
            orderParams.setRoleLevel(payParams.getRoleLevel());
            orderParams.setServerId(payParams.getServerId());
            orderParams.setServerName(payParams.getServerName());
            orderParams.setNotifyUrl(payParams.getPayNotifyUrl());
            orderParams.setExtension(payParams.getExtension());
            // The captured login data goes with the order when either the local or the server
            // login channel is 15.
            if (localChannelId == 15 || sdkChannelId == 15) {
                orderParams.setySdkLoginData(ySdkLoginResultData);
            }
            orderParams.setPayLevel(payParams.getPayLevel());
            Logger.log("Order Params : " + orderParams);
            ApiManager.getInstance().clientOrder(mActivity, orderParams, new IApiCallback() {
                @Override
                public void onSuccess(String code, String msg) {
                    try {
                        JSONObject json = new JSONObject(msg);
                        // The server response carries the real pay channel, the SDK order id, the
                        // two extension strings and a Base64-encoded notify URL. These fill
                        // payParams before switchPay; a parse error stops the payment with only a
                        // printed stack trace.
                        sdkPayChannelId = json.optInt("sdkChannelID", 0);
                        sdkPaySubChannelId = json.optString("subChannelId");
                        String mergeOrderId = json.optString("orderID");
                        String extension = json.optString("extension");
                        String usExtension = json.optString("usExtension");
                        String notifyUrl = new String(Base64.decode(json.optString("notifyUrl")));

                        payParams.setMergeOrderId(mergeOrderId);
                        payParams.setExtension(extension);
                        payParams.setUsExtension(usExtension);
                        payParams.setPayNotifyUrl(notifyUrl);
                        payParams.setUserName(currentUser.getUserName());
                        switchPay(payParams);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    MergeManager.getInstance().onResult(404104, "获取订单失败 , " + msg);
                }
            });
        } catch (Exception e) {
            Logger.error(e);
        }


    }

    /**
     * 服务端下单
     *
     */
    private void serverOrder(final MergePayParams payParams) {
        Logger.log("Server Order : " + payParams);
        try {
            OrderParams orderParams = new OrderParams();
            // For server orders, the game's order id is sent as the SDK order id, and the server
            // returns the order details.
            String mergeOrder = payParams.getOrderId();
            orderParams.setMergeOrder(mergeOrder);
            if (localChannelId == 15 || sdkChannelId == 15) {
                orderParams.setySdkLoginData(ySdkLoginResultData);
            }
            Logger.log("Order Params : " + orderParams);
            ApiManager.getInstance().serverOrder(mActivity, orderParams, new IApiCallback() {
                @Override
                public void onSuccess(String code, String msg) {
                    try {
                        JSONObject json = new JSONObject(msg);
                        sdkPayChannelId = json.optInt("sdkChannelID", 0);
                        sdkPaySubChannelId = json.optString("subChannelId");
                        String extension = json.optString("extension");
                        String usExtension = json.optString("usExtension");
                        String roleId = json.optString("roleID");
                        String roleName = json.optString("roleName");
                        String roleLevel = json.optString("roleLevel");

                        String serverId = json.optString("serverID");
                        String serverName = json.optString("serverName");

                        String productId = json.optString("productID");
                        String productName = json.optString("productName");
                        String productLevel = json.optString("payLevel");
                        // The server's money field is in hundredths: "600" becomes 6.0. Missing or
                        // non-numeric money or nums throw, and the payment stops in the catch.
                        float money = Float.parseFloat(json.optString("money")) / 100;
                        int nums = Integer.parseInt(json.optString("nums"));
                        String payNotifyUrl = new String(Base64.decode(json.optString("notifyUrl")));

                        payParams.setMergeOrderId(mergeOrder);
                        payParams.setProductId(productId);
                        payParams.setProductName(productName);
                        payParams.setPrice(money);
                        payParams.setBuyNum(nums);
                        payParams.setRoleId(roleId);
                        payParams.setRoleName(roleName);
                        payParams.setRoleLevel(roleLevel);
                        payParams.setServerId(serverId);
                        payParams.setServerName(serverName);

                        // Server orders always carry a ratio of 10, overwriting whatever the game
                        // passed.
                        payParams.setRatio(10);
                        // 透传参数
                        payParams.setPayLevel(productLevel);
                        payParams.setExtension(extension);
                        payParams.setUsExtension(usExtension);
                        // 支付回调地址
                        payParams.setPayNotifyUrl(payNotifyUrl);

                        switchPay(payParams);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    MergeManager.getInstance().onResult(404104, "获取订单失败 , " + msg);
                }
            });

        } catch (Exception e) {
            Logger.error(e);
        }

    }

    /**
     * 转真实支付
     */
    private void switchPay(MergePayParams payParams) {
        Logger.log("Switch Pay : " + payParams);
        try {
//          透传数据
            String extension = payParams.getExtension();
//          额外透传数据
            String usExtension = payParams.getUsExtension();

            String userName = "";
            // The pay username follows the same app id, sub-channel and SDK user id pattern cut to
            // 30 characters, but it uses localSubChannelId and is not lowercased. Outside
            // emergency mode, when the server login channel is 2 and the local one is not, the SDK
            // user name is used instead.
            if (this.isGameEmergency) {

                userName = mergeAppId + "_" + localSubChannelId + "_" + currentUser.getSdkUserId();
                if (userName.length() > 30) {
                    userName = userName.substring(0, 30);
                }
            } else {
                if (sdkChannelId == 2 && localChannelId != 2) {
                    userName = currentUser.getSdkUserName();
                } else {
                    userName = mergeAppId + "_" + localSubChannelId + "_" + currentUser.getSdkUserId();
                    if (userName.length() > 30) {
                        userName = userName.substring(0, 30);
                    }
                }
            }
            Logger.log("UserName : " + userName + " , Extension : " + extension + " , UsExtension : " + usExtension);
            // The order's extension is JSON whose param field holds the game's own pass-through
            // string in Base64. It is replaced by the decoded text; an empty extension passes
            // through unchanged.
            if (!TextUtils.isEmpty(extension)) {
                JSONObject jsonObject = new JSONObject(extension);
                extension = new String(Base64.decode(jsonObject.optString("param", "")));
            }

            // Extension 为CP创建订单时传入的透传字符串
            // UsExtension 为SDK额外添加透传字符串
            payParams.setUserName(userName);
            payParams.setExtension(extension);
            payParams.setUsExtension(usExtension);
            payParams.setPayCooperation(String.valueOf(localChannelId));
            // Emergency payments go to the emergency manager with the current user. All others go
            // to the pay plugin, after recording whether the pay channel differs from the local
            // one.
            if (isGameEmergency) {
                Method method = invokeEmergencyMethod("pay");
                if (null != method) {
                    method.invoke(mEmergencyManager, mActivity, payParams, currentUser);
                }
            } else {

                isSwitchPay = localChannelId != sdkPayChannelId;
                Logger.log("isSwitchPay : " + isSwitchPay);
                PluginPay.getInstance().pay(payParams);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 激活接口
     */
    private void postActive() {
        Logger.log("Post Active");
        try {
            // Activation is posted once per installation. Success stores the flag that
            // hasPostActivate checks, and a failure stores false so the next init tries again.
            if (MergeConfigs.hasPostActivate(mActivity)) {
                Logger.log("Activate State has Posted");
                return;
            }
            ApiManager.getInstance().active(new IApiCallback() {
                @Override
                public void onSuccess(String code, String msg) {
                    SharedPreferencesUtils.saveCacheData(mActivity, "MergeSdk", "hasPostActivate", true);
                }

                @Override
                public void onFailed(String msg) {
                    Logger.log("Active is null, please retry init method");
                    SharedPreferencesUtils.saveCacheData(mActivity, "MergeSdk", "hasPostActivate", false);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 心跳上报
     */
    private void doHeartbeat() {
        Logger.log("Heart Beat");
        try {
            if (mHeartBeatService != null) {
                mHeartBeatService.shutdown();
                mHeartBeatService = null;
            }
            // One worker thread runs the beat immediately and then once a minute. Each beat sends
            // mUserExtraData, which stays null until submitExtraData, and beats taken while logged
            // out skip the request.
            mHeartBeatService = Executors.newScheduledThreadPool(1);
            mHeartBeatService.scheduleAtFixedRate(() -> {
                try {
                    Logger.log("心跳 --> " + System.currentTimeMillis());
                    if (checkLoginState()) {
                        ApiManager.getInstance().heartbeat(mUserExtraData, new IApiCallback() {
                            @Override
                            public void onSuccess(String code, String msg) {
                                if (TextUtils.isEmpty(msg)) {
                                    Logger.log("HeartBeat is null, please retry init method");
                                    return;
                                }
                                Logger.log("心跳上报 : Success , " + code);
                            }

                            @Override
                            public void onFailed(String msg) {
                                Logger.log("心跳上报 : Failed , " + msg);
                            }
                        });
                    } else {
                        Logger.log("心跳失败 --> 当前用户尚未登录");
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }, 0, 1, TimeUnit.MINUTES);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析登陆结果
     */
    private MergeUserResult parseLoginResult(String loginResult) {
        Logger.log("Parse Login Result : " + loginResult);
        try {
            JSONObject jsonObject = new JSONObject(loginResult);
            // 获取shellGame的extension内容--包含了游戏URL
            if (MergeConfigs.isShellGame(mActivity)) {
                String gameInfo = jsonObject.optString("extension", "");
                if (!TextUtils.isEmpty(gameInfo)) {
                    setGameUrl(new String(Base64.decode(gameInfo)));
                }
            }

            // Missing fields fall back to "0" for ids, empty strings for names, token and
            // extension, and 0 for the numeric fields.
            MergeUserResult loginResultBo = new MergeUserResult(
                    //合作商地区ID
                    jsonObject.optString("channelId", "0"),
                    //合作商用户ID
                    jsonObject.optString("userID", "0"),
                    //merge用户ID
                    jsonObject.optString("sdkUserID", "0"),
                    //合作商用户名
                    jsonObject.optString("username", ""),
                    //merge用户名
                    jsonObject.optString("sdkUserName", ""),
                    //token
                    jsonObject.optString("token", ""),
                    //登陆时间
                    jsonObject.optInt("loginTime", 0),
                    //注册时间
                    jsonObject.optInt("regTime", 0),
                    //是否注册成功
                    jsonObject.optInt("isReg", 0),
                    //是否有第二天登陆的获取
                    jsonObject.optInt("isNextDayLogin", 0),
                    //额外扩展字段
                    jsonObject.optString("extension", ""));
            return loginResultBo;
        } catch (Exception e) {
            Logger.error(e);
        }
        // Any parse failure returns an empty MergeUserResult instead of null, so onLoginResult can
        // still call methods on it.
        return new MergeUserResult();
    }

    /**
     * 解析配置信息(子渠道信息)
     */
    private void parseChannelResult(String channelInfo) {
        Logger.log("Parse Channel Result : " + channelInfo);
        try {
            JSONObject json = new JSONObject(channelInfo);
            int sdkChannelInt = json.optInt("sdkChannelID", 0);
            String sdkSubChannelInit = json.optString("subChannelId");
            // 渠道ID
            sdkChannelId = sdkChannelInt;
            // 子渠道信息
            sdkSubChannelId = sdkSubChannelInit;
            // 更新支付渠道
            sdkPayChannelId = sdkChannelInt;
            sdkPaySubChannelId = sdkSubChannelInit;

            isSwitchLogin = (localChannelId != sdkChannelInt);
            Logger.log("isSwitchLogin : " + isSwitchLogin);
            // 游戏内验证中的配置信息
            if (isGameEmergency) {
                // In emergency mode the extension is only logged, and non-empty user and pwd
                // values are stored in the MergeSdk preferences.
                String extension = json.optString("extension");
                if (!TextUtils.isEmpty(extension)) {
                    Logger.log("extension : " + new String(Base64.decode(extension)));
                }
                String username = json.optString("user");
                String password = json.optString("pwd");
                Logger.log("username : " + username);
                if (!TextUtils.isEmpty(username)) {
                    SharedPreferencesUtils.saveCacheData(mActivity, "MergeSdk", "username", username);
                }
                if (!TextUtils.isEmpty(password)) {
                    SharedPreferencesUtils.saveCacheData(mActivity, "MergeSdk", "password", password);
                }
            }
            // isUpdateGame and isUpdate are read with getString, so a missing key throws. Parsing
            // then stops here, leaving the update URL and the ad init data unset.
            isUpDateGame = json.getString("isUpdateGame").equals("1");
            isForceUpdate = json.getString("isUpdate").equals("1");
            Logger.log("isUpDateGame : " + isUpDateGame + " , isForceUpdate : " + isForceUpdate);
            if (isUpDateGame) {
                // The update URL arrives Base64-encoded and also URL-encoded, so it is decoded in
                // two steps before being stored.
                String downloadUrl = new String(Base64.decode(json.optString("updateURL", "")));
                updateDownloadUrl = URLDecoder.decode(new String(downloadUrl.getBytes(), StandardCharsets.UTF_8), "UTf-8");
                Logger.log("Update Download Url : " + updateDownloadUrl);
            }
            String advertiseInit = json.optString("adInitParams", "");
            // Only a non-empty adInitParams replaces advertInitData; otherwise any earlier value
            // is kept.
            if (advertiseInit != null && advertiseInit.length() > 0) {
                advertInitData = new String(Base64.decode(advertiseInit));
                Logger.log("Advertising InitData : " + advertInitData);
            }
            String adExtension = json.optString("adExtension");
            if (!TextUtils.isEmpty(adExtension)) {
                Logger.log("Advertising extension : " + new String(Base64.decode(adExtension)));
            }

        } catch (Exception e) {
            Logger.error(e);
        }

    }

    /**
     * 游戏内验证登录
     */
    private void usSignInLogin(String username, String password, String message) {
        Logger.log("UsSignIn Login --> Username : " + username + " , message : " + message);
        try {
            //显示弹框
            MergeManager.getInstance().showLoadingDialog(MergeManager.getInstance().getActivity(), message);

            ApiManager.getInstance().emergencyLogin(username, password, new IApiCallback() {
                @Override
                public void onSuccess(String code, String msg) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        // A response without isRealName counts as real-name verified; when the
                        // field is present, only the value 1 does.
                        boolean isReal = false;
                        if (jsonObject.has("isRealName")) {
                            isReal = jsonObject.getInt("isRealName") == 1;
                        } else {
                            isReal = true;
                        }
                        if (isReal) {
                            // Credentials are cached only after a verified login, so the next
                            // login() call can sign in without asking.
                            SharedPreferencesUtils.saveCacheData(mActivity, "GameEmergency", "username", username);
                            SharedPreferencesUtils.saveCacheData(mActivity, "GameEmergency", "password", password);
                            // 内部验证登录成功，保存登录信息后处理登录结果
                            MergeManager.getInstance().onLoginResult(msg);
                        } else {
                            // 关闭弹框
                            MergeManager.getInstance().dismissLoadingDialog();
                            // An unverified user is sent to the emergency manager's real-name
                            // form; its result re-enters through usSignInRealName with the same
                            // credentials.
                            Method method = invokeEmergencyMethod("realname");
                            if (null == method) {
                                return;
                            }
                            method.invoke(mEmergencyManager, mActivity, username, password, (IRealNameCallback) (username12, password12, name, idCode) -> usSignInRealName(username12, password12, name, idCode, "实名认证中..."));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    // 关闭弹框
                    MergeManager.getInstance().dismissLoadingDialog();
                    // Login failures use the same 404103 code as an uninitialised login attempt,
                    // with the server message appended.
                    MergeManager.getInstance().onResult(404103, "登录失败 , " + msg);
                }
            });
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    /**
     * 游戏内验证实名
     */
    final void usSignInRealName(String username, String password, String name, String idCode, String message) {
        Logger.log("UsSignIn RealName --> Username : " + username + " , message : " + message);
        try {
            //显示弹框
            MergeManager.getInstance().showLoadingDialog(MergeManager.getInstance().getActivity(), message);

            ApiManager.getInstance().emergencyRealName(username, password, name, idCode, new IApiCallback() {
                @Override
                public void onSuccess(String code, String msg) {
                    SharedPreferencesUtils.saveCacheData(mActivity, "GameEmergency", "username", username);
                    SharedPreferencesUtils.saveCacheData(mActivity, "GameEmergency", "password", password);
                    // 游戏内验证实名成功，保存登录信息后处理登录结果
                    MergeManager.getInstance().onLoginResult(msg);
                }

                @Override
                public void onFailed(String msg) {
                    // 关闭弹框
                    MergeManager.getInstance().dismissLoadingDialog();
                    MergeManager.getInstance().onResult(404103, "实名认证失败 , " + msg);
                }
            });
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    /**
     * 重新初始化弹框
     */
    public void showReInitDialog() {
        Logger.log("Show ReInit Dialog ");
        DialogConfig dialogConfig = new DialogConfig("Sdk初始化尚未成功,是否重新初始化?");
        dialogConfig.setCancelText("退出游戏");
        dialogConfig.setSubmitText("重新初始化");
        // Cancel ends the session like an exit, clearing init and login state. Submit calls
        // onReInit, which requests channel info again with the current activity.
        showMessageDialog(mActivity, dialogConfig, new IMessageDialogCallback() {
            @Override
            public void onCancelClick() {
                // 退出游戏
                MergeManager.getInstance().onExitResult();
            }

            @Override
            public void onSubmitClick() {
                // 重新初始化
                MergeManager.getInstance().onReInit();
            }
        });
    }

    // ============================================== Dialog ==============================================

    /**
     * 注销弹框
     */
    private void showLogoutDialog(final Activity activity) {
        // Both dialogs are built and shown on the main thread from the activity the caller passed,
        // not necessarily mActivity.
        runOnMainThread(() -> {
            AccountLogoutDialog accountLogoutDialog = new AccountLogoutDialog(activity);
            accountLogoutDialog.show();
        });

    }

    /**
     * 退出弹框
     */
    private void showExitDialog(final Activity activity) {
        runOnMainThread(() -> {
            ExitGameDialog exitGameDialog = new ExitGameDialog(activity);
            exitGameDialog.show();
        });
    }

    /**
     * 显示消息提示弹框
     */
    public void showMessageDialog(final Activity activity, final DialogConfig dialogConfig, final IMessageDialogCallback callback) {
        runOnMainThread(() -> {
            // Only one message dialog is kept: a visible one is dismissed before the new one
            // replaces it. A null callback is swapped for one that only logs the clicks.
            if (null != mMessageDialog && mMessageDialog.isShowing()) {
                mMessageDialog.dismiss();
            }
            if (callback == null) {
                mMessageDialog = new MessageDialog(activity, dialogConfig, new IMessageDialogCallback() {
                    @Override
                    public void onCancelClick() {
                        Logger.log("Cancel Click");
                    }

                    @Override
                    public void onSubmitClick() {
                        Logger.log("Submit Click");
                    }
                });
            } else {
                mMessageDialog = new MessageDialog(activity, dialogConfig, callback);
            }
            mMessageDialog.show();
        });
    }

    /**
     * 显示加载动画
     */
    public void showLoadingDialog(final Activity activity, String message) {
        // Builds and shows the new dialog on the main thread and keeps it in mLoadingDialog for
        // dismissLoadingDialog.
        runOnMainThread(() -> {
            dismissLoadingDialog();
            mLoadingDialog = new LoadingDialog(activity, message);
            mLoadingDialog.show();
        });
    }

    /**
     * 关闭加载动画弹框
     */
    public void dismissLoadingDialog() {
        runOnMainThread(() -> {
            // Does nothing when no loading dialog exists or it is already hidden, so calling it on
            // paths that never showed one is harmless.
            if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });
    }

    //--------------------------------------------getter和setter---------------------------------------------------
    public Activity getActivity() {
        return mActivity;
    }

    /**
     * 获取游戏版本号
     */
    public String getGameVersion() {
        // Falls back to "1" when no params are loaded or GAME_VERSION is absent.
        if (mSdkParams != null && mSdkParams.contains("GAME_VERSION")) {
            return mSdkParams.getString("GAME_VERSION");
        }
        return "1";// 默认值
    }

    /**
     * 获取游戏名字
     */
    public String getGameName() {
        // GAME_NAME from the params comes first, then the app_name string resource of mActivity;
        // with neither, an empty string.
        if (mSdkParams != null && mSdkParams.contains("GAME_NAME")) {
            return mSdkParams.getString("GAME_NAME");
        }
        if (mActivity == null) {
            return "";
        }
        return mActivity.getResources().getString(ResourceHelper.getStringId(mActivity, "app_name"));
    }

    /**
     * 获取Sdk版本
     */
    public String getSdKVersion() {
        return "5.2.6.3";
    }

    public String getMergeAppId() {
        return mergeAppId;
    }

    public String getMergeAppKey() {
        return mergeAppKey;
    }

    /**
     * 大渠道参数
     *
     * @deprecated 请使用getLocalChannelId()
     */
    @Deprecated
    public String getMergeChannel() {
        // Returns the same value as getLocalChannelId, only as a string.
        return String.valueOf(localChannelId);
    }

    /**
     * 获取子渠道
     *
     * @deprecated 请使用getLocalSubChannelId()
     */
    @Deprecated
    public String getSubChannelId() {
        return localSubChannelId;
    }

    /**
     * 获取SDK通用渠道（大渠道）
     */
    public int getLocalChannelId() {
        return localChannelId;
    }

    /**
     * 获取SDK通用子渠道
     */
    public String getLocalSubChannelId() {
        return localSubChannelId;
    }

    /**
     * 获取Sdk登陆真实的大渠道
     */
    public int getSdkChannelId() {
        return sdkChannelId;
    }

    /**
     * 获取Sdk登陆真实的子渠道
     */
    @Deprecated
    public String getSubSdkChannel() {
        return sdkSubChannelId;
    }

    /**
     * 获取游戏内验证渠道（大渠道）
     */
    public int getSignInChannelId() {
        return signInChannelId;
    }

    /**
     * 获取游戏内验证渠道（子渠道）
     */
    public String getSignInSubChannelId() {
        return signInSubChannelId;
    }

    /**
     * 获取Sdk登陆真实子渠道
     */
    public String getSdkSubChannelId() {
        return sdkSubChannelId;
    }

    /**
     * 获取Sdk支付真实渠道（大渠道）
     */
    public int getSdkPayChannelId() {
        return sdkPayChannelId;
    }

    /**
     * 获取Sdk支付真实子渠道
     */
    public String getSdkPaySubChannelId() {
        return sdkPaySubChannelId;
    }


    public String getUserAgent() {
        return userAgent;
    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }

    public String getUpdateDownloadUrl() {
        return updateDownloadUrl;
    }

    /**
     * 获取配置消息
     */
    public String getChannelInfo() {
        return channelInfo;
    }

    /**
     * 获取登陆对象
     */
    public MergeUserResult getCurrentUser() {
        return currentUser;
    }

    public boolean isGameEmergency() {
        return isGameEmergency;
    }

    public boolean isSwitchLogin() {
        return isSwitchLogin;
    }

    public boolean isSwitchPay() {
        return isSwitchPay;
    }

    public void setUpDateGame(boolean upDateGame) {
        isUpDateGame = upDateGame;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setChannelInfo(String channelInfo) {
        // Holds the raw channel info text; an emergency login replaces it with the JSON rebuilt in
        // onLoginResult.
        this.channelInfo = channelInfo;
    }
}
