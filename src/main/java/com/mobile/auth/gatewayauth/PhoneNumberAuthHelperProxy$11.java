/*
 * Runnable that reports a failed login-token request: run passes the stored auth code, listener,
 * result-code processor, monitor and request id to
 * PhoneNumberAuthHelperProxy.dispatchLoginTokenFailed, with an empty code, an empty message and
 * extra data built from two empty strings, and then writes an error line through the proxy's
 * logger.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;
import com.mobile.auth.gatewayauth.utils.ExtraDataUtils;

class PhoneNumberAuthHelperProxy$11 implements Runnable {
    final PhoneNumberAuthHelperProxy proxy;
    final String authCode;
    final TokenResultListener listener;
    final ResultCodeProcessor processor;
    final MonitorStruct monitor;
    final String requestId;

    PhoneNumberAuthHelperProxy$11(PhoneNumberAuthHelperProxy proxy, String authcode, TokenResultListener listener, ResultCodeProcessor processor, MonitorStruct monitors, String requestid) {
        this.proxy = proxy;
        this.authCode = authcode;
        this.listener = listener;
        this.processor = processor;
        this.monitor = monitors;
        this.requestId = requestid;
    }

    @Override
    public void run() {
        try {
            // The dispatch runs before the log call, so if the dispatch throws, the log call is
            // skipped and the Throwable goes to the handler below.
            PhoneNumberAuthHelperProxy.dispatchLoginTokenFailed(this.proxy, "", "", ExtraDataUtils.create("", ""), this.authCode, this.listener, this.processor, this.monitor, this.requestId);
            PhoneNumberAuthHelperProxy.getLogger(this.proxy).e("");
        } catch (Throwable th) {
            try {
                // Every Throwable, Errors included, goes to ExceptionProcessor; if processing
                // throws, the inner catch hands that second Throwable over once more, and a
                // failure there leaves run uncaught.
                ExceptionProcessor.processException(th);
            } catch (Throwable th2) {
                ExceptionProcessor.processException(th2);
            }
        }
    }
}
