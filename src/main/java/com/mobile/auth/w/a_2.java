/*
 * Holds the state of one vendor-query response: the raw json and decryption key given at
 * construction, plus the request id and a has-modules flag that a subclass fills in while parsing.
 * Subclasses supply the parsed vendor configs through e(). Every accessor catches any Throwable
 * and hands it to ExceptionProcessor, passing a failure of that handler to it a second time. It
 * then returns a neutral value.
 */
package com.mobile.auth.w;

import android.util.SparseArray;

import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.gatewayauth.model.VendorConfig;
import com.nirvana.tools.requestqueue.TimeoutResponse;

public abstract class a_2 extends TimeoutResponse {

    // whether the response carried at least one vendor module
    private boolean a;
    // request id of the response
    private String c;
    // raw response json
    private String b;

    // key used to decrypt the vendor fields
    private String d_2;

    /**
     * resultTimeout goes to TimeoutResponse unchanged; line is the raw response, later read back
     * through c(), and secret is the key read back through d().
     */
    public a_2(boolean resultTimeout, String line, String secret) {
        super(resultTimeout);
        b = line;
        d_2 = secret;
    }

    public abstract SparseArray<VendorConfig> e();


    //region
    public void a(String _requestId) {
        try {
            c = _requestId;
        } catch (Throwable t) {
            try {
                ExceptionProcessor.processException(t);
            } catch (Throwable t2) {
                ExceptionProcessor.processException(t2);
            }
        }
    }

    /**
     * Set by the subclass during parsing; a() reads it back, and it stays false if never set.
     */
    public void a(boolean _success) {
        try {
            a = _success;
        } catch (Throwable t) {
            try {
                ExceptionProcessor.processException(t);
            } catch (Throwable t2) {
                ExceptionProcessor.processException(t2);
            }
        }
    }

    public boolean a() {
        try {
            return a;
        } catch (Throwable t) {
            try {
                ExceptionProcessor.processException(t);
            } catch (Throwable t2) {
                ExceptionProcessor.processException(t2);
            }
            return false;
        }
    }

    /**
     * Maps an unset request id to an empty string, so the normal path never returns null; null
     * comes only from the catch branch.
     */
    public String b() {
        try {
            if (c == null) {
                return "";
            }
            return c;
        } catch (Throwable t) {
            try {
                ExceptionProcessor.processException(t);
            } catch (Throwable t2) {
                ExceptionProcessor.processException(t2);
            }
            return null;
        }
    }

    public String c() {
        try {
            return b;
        } catch (Throwable t) {
            try {
                ExceptionProcessor.processException(t);
            } catch (Throwable t2) {
                ExceptionProcessor.processException(t2);
            }
            return null;
        }
    }

    public String d() {
        try {
            return d_2;
        } catch (Throwable t) {
            try {
                ExceptionProcessor.processException(t);
            } catch (Throwable t2) {
                ExceptionProcessor.processException(t2);
            }
            return null;
        }
    }
    //endregion
}
