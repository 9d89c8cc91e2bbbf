/*
 * A lazily created singleton that forwards data-tracking calls to the shared IEventTrackManager
 * obtained from MergeEventManager. Callers get the instance, call init with the activity and
 * credentials, then fire the trackEvent methods. Each trackEvent method passes its call through in
 * one line, with no checks or state of its own. Only init adds behaviour: it logs and swallows
 * IllegalArgumentException from the tracker.
 */
package com.fenvatro.sdk.manager;

import android.app.Activity;

import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.eventtracking.MergeEventManager;
import com.zennerel.extension.eventtracking.base.interfaces.IEventTrackManager;

/**
 * 渠道SDK 数据埋点，交由 MergeEventManager 处理
 */
public class EventTrackManager {

    /**
     * volatile makes a fully constructed instance visible to threads that skip the lock in
     * getInstance.
     */
    private static volatile EventTrackManager instance;

    /**
     * Fetched once when the singleton is built; every method below delegates to this same tracker.
     */
    private final IEventTrackManager mTracker = MergeEventManager.getInstance();

    private EventTrackManager() {
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static EventTrackManager getInstance() {
        if (instance == null) {
            synchronized (EventTrackManager.class) {
                if (instance == null) {
                    instance = new EventTrackManager();
                }
            }
        }
        return instance;
    }

    /**
     * 埋点地址未配置时只记录日志，不影响SDK初始化；之后的埋点事件被丢弃
     */
    public void init(Activity activity, String appId, String appKey, String sessionId) {
        // Only IllegalArgumentException is caught and logged; any other exception thrown by the
        // tracker still reaches the caller.
        try {
            mTracker.init(activity, appId, appKey, sessionId);
        } catch (IllegalArgumentException e) {
            Logger.error(e);
        }
    }

    public void trackEventInit() {
        mTracker.trackEventInit();
    }

    /**
     * The uid is passed on unchanged; null or empty values are not filtered here.
     */
    public void setLoginUid(String uid) {
        mTracker.setLoginUid(uid);
    }

    public void trackEventLogout() {
        mTracker.trackEventLogout();
    }

    public void trackEventOpenAliyunPhoneAuthPage() {
        mTracker.trackEventOpenAliyunPhoneAuthPage();
    }

    public void trackEventAliyunLogin() {
        mTracker.trackEventAliyunLogin();
    }

    public void trackEventOpenPhoneLoginPage() {
        mTracker.trackEventOpenPhoneLoginPage();
    }

    public void trackEventOpenPhoneSMSAuthPage() {
        mTracker.trackEventOpenPhoneSMSAuthPage();
    }

    public void trackEventSMSResend() {
        mTracker.trackEventSMSResend();
    }

    public void trackEventPhoneLogin() {
        mTracker.trackEventPhoneLogin();
    }

    public void trackEventOpenPhoneBindingTipsPage() {
        mTracker.trackEventOpenPhoneBindingTipsPage();
    }

    public void trackEventOpenPhoneBindingPage() {
        mTracker.trackEventOpenPhoneBindingPage();
    }

    public void trackEventSkipPhoneBinding() {
        mTracker.trackEventSkipPhoneBinding();
    }

    public void trackEventOpenRealNameAuthPage() {
        mTracker.trackEventOpenRealNameAuthPage();
    }

    public void trackEventRealNameAuth() {
        mTracker.trackEventRealNameAuth();
    }

    public void trackEventOpenPaymentPage() {
        mTracker.trackEventOpenPaymentPage();
    }

    public void trackEventClosePaymentPage() {
        mTracker.trackEventClosePaymentPage();
    }

    public void trackEventStartPayment() {
        mTracker.trackEventStartPayment();
    }

    public void trackEventOpenFloatWindowHiddenPage() {
        mTracker.trackEventOpenFloatWindowHiddenPage();
    }

    public void trackEventConfirmFloatWindowHidden() {
        mTracker.trackEventConfirmFloatWindowHidden();
    }

    public void trackEventCancelFloatWindowHidden() {
        mTracker.trackEventCancelFloatWindowHidden();
    }

    /**
     * The scene text is forwarded as given, and nothing here pairs it with the matching
     * trackEventPageFinish call.
     */
    public void trackEventPageStart(String scene) {
        mTracker.trackEventPageStart(scene);
    }

    public void trackEventPageFinish(String scene) {
        mTracker.trackEventPageFinish(scene);
    }

}
