/*
 * RequestCallback that gets the login phone info and passes the outcome to another RequestCallback
 * rather than to a TokenResultListener. onSuccess and onError cast to CarrierResult and delegate
 * to handleSuccess or handleError, each gated by guard.shouldHandle(). On success it records the
 * cache flag and phone number on the monitor, saves the number through the proxy, sets the
 * monitor's SDK code from the processor and then passes the LoginPhoneInfo on. On failure it
 * records a false cache flag and the failed result data, logs the result's detail and passes the
 * CarrierResult itself on. Neither path calls finishRequest.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.CarrierResult;
import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

class PhoneNumberAuthHelperProxy$23 implements RequestCallback {
    final PhoneNumberAuthHelperProxy proxy;
    final AuthRequestGuard guard;
    final MonitorStruct monitor;
    final ResultCodeProcessor processor;
    /**
     * Downstream callback: onSuccess receives a LoginPhoneInfo, while onError receives the raw
     * CarrierResult.
     */
    final RequestCallback callback;

    PhoneNumberAuthHelperProxy$23(PhoneNumberAuthHelperProxy phoneNumberAuthHelperProxy, AuthRequestGuard authRequestGuard, MonitorStruct monitorStruct, ResultCodeProcessor resultCodeProcessor, RequestCallback handlerLoginPhoneCallback) {
        this.proxy = phoneNumberAuthHelperProxy;
        this.guard = authRequestGuard;
        this.monitor = monitorStruct;
        this.processor = resultCodeProcessor;
        this.callback = handlerLoginPhoneCallback;
    }

    public void handleSuccess(CarrierResult bRes) {
        try {
            if (this.guard.shouldHandle()) {
                this.monitor.setCache(String.valueOf(bRes.isCached()));
                // If getLoginPhoneInfo returns null, the next line throws NullPointerException,
                // which is caught below, so the downstream callback is never called.
                LoginPhoneInfo info = bRes.getLoginPhoneInfo();
                this.monitor.setPhoneNumber(info.getPhoneNumber());
                // The same number goes to the monitor and to the proxy's saved state, and both are
                // set before the callback runs.
                this.proxy.savePhoneNumber(info.getPhoneNumber());
                // The literal code goes through the processor's convertCode and is stored on the
                // monitor before onSuccess is called.
                this.monitor.setAuthSdkCode(this.processor.convertCode("8000"));
                this.callback.onSuccess(info);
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
                // Written as the text "false", matching the string form used for the cached flag
                // on success.
                this.monitor.setCache(""+false);
                this.monitor.setCarrierFailedResultData(bRes.getResultData());
                PhoneNumberAuthHelperProxy.getLogger(this.proxy).e("justGetLoginPhone failed!", bRes.getDetail());
                // The failure is forwarded as the original CarrierResult, so the downstream
                // callback can read its code, message and detail itself.
                this.callback.onError(bRes);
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
            // A wrong argument type fails at this cast and is caught below, so the downstream
            // callback is not told of the error.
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
