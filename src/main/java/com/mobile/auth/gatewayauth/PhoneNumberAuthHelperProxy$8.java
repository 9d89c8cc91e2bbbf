/*
 * Runnable that reports a failed token request: run passes the stored auth code, listener,
 * result-code processor, monitor and request id to PhoneNumberAuthHelperProxy.dispatchTokenFailed,
 * with an empty code, an empty message and extra data built from two empty strings, and then
 * writes an error line through the proxy's logger.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;
import com.mobile.auth.gatewayauth.utils.ExtraDataUtils;

class PhoneNumberAuthHelperProxy$8 implements Runnable {
    final PhoneNumberAuthHelperProxy proxy;
    final String authCode;
    final TokenResultListener listener;
    final ResultCodeProcessor processor;
    final MonitorStruct monitor;
    final String requestId;

    PhoneNumberAuthHelperProxy$8(PhoneNumberAuthHelperProxy phoneNumberAuthHelperProxy, String authCode, TokenResultListener listener, ResultCodeProcessor resultCodeProcessor, MonitorStruct monitorStruct, String requestId) {
        this.proxy = phoneNumberAuthHelperProxy;
        this.authCode = authCode;
        this.listener = listener;
        this.processor = resultCodeProcessor;
        this.monitor = monitorStruct;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        try {
            // The token-failure dispatch goes first; if it throws, the log call is skipped and the
            // Throwable goes to the handler below.
            PhoneNumberAuthHelperProxy.dispatchTokenFailed(this.proxy, "", "", ExtraDataUtils.create("", ""), this.authCode, this.listener, this.processor, this.monitor, this.requestId);
            PhoneNumberAuthHelperProxy.getLogger(this.proxy).e("");
        } catch (Throwable th) {
            try {
                // Any Throwable is handed to ExceptionProcessor; a Throwable thrown by that
                // processing is passed to it once more, and a further failure leaves run uncaught.
                ExceptionProcessor.processException(th);
            } catch (Throwable th2) {
                ExceptionProcessor.processException(th2);
            }
        }
    }
}
