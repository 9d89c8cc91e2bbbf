/*
 * Sends signed, form-encoded POST requests to a channel service through postChannelRequest and
 * hands each result to the caller on the UI thread. The constructor fills a map of SDK and device
 * fields, with androidId, imei and the emulator and Wi-Fi flags filled only when
 * CacheConfig.isGrantedPreAuthor is true. request copies that map into every form alongside appid,
 * service, a signature and the caller's parameters as JSON. setEventTrackSessionId writes into the
 * same map, so it changes requests built after it.
 */
package com.zennerel.extension.net.manager;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.zennerel.extension.common.manager.CacheConfig;
import com.zennerel.extension.common.manager.MsaManager;
import com.zennerel.extension.common.manager.SimulatorManager;
import com.zennerel.extension.common.utils.DeviceUtils;
import com.zennerel.extension.common.utils.UdIdUtils;
import com.zennerel.extension.net.interfaces.IHttpCallback;
import com.zennerel.extension.net.models.HttpCode;
import com.zennerel.extension.net.utils.HttpSignUtils;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Request;

import org.json.JSONObject;

public class ChannelHttpManger extends BaseHttp {

    private final HashMap<String, String> commonRequestParams;
    private final String appId;
    private final String appKey;
    private String sdkVersion;
    private final String eventTrackUdidId;
    private String eventTrackSessionId;
    /**
     * The constructor replaces this value before the common map is built, so this default is not
     * what gets sent.
     */
    private String channelId = "10000";

    public ChannelHttpManger(Activity activity, String appId, String appKey, String channelId, String sdkVersion) {
        super(activity);
        this.appId = appId;
        this.appKey = appKey;
        this.channelId = channelId;
        this.sdkVersion = sdkVersion;
        // Must be set before initCommonRequestParams runs, which reads it to add trackUdId; an
        // empty result leaves that key out.
        this.eventTrackUdidId = UdIdUtils.getEventTrackUdid(mActivity);
        // The common parameters are built once here, and the values captured now are sent with
        // every request; the event-tracking session id joins them when it is set.
        this.commonRequestParams = initCommonRequestParams();
    }

    /**
     * A null or empty id leaves any earlier trackSessionId in the map, though the field itself is
     * overwritten.
     */
    public void setEventTrackSessionId(String eventTrackSessionId) {
        this.eventTrackSessionId = eventTrackSessionId;
        if (!TextUtils.isEmpty(eventTrackSessionId)) commonRequestParams.put("trackSessionId", eventTrackSessionId);
    }

    private HashMap<String, String> initCommonRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        // If a lookup throws, filling stops and the partial map is kept. A null value stored
        // without throwing makes every request fail with REQUEST_PARAMS_ERROR.
        try {
            params.put("sdkVersion", sdkVersion);
            params.put("udid", UdIdUtils.createUdId(mActivity));
            // Without the pre-authorization grant, these identifiers go out as empty strings and
            // the emulator and Wi-Fi flags as 0.
            params.put("androidId", CacheConfig.isGrantedPreAuthor(mActivity) ? DeviceUtils.getAndroidId(mActivity) : "");
            params.put("isEmulator", CacheConfig.isGrantedPreAuthor(mActivity) && SimulatorManager.getInstance().isSimulator(mActivity) ? "1" : "0");
            params.put("channel", channelId);
            params.put("oaid", MsaManager.getInstance().getOaId(mActivity));
            params.put("imei", CacheConfig.isGrantedPreAuthor(mActivity) ? DeviceUtils.getDeviceId(mActivity) : "");
            params.put("brand", DeviceUtils.getBrand());
            params.put("model", DeviceUtils.getModel());
            params.put("isWifi", CacheConfig.isGrantedPreAuthor(mActivity) && DeviceUtils.isWifi(mActivity).equals("1") ? "1" : "0");
            params.put("os", "1");
            params.put("phoneModel", DeviceUtils.getModel());
            params.put("manufacturer", DeviceUtils.getBrand());
            params.put("androidVersion", String.valueOf(Build.VERSION.SDK_INT));
            if (params.containsKey("payCooperation")) {
                params.put("payCooperation", Objects.requireNonNull(params.get("payCooperation")));
            }
            if (params.containsKey("forReferer")) {
                params.put("forReferer", Objects.requireNonNull(params.get("forReferer")));
            }
            if (params.containsKey("forNewWx")) {
                params.put("forNewWx", Objects.requireNonNull(params.get("forNewWx")));
            }
            if (params.containsKey("alipay_xz")) {
                params.put("alipay_xz", Objects.requireNonNull(params.get("alipay_xz")));
            }
            if (!TextUtils.isEmpty(eventTrackSessionId)) {
                params.put("trackSessionId", eventTrackSessionId);
            }
            if (!TextUtils.isEmpty(eventTrackUdidId)) {
                params.put("trackUdId", eventTrackUdidId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Posts a signed request to the channel service; results are delivered on the UI thread.
     */
    public void request(String channelUrl, String service, HashMap<String, String> requests, IHttpCallback callback) {
        // An empty service is reported synchronously on the caller's thread, not posted to the UI
        // thread like later results.
        if (service.isEmpty()) {
            callback.onFailed(HttpCode.REQUEST_PARAMS_ERROR, "请求接口为空");
            return;
        }
        FormBody.Builder build = new FormBody.Builder();
        try {
            build.add("appid", appId);
            build.add("service", service);
            // The signature is computed from appId, appKey, service and the caller's map only; the
            // common fields are not passed to it, and appKey itself is never added to the form.
            build.add("sign", HttpSignUtils.signRequestParams(appId, appKey, service, requests));
            // Field order follows HashMap iteration, not insertion; a null value makes
            // requireNonNull throw into the catch below.
            for (String key : commonRequestParams.keySet()) {
                build.add(key, Objects.requireNonNull(commonRequestParams.get(key)));
            }
            // Example: a map with a=1 and b=2 sends data as {"a":"1","b":"2"}, key order varying;
            // an empty map sends an empty data field, and on Android a null value is dropped from
            // the JSON.
            if (requests.isEmpty()) {
                build.add("data", "");
            } else {
                JSONObject jsonObject = new JSONObject();
                for (String key : requests.keySet()) {
                    jsonObject.put(key, requests.get(key));
                }
                build.add("data", jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(HttpCode.REQUEST_PARAMS_ERROR, "网络请求异常," + e.getLocalizedMessage());
            return;
        }
        // FORCE_NETWORK skips reading the cache that BaseHttp fills, so each call reaches the
        // server.
        Request request = new Request.Builder()
                .url(channelUrl)
                .post(build.build())
                .cacheControl(CacheControl.FORCE_NETWORK)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Charset", "utf-8").build();
        // postChannelRequest calls back on an OkHttp worker thread, or on this thread when
        // offline. runOnUiThread moves each result to the UI thread, running it at once if already
        // there.
        postChannelRequest(request, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode code, String message, String data) {
                mActivity.runOnUiThread(() -> callback.onSuccess(code, message, data));
            }

            @Override
            public void onFailed(HttpCode code, String errorMsg) {
                mActivity.runOnUiThread(() -> callback.onFailed(code, errorMsg));
            }
        });
    }

}
