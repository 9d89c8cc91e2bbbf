/*
 * Holds the login uid, device id and session id in one shared instance for other managers to read;
 * ApiManager, for example, reads the session id during its init. The uid and device id accessors
 * lock the instance. sessionId is volatile instead, so its setter and getter never block, and each
 * read sees the latest write.
 */
package com.zennerel.extension.eventtracking.manager;

import java.util.concurrent.atomic.AtomicBoolean;

public class IdentityManager {

    private static final IdentityManager INSTANCE = new IdentityManager();

    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private String loginUid;
    private String deviceId;
    private volatile String sessionId;

    public synchronized void init() {
        if (initialized.get()) {
            return;
        }

        initialized.compareAndSet(false, true);
    }

    public synchronized void setLoginUid(String uid) {
        loginUid = uid;
    }

    public synchronized String getLoginUid() {
        return loginUid;
    }

    public synchronized String getDeviceId() {
        return deviceId;
    }

    public void setSessionId(String keySessionId) {
        sessionId = keySessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public static IdentityManager getInstance() {
        return INSTANCE;
    }
}
