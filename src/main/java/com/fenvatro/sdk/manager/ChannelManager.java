/*
 * Runs a game SDK session through one lazily created shared instance. init loads domain and server
 * configuration, then marks the instance ready after a short delay. login, role reporting and
 * payment are gated on init and login state, and login and payment pass through phone-binding and
 * real-name steps before the matching on*Result method finishes them. Those callbacks update
 * shared fields such as currentLoginAccount, isLogin and the heartbeat executor, then notify the
 * registered IChannelListener. Most of them run on the UI thread of mActivity, which init assigns,
 * so init must run before them.
 */
package com.fenvatro.sdk.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.interfaces.listener.IChannelListener;
import com.fenvatro.sdk.models.SdkConfigInfo;
import com.fenvatro.sdk.models.account.LocalAccount;
import com.fenvatro.sdk.models.account.ResultAccount;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.extraData.ChannelExtraDataType;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.models.operation.BindingPhoneOperationType;
import com.fenvatro.sdk.models.operation.RealNameOperationType;
import com.fenvatro.sdk.models.redPacket.RedPacketConfig;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.extension.common.manager.MsaManager;
import com.zennerel.extension.common.models.ChannelInfo;
import com.zennerel.extension.common.utils.AssetsUtils;
import com.zennerel.extension.common.utils.ClassUtils;
import com.zennerel.extension.common.utils.CommonFunctionUtils;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;
import com.zennerel.extension.common.utils.UdIdUtils;
import com.zennerel.extension.payment.PayStrategyContext;
import com.zennerel.extension.payment.models.OrderInfo;
import com.zennerel.extension.payment.models.PayChannel;
import com.zennerel.extension.phoneauth.aliyun.AliyunPhoneAuth;
import com.zennerel.extension.phoneauth.base.common.AuthSDKConfig;
import com.zennerel.extension.treaty.manager.TreatyManager;
import com.zennerel.extension.treaty.models.TreatyType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ChannelManager {

    /**
     * volatile lets getInstance's double-checked locking publish a fully built instance, so no
     * other thread can see a half-constructed object.
     */
    private static volatile ChannelManager instance;

    /**
     * 是否初始化
     */
    private boolean isInit = false;

    /**
     * 是否登录
     */
    private boolean isLogin = false;

    /**
     * 当前上下文实例
     */
    Activity mActivity;

    /**
     * OrderInfo
     */
    private OrderInfo currentOrderInfo;

    /**
     * 当前渠道配置信息
     */
    private ChannelInfo mChannelInfo;

    /**
     * Sdk配置信息
     */
    SdkConfigInfo mConfigInfo;

    /**
     * Domain Config
     */
    private Map<String, String> domainConfig;

    /**
     * SDK Manager Listener
     */
    private IChannelListener mListener;

    /**
     * 当前登录账号信息
     */
    UserAccount currentLoginAccount;

    /**
     * 当前角色信息
     */
    private FawUserExtraData currentUserExtraData;

    /**
     * 红包配置信息
     */
    private RedPacketConfig mRedPacketConfig;

    /**
     * 心跳线程
     */
    private ScheduledExecutorService mHeartBeatService;

    /**
     * 数据埋点Session
     */
    private String eventTrackSessionId;

    /**
     * 下载列表
     */
    public HashMap<Long , String> downloadList;

    /**
     * Creates an empty channel info and empty domain and download maps, so their getters return
     * non-null values before init. getChannelId later replaces the channel info, and init replaces
     * the domain map.
     */
    private ChannelManager() {
        Logger.debug("Constructor");
        try {
            if (mChannelInfo == null) {
                mChannelInfo = new ChannelInfo();
            }
            if (domainConfig == null) {
                domainConfig = new HashMap<>();
            }
            if (downloadList == null){
                downloadList = new HashMap<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking: the unsynchronized null check keeps later calls cheap, and the
     * second check inside the lock stops two racing threads from each building an instance.
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set this before init completes, because onInit and the other UI-thread callbacks call
     * mListener without a null check.
     */
    public void setSdkListener(IChannelListener listener) {
        mListener = listener;
    }

    /**
     * 初始化秘钥信息
     *
     * @param activity Activity
     * @param appId    Appid
     * @param appKey   AppKey
     */
    public void init(final Activity activity, final String appId, final String appKey) {
        Logger.debug("Init --> " + activity + " , " + appId + " , " + appKey);
        // The Activity is stored first because the pay context, SQL, event tracking, the API
        // client and every later runOnUiThread call use it.
        this.mActivity = activity;
        //初始化支付管理
        PayStrategyContext.init(mActivity);
        //初始化UI
        UiManager.getInstance().showLoadingDialog(mActivity, "正在初始化，请稍后...");
        //初始化Sql
        SqlManager.getInstance().init(mActivity);
        //初始化域名配置
        domainConfig = AssetsUtils.getAssetPropConfig(mActivity, "domain_config.properties");
        // The domain map now holds only the properties from the asset file, so getDomainConfig
        // returns null for any key the file lacks.
        Logger.debug("Domain Config: " + domainConfig);
        //设置是否打开绑定
        SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "isAlreadyShowBindingAlipay", false);
        //初始化数据埋点
        eventTrackSessionId = UUID.randomUUID().toString();
        // One random session id per init call is passed to both event tracking and the API client,
        // so both tag their traffic with the same session.
        EventTrackManager.getInstance().init(mActivity, appId, appKey, eventTrackSessionId);
        //初始化网络
        ApiManager.getInstance().init(mActivity, appId, appKey, eventTrackSessionId);
        //初始化事件
        EventTrackManager.getInstance().trackEventInit();
        //获取服务器配置信息
        ApiManager.getInstance().switchState(new IApiCallback() {
            @Override
            public void onSuccess(final String configJson) {
                // Success path: the loading dialog from init is closed first, then the server JSON
                // becomes mConfigInfo.
                UiManager.getInstance().dismissLoadingDialog();
                // appId and appKey are set from init's arguments after Gson parsing, so values in
                // the server JSON for those fields are overwritten.
                mConfigInfo = new Gson().fromJson(configJson, SdkConfigInfo.class);
                mConfigInfo.setAppId(appId);
                mConfigInfo.setAppKey(appKey);
                //设置渠道名称和公司名称
                if (mConfigInfo.getSdkName() == null || TextUtils.isEmpty(mConfigInfo.getSdkName())) {
                    mConfigInfo.setSdkName(ChannelConfigs.getSdkName(mActivity));
                }
                if (mConfigInfo.getCompany() == null || TextUtils.isEmpty(mConfigInfo.getCompany())) {
                    mConfigInfo.setCompany(ChannelConfigs.getCompany(mActivity));
                }
                Logger.debug("SdkConfigInfo : " + mConfigInfo);
                //初始化一键登录
                initAliYunPhoneAuthConfig();
                // isInit becomes true only inside onInit, 300 ms later on the main looper. A login
                // call made in that gap sees mConfigInfo set but isInit false, so it gets code -2
                // with the not-initialised message.
                new Handler(Looper.getMainLooper()).postDelayed(() -> ChannelManager.this.onInit(), 300);
            }

            @Override
            public void onFailed(final String message) {
                UiManager.getInstance().dismissLoadingDialog();
                // A failed config request reports code -1 and leaves mConfigInfo and isInit as
                // they were. Gated calls therefore keep failing until init succeeds.
                onResult(-1, message);
            }
        });
    }

    /**
     * 登录
     */
    public void login() {
        // The login screen is chosen from local state; this method itself does not log in.
        Logger.debug("login --> isInit : " + isInit);
        // Without init, the result is code -2. With a live session, the result is also -2, but
        // with the already-logged-in message.
        if (checkInitState()) {
            //判断本地是否有账号
            if (checkLoginState()) {
                onResult(-2, "账号已登录");
            } else {
                //判断本地sql是否配置自动登录
                final boolean isAutoLogin = ChannelConfigs.isAutoLogin(mActivity);
                Logger.debug("isAutoLogin : " + isAutoLogin);
                //判断SQL是否有账号
                if (getLocalAccountList().size() > 0) {
                    final LocalAccount account = getLocalAccountList().get(0);
                    Logger.debug("Local Account : " + account);
                    // The auto-login screen appears only when both the stored account's flag and
                    // the ChannelConfigs auto-login setting are true. For example, a stored
                    // account with autoLogin true on a build where isAutoLogin is false gets the
                    // account login screen.
                    if (account.isAutoLogin()) {
                        if (isAutoLogin) {
                            UiManager.getInstance().showAutoLogin(mActivity);
                        } else {
                            UiManager.getInstance().showAccountLogin(mActivity);
                        }
                    }else{
                        UiManager.getInstance().showAccountLogin(mActivity);
                    }
                } else {
                    // With no stored accounts, phone-code login is used when the server config
                    // demands phone-only login or the aliyunPhoneKey meta-data is empty. Otherwise
                    // the one-tap phone-auth dialog is shown, the same key check
                    // initAliYunPhoneAuthConfig uses.
                    Logger.debug("Only Phone Login : " + mConfigInfo.getOnlyPhoneLogin());
                    if (mConfigInfo.getOnlyPhoneLogin()) {
                        UiManager.getInstance().showPhoneLogin(mActivity, false);
                    } else {
                        final String aliyunKey = MetaDataUtils.loadMetaDataValue(mActivity, "aliyunPhoneKey", "");
                        if (TextUtils.isEmpty(aliyunKey)) {
                            UiManager.getInstance().showPhoneLogin(mActivity, false);
                        } else {
                            UiManager.getInstance().showPhoneAuthLoginDialog(mActivity);
                        }
                    }
                }
            }
        } else {
            onResult(-2, "Sdk初始化未完成");
        }
    }

    /**
     * Both failure cases report code -5. A successful logout is reported through onLogoutResult
     * and the listener's onLogout, not onResult.
     */
    public void logoutCurrentAccount() {
        Logger.debug("logout --> isInit : " + isInit);
        if (checkInitState()) {
            if (checkLoginState()) {
                onLogoutResult();
            } else {
                onResult(-5, "账号尚未登录");
            }
        } else {
            onResult(-5, "Sdk初始化未完成");
        }
    }

    /**
     * 强制登出
     *
     * @param tip String
     */
    public void forceLogoutCurrentAccount(String tip) {
        // Unlike logoutCurrentAccount, this skips the init check and only logs when no session
        // exists. The heartbeat's failure callback calls it with the server message as the tip.
        if (!TextUtils.isEmpty(tip)) {
            Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
        }
        //判断本地是否有账号
        if (checkLoginState()) {
            onLogoutResult();
        } else {
            Logger.debug("账号尚未登录");
        }
    }

    /**
     * 角色信息提交
     *
     * @param type          ChannelExtraDataType
     * @param serverId      区服ID
     * @param serverName    区服名称
     * @param roleId        角色ID
     * @param roleName      角色名称
     * @param roleLevel     角色等级
     * @param vipLevel      VIP等级
     * @param roleCreateTime 角色创建时间
     * @param extendStr      拓展参数
     */
    public void submitExtraData(final ChannelExtraDataType type, final String serverId, final String serverName, final String roleId, final String roleName, final String roleLevel, final String vipLevel, final String roleCreateTime, final String extendStr) {
        Logger.debug("submitExtraData --> Type : " + type + " , ServerId : " + serverId + " , ServerName : " + serverName + " , RoleId : " + roleId + " , RoleName : " + roleName + " , RoleLevel : " + roleLevel + " , PayLevel : " + vipLevel + " , RoleCreateTime : " + roleCreateTime + " , ExtendStr : " + extendStr);
        Logger.debug("submitExtraData --> isInit : " + isInit);
        // Every failure here reports code -6: not initialised, not logged in, or the report
        // request failing.
        if (checkInitState()) {
            if (checkLoginState()) {
                final FawUserExtraData data = new FawUserExtraData(type, serverId, serverName, roleId, roleName, roleLevel, roleCreateTime, vipLevel, extendStr);
                Logger.debug("submitExtraData --> FawUserExtraData : " + data);
                //上报角色信息
                ApiManager.getInstance().reportGameInfo(data, new IApiCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        // The response is handled on the UI thread. onSubmitGameRoleInfoResult
                        // stores the role and notifies the listener before any opening popup is
                        // considered.
                        ChannelManager.this.mActivity.runOnUiThread(() -> {
                            ChannelManager.this.onSubmitGameRoleInfoResult(data);
                            if (type == ChannelExtraDataType.CreateRole) {
                                //判断是否展示窗口
                                final String cacheKey = "isAlreadyShowOpening-" + ChannelManager.this.currentLoginAccount.getUserName();
                                Logger.debug("Cache Key : " + cacheKey);
                                final Boolean isAlreadyShow = SharedPreferencesUtils.loadCacheData(ChannelManager.this.mActivity, "Base5aw", cacheKey, false);
                                Logger.debug("isAlreadyShow : " + isAlreadyShow);
                                if (isAlreadyShow) {
                                    Logger.debug("已经展示过开局红包");
                                } else {
                                    try {
                                        final JSONObject object = new JSONObject(response);
                                        //弹窗状态 0不弹窗 1弹窗
                                        final int windowStatus = object.optInt("windowStatus", 0);
                                        //弹窗图片
                                        final String popImg = object.optString("popImg", "");
                                        // Only windowStatus 1 shows the image dialog. A missing
                                        // field defaults to 0, and a response that is not JSON is
                                        // caught and printed, so the popup is simply skipped.
                                        if (windowStatus == 1) {
                                            UiManager.getInstance().showOpeningImgaeDialog(ChannelManager.this.mActivity, popImg);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(final String message) {
                        // The failure is reported on the UI thread because onResult's own
                        // runOnUiThread needs mActivity, and listeners usually touch UI.
                        ChannelManager.this.mActivity.runOnUiThread(() -> ChannelManager.this.onResult(-6, message));
                    }
                });
            } else {
                onResult(-6, "账号尚未登录");
            }
        } else {
            onResult(-6, "Sdk初始化未完成");
        }
    }

    public void pay(final String price, final String serverName, final String serverId, final String roleName, final String roleId, final String roleLevel, final String productName, final String productId, final String cpOrderId, final String extension) {
        Logger.debug("Pay --> Price : " + price + " , ServerId : " + serverId + " , ServerName : " + serverName + " , RoleId : " + roleId + " , RoleName : " + roleName + " , RoleLevel : " + roleLevel + " , ProductId : " + productId + " , ProductName : " + productName + " , CpOrder : " + cpOrderId + " , Extension : " + extension);
        // Both failure cases report code -3, which onResult also uses to close any open pay UI.
        if (checkInitState()) {
            if (checkLoginState()) {
                // The order carries the logged-in uid and user name. An empty or null product id
                // or name becomes "pay".
                final OrderInfo info =
                        new OrderInfo.Builder()
                                .withUid(currentLoginAccount.getUid())
                                .withUserName(currentLoginAccount.getUserName())
                                .withPrice(price)
                                .withServerId(serverId)
                                .withServerName(serverName)
                                .withRoleId(roleId)
                                .withRoleName(roleName)
                                .withRoleLevel(roleLevel)
                                .withProductId(TextUtils.isEmpty(productId) ? "pay" : productId)
                                .withProductName(TextUtils.isEmpty(productName) ? "pay" : productName)
                                .withCpOrderId(cpOrderId)
                                .withExtension(extension)
                                .build();
                //测试账号直接打点付费
                if (getCurrentLoginAccount().isTest()) {
                    // Test accounts have the purchase reported to ImplManager at once, before
                    // real-name checks or any payment. The flow then continues as for every
                    // account.
                    ImplManager.getInstance().pay(mActivity, info);
                }
                // Payment continues through realNameOperation. A verified account goes straight to
                // pay-channel lookup; otherwise the real-name screen receives the order.
                realNameOperation(RealNameOperationType.Pay, info);
            } else {
                onResult(-3, "账号尚未登录");
            }
        } else {
            onResult(-3, "Sdk初始化未完成");
        }
    }


    public void exitGame(final Activity activity) {
        // Only shows the exit UI; no manager state changes here.
        UiManager.getInstance().showExitGame(activity);
    }

    /**
     * 获取OaId
     * @param activity Activity
     * @return Oaid
     */
    public String getOaId(Activity activity){
        // Delegates to MsaManager, which is passed the given Activity rather than mActivity.
        return MsaManager.getInstance().getOaId(activity);
    }

    /**
     * 检测绑定手机号
     */
    public void checkPhoneBindingState() {
        // Needs a logged-in account, since currentLoginAccount is dereferenced at once. The ignore
        // flag is stored per user name, for example "isAlwaysIgnoreBindingPhoneTip-alice", and
        // reads false when absent.
        final String cacheKey = "isAlwaysIgnoreBindingPhoneTip-" + currentLoginAccount.getUserName();
        Logger.debug("Phone Binding Cache Key : " + cacheKey);
        final Boolean alwaysIgnoreBindingPhoneTip = SharedPreferencesUtils.loadCacheData(mActivity, "Base5aw", cacheKey, false);
        Logger.debug("alwaysIgnoreBindingPhoneTip : " + alwaysIgnoreBindingPhoneTip);
        // Either the ignore flag or an already bound mobile skips binding and moves to the
        // real-name step for Login. Otherwise the bind-phone UI is shown with
        // BindingPhoneOperationType.Login.
        if (alwaysIgnoreBindingPhoneTip) {
            realNameOperation(RealNameOperationType.Login);
        } else {
            if (currentLoginAccount.isBindMobile()) {
                realNameOperation(RealNameOperationType.Login);
            } else {
                UiManager.getInstance().showBindingPhone(mActivity, false, BindingPhoneOperationType.Login);
            }
        }
    }

    public void realNameOperation(final RealNameOperationType type) {
        // Passes a null order, which is fine for every type except Pay, because only Pay reads the
        // order.
        realNameOperation(type, null);
    }

    public void realNameOperation(final RealNameOperationType type, final OrderInfo info) {
        Logger.debug("realNameOperation --> RealNameType : " + currentLoginAccount.getRealNameType() + " , isRealName : " + currentLoginAccount.isRealName() + " , RealNameOperationType : " + type);
        //判断是否已经完成实名化
        if (currentLoginAccount.isRealName()) {
            switch (type) {
                case Login: //登陆回调
                    onLoginResult();
                    break;
                case Pay: //支付回调
                    getPayChannelInfo(info);
                    break;
                case RealNameInfo: //实名化信息弹窗
                    UiManager.getInstance().showRealNameConfirm(mActivity);
                    break;
            }
        } else {
            //展示实名认证界面
            UiManager.getInstance().showRealName(mActivity, 0, type, info);
        }
    }


    public void getPayChannelInfo(final OrderInfo info) {
        Logger.debug("getPayChannelInfo --> OrderInfo : " + info);
        final ChannelManager manager = this;
        // Everything runs on the UI thread because a loading dialog is shown before the request.
        mActivity.runOnUiThread(() -> {
            try {
                UiManager.getInstance().showLoadingDialog(manager.mActivity, "正在获取支付信息...");
                // On success, parsePayChannel fills the order's pay type and channel list before
                // showPay receives the order. On failure, the message is toasted and reported as
                // code -3, which also closes the pay UI.
                ApiManager.getInstance().getPayState(info, new IApiCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        manager.mActivity.runOnUiThread(() -> {
                            UiManager.getInstance().dismissLoadingDialog();
                            UiManager.getInstance().showPay(manager.mActivity, manager.parsePayChannel(info, response));
                        });
                    }

                    @Override
                    public void onFailed(final String message) {
                        manager.mActivity.runOnUiThread(() -> {
                            UiManager.getInstance().dismissLoadingDialog();
                            Toast.makeText(manager.mActivity, message, Toast.LENGTH_SHORT).show();
                            manager.onResult(-3, message);
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void closeAndroidPDialog(final Context context) {
        // The two reflection blocks have separate try blocks, so a failure in the first does not
        // skip the second. This one loads the private PackageParser$Package constructor and makes
        // it accessible without calling it.
        try {
            final Class aClass = ClassUtils.getInstance().loadClass(context, "android.content.pm.PackageParser$Package");
            final Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            Logger.debug("反射失败 --> " + e.getMessage());
        }
        try {
            // Gets the current ActivityThread through its static currentActivityThread method and
            // sets its mHiddenApiWarningShown field to true. Android then treats the hidden-API
            // warning dialog as already shown.
            final Class<?> aClass = ClassUtils.getInstance().loadClass(context, "android.app.ActivityThread");
            final Method declaredMethod = aClass.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            final Object invoke = declaredMethod.invoke(null);
            final Field mHiddenApiWarningShown = aClass.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(invoke, true);
        } catch (Exception e) {
            Logger.debug("反射失败 --> " + e.getMessage());
        }
    }

    /**
     * Parses the response into the order in place and returns the same order object. Failures are
     * caught and printed, so the caller always gets the order back, possibly partly filled.
     */
    final OrderInfo parsePayChannel(final OrderInfo info, final String json) {
        try {
            final JSONObject object = new JSONObject(json);
            final String payState = object.getString("payState");
            //1应用内 其他跳转H5
            if (payState.equals("1")) {
                info.setPayType(PayChannel.InApp);
            } else {
                info.setPayType(PayChannel.H5);
            }
            final JSONObject payChannelInfo = new JSONObject(json);
            final JSONObject jsonObject = payChannelInfo.getJSONObject("payChannel");
            final Iterator<String> iterator = jsonObject.keys();
            final List<PayChannel> payChannels = new ArrayList<>();
            // Each key of the payChannel object that equals a known PayChannel value adds that
            // channel, in the object's key order; unknown keys are dropped. If payChannel is
            // missing, the pay type has already been set but the channel list stays as it was.
            while (iterator.hasNext()) {
                final String payChannelKey = iterator.next();
                if (payChannelKey.equals(PayChannel.Alipay.getValue())) {
                    payChannels.add(PayChannel.Alipay);
                }
                if (payChannelKey.equals(PayChannel.WeChat.getValue())) {
                    payChannels.add(PayChannel.WeChat);
                }
                if (payChannelKey.equals(PayChannel.IPayNowWeChatH5.getValue())) {
                    payChannels.add(PayChannel.IPayNowWeChatH5);
                }
                if (payChannelKey.equals(PayChannel.IPayNowWeChatApp.getValue())) {
                    payChannels.add(PayChannel.IPayNowWeChatApp);
                }
                if (payChannelKey.equals(PayChannel.TengtranWeChatApp.getValue())) {
                    payChannels.add(PayChannel.TengtranWeChatApp);
                }
                if (payChannelKey.equals(PayChannel.IPayNowAlipayH5.getValue())) {
                    payChannels.add(PayChannel.IPayNowAlipayH5);
                }
                if (payChannelKey.equals(PayChannel.IPayNowAlipayApp.getValue())) {
                    payChannels.add(PayChannel.IPayNowAlipayApp);
                }
                if (payChannelKey.equals(PayChannel.TengtranAlipayH5.getValue())) {
                    payChannels.add(PayChannel.TengtranAlipayH5);
                }
                if (payChannelKey.equals(PayChannel.TengtranAlipayApp.getValue())) {
                    payChannels.add(PayChannel.TengtranAlipayApp);
                }
            }
            info.setPayChannelList(payChannels);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public void initSensor() {
        // Registers a shake callback that shows the floating view and vibrates. It uses mActivity,
        // so init must have run.
        SensorManager.getInstance().init(mActivity, () -> {
            Logger.debug("摇一摇监听");
            FloatViewManager.getInstance().showFloat(true);
            SensorManager.getInstance().vibrate();
        });
        SensorManager.getInstance().register(mActivity);
    }


    public void onInit() {
        Logger.debug("OnInit");
        final ChannelManager manager = this;
        // Runs on the UI thread. The activation flag defaults to true when absent and is cleared
        // only after a successful report, so a failed report is tried again on the next init.
        mActivity.runOnUiThread(() -> {
            //首次激活上报
            final Boolean isFirstActiveAppReport = SharedPreferencesUtils.loadCacheData(manager.mActivity, "Base5aw", "isFirstActiveAppReport", true);
            Logger.debug("isFirstActiveAppReport : " + isFirstActiveAppReport);
            if (isFirstActiveAppReport) {
                ApiManager.getInstance().activeAppReport(new IApiCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Logger.debug("isFirstActiveAppReport Success");
                        SharedPreferencesUtils.saveCacheData(manager.mActivity, "Base5aw", "isFirstActiveAppReport", false);
                    }

                    @Override
                    public void onFailed(final String message) {
                        Logger.debug("isFirstActiveAppReport Failed , Message : " + message);
                    }
                });
            }
            // The channel SDK gets the channel id, which getChannelId also stores in mChannelInfo.
            // Only then is isInit set and the listener told that init is done.
            ImplManager.getInstance().channelSdkOnInit(manager.mActivity, manager.getChannelId(manager.mActivity));
            manager.isInit = true;
            manager.mListener.onInit();
        });
    }

    final void initAliYunPhoneAuthConfig() {
        // Called from init's success callback once mConfigInfo exists, because the logo visibility
        // comes from it. Treaty URLs are read first. Without the aliyunPhoneKey meta-data it
        // returns early, matching login's fallback to phone-code login. Exceptions from building
        // or initialising the config are printed and ignored.
        Logger.log("initAliYunPhoneAuthConfig");
        try {
            final String userTreatyUrl = TreatyManager.getTreatyUrl(mActivity, TreatyType.USER_TREATY);
            final String privacyUrl = TreatyManager.getTreatyUrl(mActivity, TreatyType.USER_PRIVACY);
            final String aliyunKey = MetaDataUtils.loadMetaDataValue(mActivity, "aliyunPhoneKey", "");
            if (TextUtils.isEmpty(aliyunKey)) {
                Logger.debug("没有配置阿里云key");
                return;
            }
            final AuthSDKConfig config =
                    new AuthSDKConfig.Builder()
                            .withChannel(2)
                            .withAppSecret(aliyunKey)
                            .withUserTreatyUrl(userTreatyUrl)
                            .withUserPrivacyUrl(privacyUrl)
                            .withLogoVisible(mConfigInfo.getShowSdkLogo())
                            .withLogoPicPath("faw_logo")
                            .withDialogBackgroundPath("faw_phone_auth_bg")
                            .withLogoWidth(80)
                            .withLogoHeight(30)
                            .withLoginButtonBackgroundPath("faw_bg_rc_gradient_theme_30")
                            .withAccountLoginPicPath("faw_pic_login_icon_account")
                            .withPhoneLoginPicPath("faw_pic_login_icon_phone")
                            .withTreatyCheckboxImagePath("faw_selector_treaty")
                            .withNormalTextColor(ResourceHelper.getColor(mActivity, "faw_normal_text"))
                            .withThemeColor(ResourceHelper.getColor(mActivity, "theme_brown"))
                            .withShowPrivacyAlert(true)
                            .withAgreedPrivacyAlertWithAutoLogin(true)
                            .build();
            AliyunPhoneAuth.getInstance().init(mActivity.getApplicationContext(), config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录结果回调
     *
     * @param json     登录Json
     * @param password 密码
     */
    public void onLoginResult(final String json, final String password) {
        Logger.debug("onLoginResult : " + json + " , Password : ******");
        // The raw login JSON is also kept as the account's extension, so the listener later gets
        // the full server response in ResultAccount.
        currentLoginAccount = new Gson().fromJson(json, UserAccount.class);
        final String extension = json;
        currentLoginAccount.setExtension(extension);
        Logger.debug("Current Login Account : " + currentLoginAccount);
        //保存SQL账号信息
        LocalAccount localAccount = new LocalAccount();
        // An existing SQL row for the user name is reused so its other fields survive. Name,
        // auto-login, password, token and the current millisecond time are then overwritten and
        // saved.
        LocalAccount sqlAccount = SqlManager.getInstance().getAccountInfo(currentLoginAccount.getUserName());
        Logger.debug("Local Sql Account : " + sqlAccount);
        if (sqlAccount != null) {
            localAccount = sqlAccount;
        }
        localAccount.setAccount(currentLoginAccount.getUserName());
        localAccount.setAutoLogin(true);
        localAccount.setPassword(password);
        localAccount.setToken(currentLoginAccount.getToken());
        localAccount.setDate(String.valueOf(System.currentTimeMillis()));
        Logger.debug("Local Account : " + localAccount);
        SqlManager.getInstance().saveAccountInfo(localAccount);
        //设置用户id
        EventTrackManager.getInstance().setLoginUid(currentLoginAccount.getUid());
        //判断账号是否在注销中，如果正在注销中，则展示注销提示
        if (currentLoginAccount.isLogouting()) {
            Logger.debug("当前账号正处于注销中...");
            UiManager.getInstance().showAccountLogoutTip(mActivity);
        } else {
            checkPhoneBindingState();
        }
    }

    public void onLoginResult() {
        Logger.debug("onLoginResult");
        try {
            final ChannelManager manager = this;
            mActivity.runOnUiThread(() -> {
                // The account's sid, not its token, is passed to the game as the token. The
                // extension is the original login JSON.
                final ResultAccount account = new ResultAccount();
                account.setUid(manager.currentLoginAccount.getUid());
                account.setUsername(manager.currentLoginAccount.getUserName());
                account.setTrueName(manager.currentLoginAccount.isRealName());
                account.setAdult(manager.currentLoginAccount.getAdult());
                account.setToken(manager.currentLoginAccount.getSid());
                account.setExtension(manager.currentLoginAccount.getExtension());
                //回调登录结果
                ImplManager.getInstance().login(manager.mActivity, manager.currentLoginAccount.getUid());
                manager.mListener.onLoginResult(account);
                // isLogin becomes true only after the listener's onLoginResult returns, so
                // checkLoginState called inside that callback still returns false.
                manager.isLogin = true;
                //展示悬浮窗
                FloatViewManager.getInstance().init(manager.mActivity);
                FloatViewManager.getInstance().showFloat();
                Logger.debug("RealName Type : " + manager.currentLoginAccount.getRealNameType());
                //开始定期心跳
                if (manager.currentLoginAccount.getRealNameType().intValue() == 4) {
                    //开始实名心跳
                    if (manager.mHeartBeatService != null) {
                        manager.mHeartBeatService.shutdown();
                        manager.mHeartBeatService = null;
                    }
                    manager.mHeartBeatService = Executors.newScheduledThreadPool(1);
                    // Fires immediately and then every minute on the executor thread. An exception
                    // escaping a fixed-rate task would cancel later runs, so the whole body is
                    // wrapped in a catch.
                    manager.mHeartBeatService.scheduleAtFixedRate(() -> {
                        try {
                            final long time = System.currentTimeMillis();
                            Logger.debug("心跳 --> " + time);
                            //校验用户是否登录，未登录则跳过本次心跳
                            if (manager.checkLoginState()) {
                                ApiManager.getInstance().realNameTiming(manager.currentLoginAccount.getUserName(), new IApiCallback() {
                                    @Override
                                    public void onSuccess(String json) {
                                        try {
                                            final JSONObject object = new JSONObject(json);
                                            // login_time_out 1 logs out only a verified account,
                                            // through logoutCurrentAccount. A missing field throws
                                            // and is logged, and the session continues.
                                            final int login_time_out = object.getInt("login_time_out");
                                            if (login_time_out == 1) {
                                                if (manager.currentLoginAccount != null) {
                                                    if (manager.currentLoginAccount.isRealName()) {
                                                        manager.logoutCurrentAccount();
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            Logger.error(e);
                                        }
                                    }

                                    @Override
                                    public void onFailed(final String message) {
                                        Logger.debug("心跳失败 --> " + message);
                                        // Only failure messages starting with the fixed
                                        // minor-playtime text force a logout, and that message is
                                        // shown as the toast. Other failures are just logged.
                                        if (message.startsWith("当前非未成年人法定游戏时间")) {
                                            if (manager.checkLoginState()) {
                                                manager.forceLogoutCurrentAccount(message);
                                            }
                                        }
                                    }
                                });
                            } else {
                                Logger.debug("心跳失败 --> 当前用户尚未登录");
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }, 0, 1, TimeUnit.MINUTES);
                }
            });
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void onRegisterResult(final String json, final String password) {
        Logger.debug("onRegisterResult : " + json + " , Password : ******");
        final ChannelManager manager = this;
        // Registration is reported to ImplManager with the new uid before the automatic login
        // attempt. A response missing uid or user_name throws, is printed, and no login follows.
        mActivity.runOnUiThread(() -> {
            try {
                final JSONObject object = new JSONObject(json);
                final String uid = object.getString("uid");
                final String userName = object.getString("user_name");
                ImplManager.getInstance().register(manager.mActivity, uid);
                //自动登录
                object.put("password", password);
                UiManager.getInstance().showLoadingDialog(manager.mActivity, "正在登录...");
                // The new account is logged in with the same password. Success continues into
                // onLoginResult(json, password). Failure reopens the account login screen and
                // toasts the message.
                ApiManager.getInstance().login(userName, password, new IApiCallback() {
                    @Override
                    public void onSuccess(final String json) {
                        manager.mActivity.runOnUiThread(() -> {
                            UiManager.getInstance().dismissLoadingDialog();
                            ChannelManager.getInstance().onLoginResult(json, password);
                        });
                    }

                    @Override
                    public void onFailed(final String message) {
                        manager.mActivity.runOnUiThread(() -> {
                            try {
                                UiManager.getInstance().dismissLoadingDialog();
                                UiManager.getInstance().showAccountLogin(manager.mActivity);
                                Toast.makeText(manager.mActivity, message, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 角色数据提交结果
     *
     * @param data 角色信息
     */
    public void onSubmitGameRoleInfoResult(final FawUserExtraData data) {
        Logger.debug("onSubmitGameRoleInfoResult --> FawUserExtraData : " + data);
        try {
            final ChannelManager manager = this;
            mActivity.runOnUiThread(() -> {
                // Only CreateRole, LevelUp and ExitGame are forwarded to ImplManager. A
                // non-numeric level such as "12a" is logged and not forwarded, but the role is
                // still stored and the listener is still notified.
                switch (data.getType()) {
                    case CreateRole:
                        ImplManager.getInstance().createRole(manager.mActivity, data.getRoleId());
                        break;
                    case LevelUp:
                        try {
                            ImplManager.getInstance().roleLevel(manager.mActivity, Integer.parseInt(data.getRoleLevel()));
                        } catch (NumberFormatException e) {
                            Logger.error(e);
                        }
                        break;
                    case ExitGame:
                        ImplManager.getInstance().exitGame(manager.mActivity);
                        break;
                }
                //存储角色信息
                manager.currentUserExtraData = data;
                //角色上报结果
                manager.mListener.onEnterGameResult();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 实名化结果回调
     *
     * @param operationType 操作类型
     * @param json          json参数
     */
    public void onRealNameResult(final RealNameOperationType operationType, final String json) {
        Logger.debug("onRealNameResult --> requestType : " + operationType);
        final ChannelManager manager = this;
        mActivity.runOnUiThread(() -> {
            // Resumes the operation the real-name screen interrupted. Pay rebuilds the OrderInfo
            // from JSON with Gson before fetching channels. Nothing and RealNameInfo only log. The
            // listener's onRealNameResult fires after every case.
            switch (operationType) {
                case Nothing:
                    Logger.debug("Nothing Type");
                    break;
                case Login:
                    getInstance().onLoginResult();
                    break;
                case Pay:
                    final OrderInfo info = new Gson().fromJson(json, OrderInfo.class);
                    getInstance().getPayChannelInfo(info);
                    break;
                case RealNameInfo:
                    Logger.debug("ReadNameInfo Type");
                    break;
            }
            //实名回调
            manager.mListener.onRealNameResult();
        });
    }

    /**
     * 支付回调结果
     *
     * @param orderInfo 订单信息
     */
    public void onPayResult(final OrderInfo orderInfo) {
        Logger.debug("onPayResult --> OrderInfo : " + orderInfo);
        try {
            final ChannelManager manager = this;
            mActivity.runOnUiThread(() -> {
                // The order is reported to ImplManager and both loading and pay UIs are closed
                // before the listener receives only the cp order id.
                ImplManager.getInstance().pay(manager.mActivity, orderInfo);
                UiManager.getInstance().dismissLoadingDialog();
                UiManager.getInstance().dismissUi(manager.mActivity, UiOperationCode.Pay);
                manager.mListener.onPayResult(orderInfo.getCpOrderId());
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登出回调
     */
    public void onLogoutResult() {
        Logger.debug("onLogoutResult");
        try {
            final ChannelManager manager = this;
            // Login state, role data and the heartbeat are cleared before mListener.onLogout, so
            // code run from that callback sees a logged-out manager. Saved SQL accounts are kept,
            // so the next login can offer them.
            mActivity.runOnUiThread(() -> {
                ImplManager.getInstance().logout(manager.mActivity);
                manager.isLogin = false;
                manager.currentLoginAccount = null;
                manager.currentUserExtraData = null;
                if (manager.mHeartBeatService != null) {
                    manager.mHeartBeatService.shutdown();
                    manager.mHeartBeatService = null;
                }
                FloatViewManager.getInstance().recycle();
                EventTrackManager.getInstance().trackEventLogout();
                manager.mListener.onLogout();
            });
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 退出回调
     */
    public void onExitResult() {
        Logger.debug("onExitResult");
        try {
            final ChannelManager manager = this;
            // Unlike logout, this also clears isInit, so login, pay and role calls fail until init
            // runs again. currentUserExtraData is left as it was, and ImplManager.logout is not
            // called.
            mActivity.runOnUiThread(() -> {
                manager.isInit = false;
                manager.isLogin = false;
                manager.currentLoginAccount = null;
                if (manager.mHeartBeatService != null) {
                    manager.mHeartBeatService.shutdown();
                    manager.mHeartBeatService = null;
                }
                FloatViewManager.getInstance().recycle();
                manager.mListener.onExitResult();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResult(final int code, final String message) {
        Logger.debug("onResult , code : " + code + " , message : " + message);
        try {
            final ChannelManager manager = this;
            // Codes -3 and -4 also close the pay UI. The loading dialog is closed for every code
            // before the listener receives it. In this class, -1 comes from init, -2 from login,
            // -3 from pay, -5 from logout and -6 from role reports.
            mActivity.runOnUiThread(() -> {
                if (code == -3 || code == -4) {
                    UiManager.getInstance().dismissUi(manager.mActivity, UiOperationCode.Pay);
                }
                UiManager.getInstance().dismissLoadingDialog();
                manager.mListener.onResult(code, message);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在宿主Activity的onActivityResult方法中调用该方法
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Logger.debug("onActivityResult , OrderInfo : " + currentOrderInfo);
        try {
            // orderId stays empty until setCurrentOrderInfo has stored an order. The pay strategy,
            // UI manager and treaty manager then receive the result in that order.
            String orderId = "";
            if (currentOrderInfo != null) {
                orderId = currentOrderInfo.getOrderId();
            }
            Logger.debug("onActivityResult , orderId : " + orderId);
            PayStrategyContext.onActivityResult(orderId, requestCode, resultCode, data);
            //回调到UI管理器activityResult
            UiManager.getInstance().onActivityResult(requestCode, resultCode, data);
            TreatyManager.getInstance().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在宿主Activity的onCreate方法中调用该方法
     *
     * @param activity Activity
     */
    public void onActivityCreate(final Activity activity) {
        Logger.debug("onActivityCreate");
    }

    /**
     * 在宿主Activity的onStart方法中调用该方法
     *
     * @param activity Activity
     */
    public void onActivityStart(final Activity activity) {
        Logger.debug("onActivityStart");
    }

    /**
     * 在宿主Activity的onPause方法中调用该方法
     *
     * @param activity Activity
     */
    public void onActivityPause(final Activity activity) {
        Logger.debug("onActivityPause");
        try {
            // The floating view is hidden while paused. onActivityResume shows it again.
            ImplManager.getInstance().onActivityPause(activity);
            FloatViewManager.getInstance().hideFloat();
            //回调到UI管理器
            UiManager.getInstance().onActivityPause();
            TreatyManager.getInstance().onActivityPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在宿主Activity的onResume方法中调用该方法
     *
     * @param activity Activity
     */
    public void onActivityResume(final Activity activity) {
        Logger.debug("onActivityResume");
        try {
            ImplManager.getInstance().onActivityResume(activity);
            // Shows the floating view on every resume, including before login. Visibility depends
            // on FloatViewManager's own state.
            FloatViewManager.getInstance().showFloat();
            //回调到UI管理器
            UiManager.getInstance().onActivityResume();
            TreatyManager.getInstance().onActivityResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在宿主Activity的onStop方法中调用该方法
     *
     * @param activity Activity
     */
    public void onActivityStop(final Activity activity) {
        Logger.debug("onActivityStop");
    }

    /**
     * 在宿主Activity的onDestroy方法中调用该方法
     *
     * @param activity Activity
     */
    public void onActivityDestroy(final Activity activity) {
        Logger.debug("onActivityDestroy");
        try {
            // Releases pay, UI, treaty and channel resources. It also resets both stored send-code
            // timers to 0L, so the next launch starts without a pending countdown.
            PayStrategyContext.onDestroy();
            UiManager.getInstance().onActivityDestroy();
            TreatyManager.getInstance().onActivityDestroy();
            ImplManager.getInstance().onActivityDestroy(activity);
            SharedPreferencesUtils.saveCacheData(activity, "Base5aw", "ForgetPassLastSendCodeCountTime", 0L);
            SharedPreferencesUtils.saveCacheData(activity, "Base5aw", "PhoneCodeLoginLastSendCodeCountTime", 0L);
            //防止内存泄漏
            FloatViewManager.getInstance().recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在宿主Activity的onRestart方法中调用该方法
     *
     * @param activity Activity
     */
    public void onActivityRestart(final Activity activity) {
        Logger.debug("onActivityRestart");
    }

    /**
     * 在宿主Activity的onNewIntent方法中调用该方法
     *
     * @param intent Intent
     */
    public void onActivityNewIntent(final Intent intent) {
        Logger.debug("onActivityNewIntent");
    }

    /**
     * 在宿主Activity的onRequestPermissionsResult方法中调用该方法
     *
     * @param requestCode  The request code passed to requestPermissions().
     * @param permissions  The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link android.content.pm.PackageManager#PERMISSION_GRANTED}
     *                     or {@link android.content.pm.PackageManager#PERMISSION_DENIED}.
     */
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        Logger.debug("onRequestPermissionsResult , RequestCode : " + requestCode + " , Permissions : " + Arrays.toString(permissions) + " , GrantResults : " + Arrays.toString(grantResults));
        try {
            // Permission results go only to ImplManager; nothing else in this class waits on them.
            ImplManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在宿主Activity的onWindowFocusChanged方法中调该方法
     *
     * @param hasFocus Whether the window of this activity has focus.
     */
    public void onActivityWindowFocusChanged(final boolean hasFocus) {
        Logger.debug("onActivityWindowFocusChanged , hasFocus : " + hasFocus);
    }

    /**
     * 在宿主Activity的onConfigurationChanged方法中调用该方法
     *
     * @param newConfig The new device configuration.
     */
    public void onActivityConfigurationChanged(final Configuration newConfig) {
        Logger.debug("onActivityConfigurationChanged");
    }

    /**
     * 在宿主Activity的onSaveInstanceState方法中调用该方法
     *
     * @param outState Bundle in which to place your saved state.
     */
    public void onActivitySaveInstanceState(final Bundle outState) {
        Logger.debug("onActivitySaveInstanceState");
    }


    /**
     * Application的attachBaseContext方法中调用该方法
     *
     * @param base Context
     */
    public void onProxyApplicationAttachBaseContext(final Context base) {
        Logger.debug("onProxyApplicationAttachBaseContext  , " + base);
        try {
            // Runs before ImplManager.init. Each step's failure is logged, so attachBaseContext
            // never throws from here.
            closeAndroidPDialog(base);
            ImplManager.getInstance().init(base);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 代理Application的onCreate方法中调用该方法
     *
     * @param application Application
     * @param base        Context
     */
    public void onProxyApplicationCreate(Application application, final Context base) {
        Logger.debug("onProxyApplicationCreate  , " + application + " , " + base);
        try {
            // getChannelId runs with the base context, so mChannelInfo is filled during
            // Application onCreate, before init.
            ImplManager.getInstance().applicationOnCreate(application, base, getChannelId(base));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Application的onTerminate方法中调用该方法
     */
    public void onProxyApplicationTerminate() {
        Logger.debug("onProxyApplicationTerminate");
    }

    /**
     * Application的onConfigurationChanged方法中调用该方法
     *
     * @param newConfig The new device configuration.
     */
    public void onProxyApplicationConfigurationChanged(final Configuration newConfig) {
        Logger.debug("onProxyApplicationConfigurationChanged , " + newConfig);
    }

    /**
     * 获取渠道信息
     *
     * @return 渠道信息
     */
    public ChannelInfo getChannelInfo() {
        return mChannelInfo;
    }

    /**
     * 获取渠道Id
     *
     * @param ctx Context
     * @return 渠道Id
     */
    public String getChannelId(final Context ctx) {
        // Replaces mChannelInfo on each call. getChannelInfo returns the empty constructor
        // instance until this has run from onProxyApplicationCreate or onInit.
        mChannelInfo = CommonFunctionUtils.getLogicChannel(ctx, "u8channel_");
        return mChannelInfo.getChannelId();
    }

    /**
     * 获取UDID
     *
     * @param ctx Context
     * @return udid
     */
    public String getUdId(final Context ctx) {
        return UdIdUtils.createUdId(ctx);
    }

    /**
     * 获取当前保存的账号信息
     *
     * @return 当前账号信息
     */
    public List<LocalAccount> getLocalAccountList() {
        // Queries SqlManager on each call, with no cached list. login takes element 0 as the most
        // relevant account.
        return SqlManager.getInstance().loadAccountData();
    }

    /**
     * 获取SDK配置信息
     *
     * @return SDK配置信息
     */
    public SdkConfigInfo getConfigInfo() {
        return mConfigInfo;
    }

    /**
     * 获取当前登录账号信息
     *
     * @return 当前登录账号信息
     */
    public UserAccount getCurrentLoginAccount() {
        return currentLoginAccount;
    }

    /**
     * 获取当前角色信息
     *
     * @return 当前角色信息
     */
    public FawUserExtraData getCurrentUserExtraData() {
        return currentUserExtraData;
    }

    /**
     * 获取红包配置信息
     *
     * @return 红包配置信息
     */
    public RedPacketConfig getRedPacketConfig() {
        // When no config has been set, a new default instance is returned each time and not
        // stored, so changes made to it are lost.
        if (mRedPacketConfig == null) {
            return new RedPacketConfig();
        } else {
            return mRedPacketConfig;
        }
    }

    /**
     * 获取域名配置信息
     *
     * @param key key值
     * @return Domain
     */
    public String getDomainConfig(String key) {
        // Before init this reads the empty constructor map; after init it reads the asset
        // properties. Unknown keys return null.
        return domainConfig.get(key);
    }

    /**
     * 获取下载列表Map
     * @return downloadList
     */
    public HashMap<Long , String> getDownloadList(){
        // Returns the live map, so callers' changes affect the shared download list.
        return downloadList;
    }

    /**
     * The stored order supplies the order id that onActivityResult passes to the pay strategy.
     */
    public void setCurrentOrderInfo(OrderInfo currentOrderInfo) {
        this.currentOrderInfo = currentOrderInfo;
    }

    /**
     * 设置红包配置信息
     *
     * @param config 红包配置信息
     */
    public void setRedPacketConfig(RedPacketConfig config) {
        this.mRedPacketConfig = config;
    }

    /**
     * 检测初始化状态
     *
     * @return boolean
     */
    private boolean checkInitState() {
        // Both conditions are needed: mConfigInfo is set in init's success callback and isInit in
        // onInit, and onExitResult clears isInit again.
        try {
            if (mConfigInfo != null) {
                if (isInit) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检测登录态和账号信息
     *
     * @return boolean
     */
    final boolean checkLoginState() {
        // A session needs both the flag and an account. During onLoginResult(json, password) the
        // account exists but isLogin is still false, so this returns false until onLoginResult()
        // finishes.
        try {
            Logger.debug("checkLoginState --> isLogin : " + isLogin + " , " + currentLoginAccount);
            return isLogin && currentLoginAccount != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检查App是否第一次启动，如果SQL中没有任何数据，则为第一次启动
     *
     * @return boolean 检测app是否第一次启动
     */
    private boolean isAppFirstLauncher() {
        // True only when the SQL account list is empty. A failing query is printed and counts as
        // not first launch.
        Logger.debug("isAppFirstLauncher");
        try {
            return getLocalAccountList().size() == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
