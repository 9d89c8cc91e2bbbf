// Stand-in for the outside one-click phone-number auth SDK (not served by any registry): one-click auth is unavailable unless -Dstandin.phoneAuth=1.
package com.mobile.auth.gatewayauth.model.psc_info_upload;

import java.util.List;

public class ModuleList {

    private List<Module> module;

    public List<Module> getModule() {
        return module;
    }
}
