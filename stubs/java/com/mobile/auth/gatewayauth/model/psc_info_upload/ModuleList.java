// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): no carrier network here, one-click auth always reports unavailable.
package com.mobile.auth.gatewayauth.model.psc_info_upload;

import java.util.List;

public class ModuleList {

    private List<Module> module;

    public List<Module> getModule() {
        return module;
    }
}
