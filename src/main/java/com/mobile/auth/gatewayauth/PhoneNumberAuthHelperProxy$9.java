/*
 * RequestCallback for a token request that turns carrier results into calls on
 * PhoneNumberAuthHelperProxy's token dispatch methods. onSuccess and onError cast the raw object
 * to CarrierResult and delegate to handleSuccess or handleError, which act only when
 * guard.shouldHandle() returns true. The success path records the cache flag, dispatches the
 * result data as a token success and then calls finishRequest. The error path records a false
 * cache flag and the failed result data, then dispatches the carrier's code, message and extra
 * data as a failure. All fields are set once at construction and shared by both paths.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.CarrierResult;
import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

class PhoneNumberAuthHelperProxy$9 implements RequestCallback {
    final PhoneNumberAuthHelperProxy proxy;
    /**
     * Gates both handlers; when shouldHandle() returns false, the result is ignored and neither
     * the monitor nor the listener is touched.
     */
    final AuthRequestGuard guard;
    final MonitorStruct monitor;
    final String authCode;
    final TokenResultListener listener;
    final ResultCodeProcessor processor;
    final String requestId;

    PhoneNumberAuthHelperProxy$9(PhoneNumberAuthHelperProxy phoneNumberAuthHelperProxy, AuthRequestGuard authRequestGuard, MonitorStruct monitorStruct, String authCode, TokenResultListener listener, ResultCodeProcessor resultCodeProcessor, String requestId) {
        this.proxy = phoneNumberAuthHelperProxy;
        this.guard = authRequestGuard;
        this.monitor = monitorStruct;
        this.authCode = authCode;
        this.listener = listener;
        this.processor = resultCodeProcessor;
        this.requestId = requestId;
    }

    /**
     * The monitor's cache flag is set from this result before the dispatch, so the dispatch sees
     * it.
     */
    public void handleSuccess(CarrierResult bRes) {
        try {
            if (this.guard.shouldHandle()) {
                this.monitor.setCache(String.valueOf(bRes.isCached()));
                // Argument order differs from the login-token dispatch: the listener comes before
                // the processor here, and the monitor follows the result data.
                PhoneNumberAuthHelperProxy.dispatchTokenSuccess(this.proxy, true, this.authCode, this.listener, this.processor, bRes.getResultData(), this.monitor, this.requestId);
                // Called only after a successful dispatch; handleError never calls finishRequest.
                PhoneNumberAuthHelperProxy.finishRequest(this.proxy);
            }
        } catch (Throwable th) {
            try {
                ExceptionProcessor.processException(th);
            } catch (Throwable th2) {
                ExceptionProcessor.processException(th2);
            }
        }
    }

    public void handleError(CarrierResult bRes) {
        try {
            if (this.guard.shouldHandle()) {
                // The concatenation stores the text "false", the same form that String.valueOf
                // gives on success.
                this.monitor.setCache(""+false);
                this.monitor.setCarrierFailedResultData(bRes.getResultData());
                // The carrier's code, message and extra data are passed through unchanged, after
                // the failed result data has been put on the monitor.
                PhoneNumberAuthHelperProxy.dispatchTokenFailed(this.proxy, bRes.getCode(), bRes.getMessage(), bRes.getExtraData(), this.authCode, this.listener, this.processor, this.monitor, this.requestId);
            }
        } catch (Throwable th) {
            try {
                ExceptionProcessor.processException(th);
            } catch (Throwable th2) {
                ExceptionProcessor.processException(th2);
            }
        }
    }

    @Override
    public void onError(Object obj) {
        try {
            // A non-CarrierResult argument fails at this cast with ClassCastException, which is
            // caught below, so no failure is dispatched.
            handleError((CarrierResult) obj);
        } catch (Throwable th) {
            try {
                ExceptionProcessor.processException(th);
            } catch (Throwable th2) {
                ExceptionProcessor.processException(th2);
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        try {
            // Same cast rule as onError: a wrong type is caught here, and no success is dispatched
            // and finishRequest is not called.
            handleSuccess((CarrierResult) obj);
        } catch (Throwable th) {
            try {
                ExceptionProcessor.processException(th);
            } catch (Throwable th2) {
                ExceptionProcessor.processException(th2);
            }
        }
    }
}
