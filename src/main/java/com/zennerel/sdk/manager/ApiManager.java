/*
 * Builds the parameter map for each Merge server call and sends it through one HttpManager to a
 * single URL; the service name tells the calls apart. The singleton must be initialised with init
 * before any call, because init creates mHttpManager and computes apiRequestUrl, and request fails
 * at once while mHttpManager is null. Every call starts from commonParams, adds its own keys
 * through put, which turns null values into "", and passes an IApiCallback. Responses are reshaped
 * so that onSuccess gets the code as a string plus the raw data, and onFailed gets one message.
 */
package com.zennerel.sdk.manager;

import android.app.Activity;
import android.content.Context;

import com.zennerel.extension.common.manager.MsaManager;
import com.zennerel.extension.common.utils.UdIdUtils;
import com.zennerel.extension.net.interfaces.IHttpCallback;
import com.zennerel.extension.net.manager.HttpManager;
import com.zennerel.extension.net.models.HttpCode;
import com.zennerel.sdk.interfaces.IApiCallback;
import com.zennerel.sdk.models.AdvertiseType;
import com.zennerel.sdk.models.MergeCustomData;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.models.MergeUserResult;
import com.zennerel.sdk.models.OrderParams;
import com.zennerel.sdk.utils.Logger;

import java.util.HashMap;

/**
 * Merge 服务端接口
 * 所有接口请求同一地址（MergeConfigs.getApiDomainName），以 service 区分
 */
public class ApiManager {

    // 渠道配置信息
    private static final String SERVICE_CHANNEL_INFO = "merge.channel.info";
    // 初始化扩展信息
    private static final String SERVICE_INIT_EXTENSION = "merge.init.extension";
    // 激活
    private static final String SERVICE_ACTIVE = "merge.device.active";
    // 渠道登录校验
    private static final String SERVICE_LOGIN = "merge.user.login";
    // 角色信息上报
    private static final String SERVICE_SUBMIT_ROLE = "merge.role.submit";
    // 自定义事件
    private static final String SERVICE_CUSTOM_EVENT = "merge.event.custom";
    // 心跳
    private static final String SERVICE_HEARTBEAT = "merge.user.heartbeat";
    // 客户端下单
    private static final String SERVICE_CLIENT_ORDER = "merge.pay.clientOrder";
    // 服务端下单
    private static final String SERVICE_SERVER_ORDER = "merge.pay.serverOrder";
    // 订单校验
    private static final String SERVICE_CHECK_ORDER = "merge.pay.check";
    // 广告参数
    private static final String SERVICE_ADVERTISE_PARAMS = "merge.ad.params";
    // 游戏内验证登录
    private static final String SERVICE_EMERGENCY_LOGIN = "merge.emergency.login";
    // 游戏内验证实名
    private static final String SERVICE_EMERGENCY_REAL_NAME = "merge.emergency.realName";

    /**
     * volatile is required for the double-checked locking in getInstance, so that other threads
     * never see a reference to an ApiManager that is only partly constructed.
     */
    private static volatile ApiManager instance;

    /**
     * Saved by init and read later by active to build the udid, so active relies on init having
     * run.
     */
    private Activity mActivity;

    /**
     * Stays null until init reaches the HttpManager construction; request treats null as "not
     * initialised".
     */
    private HttpManager mHttpManager;

    // 接口请求地址
    private String apiRequestUrl;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private ApiManager() {
    }

