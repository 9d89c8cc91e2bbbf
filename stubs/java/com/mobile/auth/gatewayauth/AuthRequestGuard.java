// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.mobile.auth.gatewayauth;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lets exactly one of a request's outcomes (result or timeout) be handled.
 */
public class AuthRequestGuard {

    private final AtomicBoolean handled = new AtomicBoolean(false);

    public boolean shouldHandle() {
        return handled.compareAndSet(false, true);
    }
}
