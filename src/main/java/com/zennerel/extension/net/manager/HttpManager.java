package com.zennerel.extension.net.manager;

import android.app.Activity;

import com.zennerel.extension.net.interfaces.IHttpCallback;
import com.zennerel.extension.net.models.HttpCode;
import com.zennerel.extension.net.utils.HttpSignUtils;
import com.zennerel.extension.net.utils.Logger;

import java.util.HashMap;

import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Client for the merge-format service.
 * <p>
 * Request: POST to the given url, Content-Type application/json; charset=utf-8, body is one JSON
 * object: {"appId": appId, "channelId": channelId, "service": service, "sessionId": event session
 * id or "", "oaid": oaid or "", "data": {caller's params as string values}}. The header named by
 * {@link HttpConfigs#getHeaderAuthSignKey} (meta-data HeaderAuthSignKey, default "AUTH6KW") carries
 * the sign: lower-case hex md5(appSecret + body text + appId), the body text being exactly the bytes
 * sent.
 * <p>
 * Response: {"code": int, "msg": string, "data": string or JSON}; code 1 is success (see
 * {@link BaseHttp#postMergeRequest}). Results are delivered on the UI thread.
 */
public class HttpManager extends BaseHttp {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final String appId;
    private final String channelId;
    private final String appSecret;
    private String eventSessionId = "";
    private String oaId = "";

    public HttpManager(Activity activity, String appId, String channelId, String appSecret) {
        super(activity);
        this.appId = appId;
        this.channelId = channelId;
        this.appSecret = appSecret;
    }

    public void setEventSessionId(String eventSessionId) {
        this.eventSessionId = eventSessionId;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    /**
     * Posts a signed request; results are delivered on the UI thread.
     */
    public void request(String url, String service, HashMap<String, String> params, IHttpCallback callback) {
        if (service == null || service.isEmpty()) {
            callback.onFailed(HttpCode.REQUEST_PARAMS_ERROR, "请求接口为空");
            return;
        }
        String body;
        String sign;
        try {
            JSONObject data = new JSONObject();
            if (params != null) {
                for (String key : params.keySet()) {
                    data.put(key, params.get(key));
                }
            }
            JSONObject requestData = new JSONObject();
            requestData.put("appId", appId);
            requestData.put("channelId", channelId);
            requestData.put("service", service);
            requestData.put("sessionId", eventSessionId == null ? "" : eventSessionId);
            requestData.put("oaid", oaId == null ? "" : oaId);
            requestData.put("data", data);
            body = requestData.toString();
            sign = HttpSignUtils.signRequestParams(appId, appSecret, requestData);
        } catch (Exception e) {
            Logger.error(e);
            callback.onFailed(HttpCode.REQUEST_PARAMS_ERROR, "网络请求异常," + e.getLocalizedMessage());
            return;
        }
        Logger.debug("Merge Request --> Url : " + url + " , Body : " + body);
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(body, JSON_TYPE))
                .cacheControl(CacheControl.FORCE_NETWORK)
                .addHeader(HttpConfigs.getHeaderAuthSignKey(mActivity), sign)
                .build();
        postMergeRequest(request, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode code, String msg, String data) {
                mActivity.runOnUiThread(() -> callback.onSuccess(code, msg, data));
            }

            @Override
            public void onFailed(HttpCode code, String msg) {
                mActivity.runOnUiThread(() -> callback.onFailed(code, msg));
            }
        });
    }
}
