/*
 * Keeps one shared analytics tracker that gathers app events and hands them off for processing and
 * upload. Initialization reads or takes an endpoint URL, sets up the identity, API and database
 * managers, and builds the event processor and upload task. It then raises the initialized flag
 * and starts a worker thread and the upload timer. Each tracking call stamps an event with the
 * current session id, login uid and a seconds timestamp, then queues its processing on
 * TaskManager. Page timing keeps per-scene start times in a map locked on itself, and finish
 * queues both the map removal and a duration event.
 */
package com.zennerel.extension.eventtracking;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zennerel.extension.common.utils.AssetsUtils;
import com.zennerel.extension.eventtracking.base.interfaces.IEventTrackManager;
import com.zennerel.extension.eventtracking.core.UploadTrackEventTask;
import com.zennerel.extension.eventtracking.core.processors.TrackEventProcessor;
import com.zennerel.extension.eventtracking.core.tasks.TaskManagerThread;
import com.zennerel.extension.eventtracking.manager.ApiManager;
import com.zennerel.extension.eventtracking.manager.DBManager;
import com.zennerel.extension.eventtracking.manager.IdentityManager;
import com.zennerel.extension.eventtracking.manager.TaskManager;
import com.zennerel.extension.eventtracking.models.TrackEvent;
import com.zennerel.extension.eventtracking.utils.Logger;
import com.zennerel.extension.eventtracking.utils.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class MergeEventManager implements IEventTrackManager {

    /**
     * Created eagerly when the class loads, so every caller shares the same flag, processor and
     * scene map.
     */
    private static final MergeEventManager INSTANCE = new MergeEventManager();

    public static MergeEventManager getInstance() {
        return INSTANCE;
    }

    /**
     * Read by hasInitialized; trackEvent drops every event while this is false.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private TrackEventProcessor mTrackEventProcessor;
    private UploadTrackEventTask mUploadTrackEventTask;
    private TaskManagerThread mTaskManagerThread;
    private WeakReference<Activity> mActivityRef;
    /**
     * Read only when init builds the upload task, so setUploadInterval takes effect only if called
     * before init.
     */
    private int uploadInterval = 1;

    @Override
    public synchronized void init(Activity activity, String appId, String appKey, String sessionId) {
        // A null map or a missing key leaves the URL empty, which makes the check below throw.
        Map<String, String> configMaps = AssetsUtils.getAssetPropConfig(activity, "merge_developer_config.properties");
        String apiRequestUrl = "";
        if (configMaps != null && configMaps.containsKey("EVENT_TRACKING_URL")) {
            apiRequestUrl = configMaps.get("EVENT_TRACKING_URL");
        }

        if (TextUtils.isEmpty(apiRequestUrl)) {
            throw new IllegalArgumentException("MergeEventTracker#init: 埋点初始化失败，apiRequestUrl 不能为空, 请检查assets/merge_developer_config.properties文件中的是否已经配置EVENT_TRACKING_URL");
        }
        // The properties lookup and empty-URL check still run on repeat calls, even though the
        // delegate returns early once initialized.
        init(activity, appId, appKey, sessionId, apiRequestUrl);
    }

    @Override
    public synchronized void init(Activity activity, String appId, String appKey, String sessionId, String apiRequestUrl) {
        // Later init calls return here, so a new sessionId or URL passed after the first success
        // is ignored.
        if (initialized.get()) {
            return;
        }

        if (activity == null) {
            throw new IllegalArgumentException("MergeEventTracker#init: activity 不能为空");
        }

        if (TextUtils.isEmpty(sessionId)) {
            throw new IllegalArgumentException("MergeEventTracker#init: sessionId 不能为空");
        }

        // Held weakly so the tracker does not keep the activity alive after it is destroyed.
        mActivityRef = new WeakReference<>(activity);

        IdentityManager.getInstance().init();
        IdentityManager.getInstance().setSessionId(sessionId);
        ApiManager.getInstance().init(activity, appId, "1.1.0", appKey, apiRequestUrl);
        DBManager.getInstance().init(activity);

        mTrackEventProcessor = new TrackEventProcessor();

        mUploadTrackEventTask = new UploadTrackEventTask();
        mUploadTrackEventTask.setInterval(uploadInterval);

        // Set only after the processor and upload task are assigned, so a thread that reads true
        // through the atomic also sees mTrackEventProcessor.
        initialized.compareAndSet(false, true);

        Logger.log("MergeEventManager#init: MergeEventManager is initialized");

        // Both background jobs start only after the flag is set, so work they trigger passes the
        // initialization check.
        startTaskExecuteThread();
        startUploadTimer();
    }

    public void startTaskExecuteThread() {
        // Replaces the runner only when none exists or the last one has stopped, so repeated calls
        // never start a second live thread.
        if (mTaskManagerThread == null || mTaskManagerThread.isStop()) {
            mTaskManagerThread = new TaskManagerThread();
            new Thread(mTaskManagerThread).start();

            Logger.log("start TaskManagerThread");
        }
    }

    public void stopTaskExecuteThread() {
        // Only signals the current runner; a later startTaskExecuteThread call builds a fresh one.
        if (mTaskManagerThread != null && !mTaskManagerThread.isStop()) {
            mTaskManagerThread.stop();

            Logger.log("stop TaskManagerThread");
        }
    }

    @Override
    public void trackEventInit() {
        // Unlike the string overloads, sets no uid and no properties.
        TrackEvent event = new TrackEvent();
        event.setEventId("numberOfInitializations");
        event.setSessionId(IdentityManager.getInstance().getSessionId());
        // Integer division truncates milliseconds to whole seconds; for example 12345678 ms
        // becomes "12345".
        event.setTimestamp(String.format("%s", System.currentTimeMillis() / 1000));

        trackEvent(event);
    }

    @Override
    public void trackEventOpenAliyunPhoneAuthPage() {
        trackEvent("AliOneclickLoginPageVisits");
    }

    @Override
    public void trackEventAliyunLogin() {
        trackEvent("oneClickLoginValidTriggers");
    }

    @Override
    public void trackEventOpenPhoneLoginPage() {
        trackEvent("mobileLoginPageVisits");
    }

    @Override
    public void trackEventOpenPhoneSMSAuthPage() {
        trackEvent("smsLoginButtonTriggers");
    }

    @Override
    public void trackEventSMSResend() {
        trackEvent("verificationCodePopupResendClicks");
    }

    @Override
    public void trackEventPhoneLogin() {
        trackEvent("smsLoginButtonValidClicks");
    }

    @Override
    public void setLoginUid(String uid) {
        IdentityManager.getInstance().setLoginUid(uid);
    }

    @Override
    public void trackEventLogout() {
        // Only clears the uid used on later events; no logout event is recorded.
        IdentityManager.getInstance().setLoginUid("");
    }

    @Override
    public void trackEventOpenPhoneBindingTipsPage() {
        trackEvent("bindMobilePromptPopupVisits");
    }

    @Override
    public void trackEventOpenPhoneBindingPage() {
        trackEvent("bindMobileButtonTriggers");
    }

    @Override
    public void trackEventSkipPhoneBinding() {
        trackEvent("notBindNowButtonTriggers");
    }

    @Override
    public void trackEventOpenRealNameAuthPage() {
        trackEvent("realNameAuthenticationPopupVisits");
    }

    @Override
    public void trackEventRealNameAuth() {
        trackEvent("realNameAuthenticationButtonValidClicks");
    }

    @Override
    public void trackEventOpenPaymentPage() {
        trackEvent("paymentPageVisits");
    }

    @Override
    public void trackEventClosePaymentPage() {
        trackEvent("paymentPageCloseButtonClicks");
    }

    @Override
    public void trackEventStartPayment() {
        trackEvent("paymentPageConfirmPaymentValidClicks");
    }

    @Override
    public void trackEventOpenFloatWindowHiddenPage() {
        trackEvent("hideFloatPageVisits");
    }

    @Override
    public void trackEventConfirmFloatWindowHidden() {
        trackEvent("hideButtonClicks");
    }

    @Override
    public void trackEventCancelFloatWindowHidden() {
        trackEvent("cancelButtonClicks");
    }

    @Override
    public void trackEvent(String eventId) {
        // Sends an empty JSON object so the event always carries a non-null properties object.
        trackEvent(eventId, new JSONObject());
    }

    @Override
    public void trackEvent(String eventId, JSONObject eventProperties) {
        TrackEvent event = new TrackEvent();
        event.setEventId(eventId);
        event.setSessionId(IdentityManager.getInstance().getSessionId());
        // The uid is captured when the event is created, so events queued before a logout keep the
        // earlier uid.
        event.setUid(IdentityManager.getInstance().getLoginUid());
        event.setTimestamp(String.format("%s", System.currentTimeMillis() / 1000));
        event.setProperties(eventProperties);

        trackEvent(event);
    }

    public void trackEvent(TrackEvent event) {
        // Events tracked before init finishes are logged and discarded, not buffered.
        if (!hasInitialized()) {
            Logger.log("MergeEventManager#trackEvent: MergeEventManager is not initialized");
            return;
        }

        Logger.log("trackEvent ===> " + event.toString());

        // Processing runs later on TaskManager's queue instead of on the calling thread; the
        // lambda captures the finished event.
        TaskManager.getInstance().putEvent(() -> mTrackEventProcessor.process(event));
    }

    /**
     * Maps a scene name to a JSON object holding its start_time; every read and write locks on the
     * map itself.
     */
    private final HashMap<String, JSONObject> sceneRecord = new HashMap<>();

    @Override
    public void trackEventPageStart(String scene) {
        if (TextUtils.isEmpty(scene)) {
            Logger.log(String.format("记录页面开始事件[%s]失败：场景名称不能为空", scene));
            return;
        }
        synchronized (sceneRecord) {
            // A second start for an open scene is refused, so the first start time is kept until
            // finish.
            if (sceneRecord.containsKey(scene)) {
                Logger.log(String.format("场景[%s]开始事件记录已存在，请完成上次记录后再记录新的场景时长", scene));
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject();
                // Uses elapsedRealtime, which is monotonic and counts deep sleep, so wall-clock
                // changes do not distort durations.
                jsonObject.put("start_time", SystemClock.elapsedRealtime());
                sceneRecord.put(scene, jsonObject);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    @Override
    public void trackEventPageFinish(String scene) {
        if (TextUtils.isEmpty(scene)) {
            Logger.log(String.format("记录页面退出事件[%s]失败：场景名称不能为空", scene));
            return;
        }
        JSONObject jsonObject;
        synchronized (sceneRecord) {
            if (!sceneRecord.containsKey(scene)) {
                Logger.log(String.format("记录页面退出事件[%s]失败：场景开始记录不存在", scene));
                return;
            }
            // The entry stays in the map until the queued task runs; until then a new start for
            // the scene is refused and another finish reads the same start time.
            jsonObject = sceneRecord.get(scene);
        }
        final String sceneName = scene;
        // A null entry falls back to a start time of 0.
        long startTime = jsonObject == null ? 0 : jsonObject.optLong("start_time");
        // TimeUtils.duration turns the start and current elapsedRealtime values into the Float
        // sent as "duration".
        Float duration = TimeUtils.duration(startTime, SystemClock.elapsedRealtime());
        try {
            final JSONObject props = new JSONObject();
            props.put("duration", duration);
            // The scene name itself becomes the event id, with the duration as its only property.
            TaskManager.getInstance().putEvent(() -> {
                synchronized (sceneRecord) {
                    sceneRecord.remove(sceneName);
                }
                // Goes through the initialization check, so before init the entry is removed but
                // no event is recorded.
                trackEvent(sceneName, props);
            });
        } catch (JSONException e) {
            // A JSONException from building the properties is rethrown unchecked to the caller.
            throw new RuntimeException(e);
        }
    }

    private void uploadEvents() {
        mTrackEventProcessor.sendData();
    }

    private void startUploadTimer() {
        // Uses the task created in init, so it must not run before init.
        mUploadTrackEventTask.start();
    }

    @Override
    public void setUploadInterval(int uploadInterval) {
        this.uploadInterval = uploadInterval;
    }

    @Override
    public boolean hasInitialized() {
        return initialized.get();
    }

    public void logDB(Context context) {
        // Delegates to DBManager, which is set up in init.
        DBManager.getInstance().logDB(context);
    }
}
