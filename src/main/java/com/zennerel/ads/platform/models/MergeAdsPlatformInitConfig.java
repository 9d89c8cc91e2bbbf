/*
 * Wraps the list of per-platform initialization configs.
 */
package com.zennerel.ads.platform.models;

import java.util.List;

/**
 * 广告平台初始化配置
 */
public class MergeAdsPlatformInitConfig {

    /**
     * Null until set; the setter stores the given list reference, so later changes by the caller
     * show through the getter.
     */
    private List<MediationAdapterConfig> mediationAdapterConfigList;

    public List<MediationAdapterConfig> getMediationAdapterConfigList() {
        return mediationAdapterConfigList;
    }

    public void setMediationAdapterConfigList(List<MediationAdapterConfig> mediationAdapterConfigList) {
        this.mediationAdapterConfigList = mediationAdapterConfigList;
    }

    @Override
    public String toString() {
        return "MergeAdsPlatformInitConfig{mediationAdapterConfigList=" + mediationAdapterConfigList + "}";
    }
}