    /**
     * The first null check skips locking on the common path; the second, inside the lock, stops
     * two threads that both saw null from each creating an instance.
     */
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
     * 初始化（MergeManager 设置好 AppId / AppKey / 渠道号后调用）
     */
    public void init(Activity activity) {
        // Any exception is logged and swallowed. If it happens before the HttpManager is assigned,
        // mHttpManager stays null and every later request fails with the not-initialised message.
        try {
            mActivity = activity;
            apiRequestUrl = getApiUrl(activity);
            MergeManager manager = MergeManager.getInstance();
            // Reads the AppId, local channel id and AppKey from MergeManager at this moment, so
            // MergeManager must already hold them; the numeric channel id is sent as its decimal
            // string.
            mHttpManager = new HttpManager(activity, manager.getMergeAppId(), String.valueOf(manager.getLocalChannelId()), manager.getMergeAppKey());
            // Set after construction, so this runs only when a manager exists.
            mHttpManager.setOaId(MsaManager.getInstance().getOaId(activity));
            Logger.log("ApiManager init --> Url : " + apiRequestUrl);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 域名未带协议时使用 https
     */
    private static String getApiUrl(Context context) {
        String domainName = MergeConfigs.getApiDomainName(context);
        return domainName.contains("://") ? domainName : "https://" + domainName;
    }

    /**
     * 获取渠道配置信息
     */
    public void initChannelInfo(Activity activity, IApiCallback callback) {
        // Sends only the common parameters; the service name alone selects the response.
        request(SERVICE_CHANNEL_INFO, commonParams(), callback);
    }

    /**
     * 获取初始化扩展信息
     */
    public void getInitExtensionInfo(Activity activity, IApiCallback callback) {
        request(SERVICE_INIT_EXTENSION, commonParams(), callback);
    }

    /**
     * 激活
     */
    public void active(IApiCallback callback) {
        HashMap<String, String> params = commonParams();
        // The udid is built from the Activity stored by init, not from a caller-supplied one.
        put(params, "udid", UdIdUtils.createUdId(mActivity));
        request(SERVICE_ACTIVE, params, callback);
    }

    /**
     * 渠道登录结果校验
     *
     * @param channelLoginResult 渠道插件返回的登录信息（JSON）
     */
    public void login(Activity activity, String channelLoginResult, IApiCallback callback) {
        MergeManager manager = MergeManager.getInstance();
        HashMap<String, String> params = commonParams();
        // The numeric SDK channel id is stringified, while the channel's login JSON is forwarded
        // as one opaque string under loginData.
        put(params, "sdkChannelId", String.valueOf(manager.getSdkChannelId()));
        put(params, "sdkSubChannelId", manager.getSdkSubChannelId());
        put(params, "loginData", channelLoginResult);
        request(SERVICE_LOGIN, params, callback);
    }

    /**
     * 角色信息上报
     */
    public void submitExtraData(MergeUserExtraData extraData, IApiCallback callback) {
        HashMap<String, String> params = commonParams();
        // The enum is sent by its constant name, for example EnterGame becomes "EnterGame", and a
        // missing type is sent as "".
        put(params, "dataType", extraData.getDataType() == null ? "" : extraData.getDataType().name());
        put(params, "userId", extraData.getUserId());
        put(params, "userName", extraData.getUserName());
        // Role and server keys come from the same helper that heartbeat uses, so both services
        // send them under identical names.
        putRole(params, extraData);
        put(params, "roleVipLevel", extraData.getRoleVipLevel());
        put(params, "roleCreateTime", extraData.getRoleCreateTime());
        put(params, "extension", extraData.getExtension());
        request(SERVICE_SUBMIT_ROLE, params, callback);
    }

    /**
     * 自定义事件上报
     */
    public void submitCustomEventData(MergeCustomData eventData, IApiCallback callback) {
        HashMap<String, String> params = commonParams();
        // Adds the current user's ids only when someone is logged in; otherwise those keys are
        // absent, not empty.
        putUser(params);
        put(params, "eventId", eventData.getEventId());
        put(params, "eventData", eventData.getEventData());
        request(SERVICE_CUSTOM_EVENT, params, callback);
    }

    /**
     * 心跳
     *
     * @param extraData 最近一次上报的角色信息，可为 null
     */
    public void heartbeat(MergeUserExtraData extraData, IApiCallback callback) {
        HashMap<String, String> params = commonParams();
        putUser(params);
        // Role keys are attached only when a previous role report exists; a null extraData sends
        // just the common and user keys.
        if (extraData != null) {
            putRole(params, extraData);
        }
        request(SERVICE_HEARTBEAT, params, callback);
    }

    /**
     * 客户端下单（金额单位：分）
     */
    public void clientOrder(Activity activity, OrderParams orderParams, IApiCallback callback) {
        HashMap<String, String> params = commonParams();
        put(params, "uid", String.valueOf(orderParams.getUid()));
        put(params, "nums", String.valueOf(orderParams.getNums()));
        // Math.round rounds to the nearest whole unit with halves going up, so 599.5 is sent as
        // "600" and 12.4 as "12".
        put(params, "money", String.valueOf(Math.round(orderParams.getMoney())));
        put(params, "total", String.valueOf(Math.round(orderParams.getTotal())));
        put(params, "gameOrder", orderParams.getGameOrder());
        put(params, "productId", orderParams.getProductId());
        put(params, "productName", orderParams.getProductName());
        put(params, "productType", orderParams.getProductType());
        put(params, "roleId", orderParams.getRoleId());
        put(params, "roleName", orderParams.getRoleName());
        put(params, "roleLevel", orderParams.getRoleLevel());
        put(params, "serverId", orderParams.getServerId());
        put(params, "serverName", orderParams.getServerName());
        put(params, "notifyUrl", orderParams.getNotifyUrl());
        put(params, "extension", orderParams.getExtension());
        put(params, "ySdkLoginData", orderParams.getySdkLoginData());
        put(params, "payLevel", orderParams.getPayLevel());
        request(SERVICE_CLIENT_ORDER, params, callback);
    }

    /**
     * 服务端下单（订单已由游戏服务端创建）
     */
    public void serverOrder(Activity activity, OrderParams orderParams, IApiCallback callback) {
        HashMap<String, String> params = commonParams();
        // Only the Merge order id and login data are sent, because the order details already exist
        // on the server.
        put(params, "mergeOrder", orderParams.getMergeOrder());
        put(params, "ySdkLoginData", orderParams.getySdkLoginData());
        request(SERVICE_SERVER_ORDER, params, callback);
    }

    /**
     * 订单状态校验
     */
    public void checkOrderStatus(String mergeOrder, int payState, String ySdkLoginData, IApiCallback callback) {
        HashMap<String, String> params = commonParams();
        put(params, "mergeOrder", mergeOrder);
        // The int state is sent as its decimal string, for example 1 becomes "1".
        put(params, "payState", String.valueOf(payState));
        put(params, "ySdkLoginData", ySdkLoginData);
        request(SERVICE_CHECK_ORDER, params, callback);
    }

    /**
     * 获取广告位参数
     */
    public void getAdvertisingParams(String adId, AdvertiseType advertiseType, IApiCallback callback) {
        HashMap<String, String> params = commonParams();
        putUser(params);
        put(params, "adId", adId);
        // The ad type is sent by its enum constant name, so AD_TYPE_REWARD becomes
        // "AD_TYPE_REWARD".
        put(params, "adType", advertiseType.name());
        request(SERVICE_ADVERTISE_PARAMS, params, callback);
    }

    /**
     * 游戏内验证登录
     */
    public void emergencyLogin(String username, String password, IApiCallback callback) {
        HashMap<String, String> params = commonParams();
        put(params, "username", username);
        put(params, "password", password);
        request(SERVICE_EMERGENCY_LOGIN, params, callback);
    }

    /**
     * 游戏内验证实名
     */
    public void emergencyRealName(String username, String password, String name, String idCode, IApiCallback callback) {
        HashMap<String, String> params = commonParams();
        put(params, "username", username);
        put(params, "password", password);
        put(params, "realName", name);
        put(params, "idCard", idCode);
        request(SERVICE_EMERGENCY_REAL_NAME, params, callback);
    }

    // ============================================== private method ==============================================

    /**
     * 每个请求都带的参数（AppId、渠道号、签名由 HttpManager 处理）
     */
    private HashMap<String, String> commonParams() {
        // Every service map starts with these three keys, and any of them may be "" when
        // MergeManager returns null.
        MergeManager manager = MergeManager.getInstance();
        HashMap<String, String> params = new HashMap<>();
        put(params, "subChannelId", manager.getLocalSubChannelId());
        put(params, "gameVersion", manager.getGameVersion());
        put(params, "sdkVersion", manager.getSdKVersion());
        return params;
    }

    private void putUser(HashMap<String, String> params) {
        // A null current user leaves the map untouched.
        MergeUserResult user = MergeManager.getInstance().getCurrentUser();
        if (user != null) {
            put(params, "userId", user.getUserId());
            put(params, "sdkUserId", user.getSdkUserId());
        }
    }

    private void putRole(HashMap<String, String> params, MergeUserExtraData extraData) {
        put(params, "roleId", extraData.getRoleId());
        put(params, "roleName", extraData.getRoleName());
        put(params, "roleLevel", extraData.getRoleLevel());
        put(params, "serverId", extraData.getServerId());
        put(params, "serverName", extraData.getServerName());
    }

    /**
     * Mapping null to "" means every key a method adds is always present. Putting the same key
     * twice keeps the later value.
     */
    private static void put(HashMap<String, String> params, String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    /**
     * 成功时把服务端返回的 data 交给 onSuccess（HttpManager 在主线程回调）
     */
    private void request(String service, HashMap<String, String> params, IApiCallback callback) {
        // For the two emergency services, only the key set is logged, so the entered credentials,
        // name and ID number stay out of the logs; HashMap does not fix the order of those keys.
        boolean hideValues = SERVICE_EMERGENCY_LOGIN.equals(service) || SERVICE_EMERGENCY_REAL_NAME.equals(service);
        Logger.log("Request --> Service : " + service + " , Params : " + (hideValues ? params.keySet() : params));
        // The failure is reported synchronously on the caller's thread, before any network work is
        // attempted.
        if (mHttpManager == null) {
            callback.onFailed("Sdk未初始化成功");
            return;
        }
        // The anonymous callback captures service and callback, so each response is logged and
        // delivered for the request that started it.
        mHttpManager.request(apiRequestUrl, service, params, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode code, String msg, String data) {
                Logger.log("Response --> Service : " + service + " , Code : " + code + " , Msg : " + msg + " , Data : " + data);
                // The server's msg is only logged here; the caller receives the code converted
                // with String.valueOf and the data string.
                callback.onSuccess(String.valueOf(code), data);
            }

            @Override
            public void onFailed(HttpCode code, String msg) {
                Logger.log("Response --> Service : " + service + " , Code : " + code + " , Msg : " + msg);
                // When the server gives no message, the code's string form is used instead, so
                // onFailed never receives null from this path.
                callback.onFailed(msg != null ? msg : String.valueOf(code));
            }
        });
    }
}
