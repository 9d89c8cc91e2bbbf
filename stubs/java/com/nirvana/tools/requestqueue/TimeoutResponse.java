// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.nirvana.tools.requestqueue;

/**
 * A queued request's response that knows whether it ended by timeout.
 */
public class TimeoutResponse {

    private final boolean resultTimeout;

    public TimeoutResponse(boolean resultTimeout) {
        this.resultTimeout = resultTimeout;
    }

    public boolean isResultTimeout() {
        return resultTimeout;
    }
}
