/*
 * Read-only lookup over a configuration map, which is kept by reference and not copied. A null map
 * becomes an empty one, so every lookup then misses.
 */
package com.zennerel.sdk.models;

import java.util.HashMap;
import java.util.Map;

/**
 * Sdk 配置参数（assets/merge_developer_config.properties）
 */
public class SdkParams {

    private final Map<String, String> configs;

    public SdkParams(Map<String, String> configs) {
        this.configs = configs == null ? new HashMap<>() : configs;
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    public String getString(String key) {
        return configs.get(key);
    }

    /**
     * 非数字时抛出 NumberFormatException
     */
    public int getInt(String key) {
        // Trims first, so " 12 " yields 12. A missing key makes trim throw NullPointerException.
        return Integer.parseInt(configs.get(key).trim());
    }

    @Override
    public String toString() {
        return "SdkParams" + configs;
    }
}
