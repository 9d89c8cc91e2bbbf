/*
 * Parses a vendor-query json response as soon as it is built and keeps one decrypted VendorConfig
 * per vendor type. The constructor runs f(), which walks the response down to its module list and
 * records the request id and the has-modules flag in the parent. When the first module is present,
 * f() calls the decrypting pass that fills the map. e() hands out that map, and isResultTimeout
 * re-reads the same stored json to check the result code.
 */
package com.mobile.auth.w;

import android.util.SparseArray;

import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.gatewayauth.model.VendorConfig;
import com.mobile.auth.gatewayauth.model.psc_info_upload.AllRBInfo;
import com.mobile.auth.gatewayauth.model.psc_info_upload.Module;
import com.mobile.auth.gatewayauth.model.psc_info_upload.ModuleList;
import com.mobile.auth.gatewayauth.model.psc_info_upload.PnsVendorQueryResponse;
import com.mobile.auth.gatewayauth.model.psc_info_upload.Result;
import com.mobile.auth.gatewayauth.utils.AESUtils;
import com.mobile.auth.gatewayauth.utils.d;

import java.util.List;

public class b_2 extends a_2 {

    // vendor configs keyed by vendor type
    private SparseArray<VendorConfig> a = new SparseArray<>(3);

    public b_2(boolean resultTimeout, String line, String secret) {
        super(resultTimeout, line, secret);
        // Parsing happens here, so e() and a() already reflect the response when the constructor
        // returns; f() reads c() and d(), which super has just set.
        f();
    }

    // decrypts every module of the response into a vendor config
    private synchronized void a(AllRBInfo allRBInfo, String secret) {
        List<Module> modules;
        try {

            PnsVendorQueryResponse response = allRBInfo.getResponse();
            Result result = response != null ? response.getResult() : null;
            ModuleList module_list = result != null ? result.getModule_list() : null;
            modules = module_list != null ? module_list.getModule() : null;

            // f() only calls this with a non-null list; if modules or a later element is null, the
            // exception ends the loop in the catch and keeps the configs stored so far.
            for (Module module : modules) {

                VendorConfig config = new VendorConfig();
                config.setRequestId(response.getRequest_id());

                String access_id = AESUtils.decrypt(module.getVendor_access_id(), secret);
                String access_secret = AESUtils.decrypt(module.getVendor_access_secret(), secret);
                String key = AESUtils.decrypt(module.getVendor_key(), secret);


                config.setVendorAccessId(access_id);
                config.setVendorAccessSecret(access_secret);

                config.setVendorKey(key);

                // The map key is the int d.a returns for the decrypted key; a later module with
                // the same key overwrites the earlier entry.
                int type = d.a(config.getVendorKey());
                if (type == 4) {
                    // vendor type 4 is not stored
                    continue;
                }
                a.put(type, config);
            }

        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable th) {
                ExceptionProcessor.processException(th);
            }
        }
    }

    // parses the response json and marks whether it carried vendor modules
    private void f() {
        try {

            AllRBInfo allRBInfo = AllRBInfo.fromJson(c());
            if (allRBInfo != null) {
                PnsVendorQueryResponse response = allRBInfo.getResponse();
                if (response != null) {
                    a(response.getRequest_id());

                    Result result = response.getResult();
                    if (result != null) {
                        ModuleList module_list = result.getModule_list();
                        if (module_list != null) {
                            List<Module> module = module_list.getModule();
                            // Only the first element is checked for null; a non-empty list whose
                            // first module is null counts as having no modules.
                            if (module != null && module.size() > 0 && module.get(0) != null) {
                                a(true);
                                a(allRBInfo, d());
                                return;
                            }
                        }
                    }
                }
            }
            // Reached for any missing level of the chain; an exception skips this line, but the
            // flag is then still at its default false.
            a(false);
        } catch (Throwable th) {
            try {
                ExceptionProcessor.processException(th);
            } catch (Throwable th2) {
                ExceptionProcessor.processException(th2);
            }
        }
    }

    /**
     * Synchronized on the same lock as the decrypting pass; it returns the live map rather than a
     * copy, so a caller's changes are seen by later callers.
     */
    @Override
    public synchronized SparseArray<VendorConfig> e() {
        try {
            return a;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable th) {
                ExceptionProcessor.processException(th);
            }
            return null;
        }
    }

    /**
     * Computed fresh from the stored json on each call without calling super: true only when the
     * result code equals "600015", false for any other code, a missing level or an exception.
     */
    @Override
    public boolean isResultTimeout() {
        try {
            AllRBInfo allRBInfo = AllRBInfo.fromJson(c());
            if (allRBInfo != null) {
                PnsVendorQueryResponse response = allRBInfo.getResponse();
                if (response != null) {
                    Result result = response.getResult();
                    if (result != null && "600015".equals(result.getCode())) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable th) {
            try {
                ExceptionProcessor.processException(th);
            } catch (Throwable th2) {
                ExceptionProcessor.processException(th2);
            }
        }
        return false;
    }
}
