/*
 * Turns a list of track events into one JSON payload, posts it through an HttpManager, and reports
 * back which local database ids the server accepted. init must run once first: it builds the
 * HttpManager from the app credentials and copies in the current session id and OAID. If
 * sendEvents runs before init, or after an init that threw, it has no manager to use. On success
 * the callback receives a Set<String> of db_id values, the same type DBManager.deleteEvents takes.
 */
package com.zennerel.extension.eventtracking.manager;

import android.app.Activity;

import com.zennerel.extension.common.interfaces.Func;
import com.zennerel.extension.common.manager.MsaManager;
import com.zennerel.extension.eventtracking.models.TrackEvent;
import com.zennerel.extension.eventtracking.utils.Logger;
import com.zennerel.extension.net.interfaces.IHttpCallback;
import com.zennerel.extension.net.manager.HttpManager;
import com.zennerel.extension.net.models.HttpCode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiManager {

    /**
     * Created lazily in getInstance and stays null until the first call.
     */
    private static ApiManager instance;

    private ApiManager() {
    }

    private HttpManager mManager;
    private Activity mActivity;

    // 接口请求地址
    private String apiRequestUrl;

    /**
     * The outer null check skips locking once the instance exists. The inner check, made under the
     * class lock, stops two racing first callers from each building an instance.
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

    public HttpManager getHttpManager() {
        return mManager;
    }

    /**
     * The session id is read from IdentityManager at this moment, so a session id set later does
     * not reach this HttpManager through this call. Any exception is logged and swallowed, which
     * can leave the fields only partly set.
     */
    public void init(Activity activity, String appId, String channelId, String appSecret,
                     String apiUrl) {
        try {
            mActivity = activity;
            apiRequestUrl = apiUrl;

            mManager = new HttpManager(mActivity, appId, channelId, appSecret);
            mManager.setEventSessionId(IdentityManager.getInstance().getSessionId());
            mManager.setOaId(MsaManager.getInstance().getOaId(mActivity));

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * A null list returns without ever calling the callback. An empty list still sends an empty
     * JSON array.
     */
    public void sendEvents(List<TrackEvent> events, final Func<Set<String>, String> callback) {
        if (events == null) {
            return;
        }

        try {
            JSONArray array = new JSONArray();

            for (TrackEvent event : events) {
                JSONObject json = new JSONObject();

                String dbId = event.getDbId();
                String sessionId = event.getSessionId();
                String eventId = event.getEventId();
                String uid = event.getUid();
                String timestamp = event.getTimestamp();
                JSONObject properties = event.getProperties();

                // db_id is sent with each event, and the success handler reads ids back from the
                // response's sucIds field.
                json.put("db_id", dbId);
                json.put("session_id", sessionId);

                json.put("event_id", eventId);
                json.put("uid", uid);
                json.put("timestamp", timestamp);
                json.put("properties", properties);

                array.put(json);
            }

            HashMap<String, String> params = new HashMap<>();
            // The whole array goes out as one string parameter named events, e.g.
            // [{"db_id":"3","session_id":...}].
            params.put("events", array.toString().trim());

            mManager.request(apiRequestUrl, ApiMethod.SERVICE_SEND_EVENTS, params,
                             new IHttpCallback() {

                                 @Override
                                 public void onSuccess(HttpCode code, String msg, String data) {
                                     Logger.log(
                                             "sendEvents --> onSuccess , Code : " + code + " , Msg : " + msg
                                                     + " , Data : "
                                                     + data);
                                     // With no callback, the response is only logged and never
                                     // parsed.
                                     if (callback == null) {
                                         return;
                                     }
                                     Set<String> successDbIds = new HashSet<>();

                                     try {
                                         // sucIds is read with optString and then parsed again as
                                         // an array, so it may arrive as a JSON array or as a
                                         // string holding one. A missing key gives an empty
                                         // string, which fails to parse and reports failure.
                                         JSONObject rootObj = new JSONObject(data);
                                         JSONArray sucIdsJsonArray = new JSONArray(
                                                 rootObj.optString("sucIds"));

                                         for (int i = 0; i < sucIdsJsonArray
                                                 .length(); i++) {
                                             successDbIds.add(sucIdsJsonArray.getString(i));
                                         }
                                     } catch (JSONException e) {
                                         // The HTTP call succeeded, but the caller still gets
                                         // onFailure here and should treat the batch as
                                         // unconfirmed.
                                         callback.onFailure(
                                                 "ApiManager#sendEvents 返回成功，但数据解析失败。");
                                         return;
                                     }

                                     // Any sent id not listed in sucIds is simply absent from this
                                     // set.
                                     callback.onSuccess(successDbIds);
                                 }

                                 @Override
                                 public void onFailed(HttpCode code, String msg) {
                                     Logger.log("sendEvents --> onFailed , Code : " + code + " , Msg : " + msg);
                                     if (callback == null) {
                                         return;
                                     }

                                     callback.onFailure(msg);
                                 }

                             }
            );

        } catch (Exception e) {
            // Reached for errors thrown while building the payload or starting the request, e.g. a
            // null mManager before init. The callback then gets the exception's text.
            Logger.error(e);
            if (callback != null) {
                callback.onFailure(String.valueOf(e));
            }
        }
    }

}
