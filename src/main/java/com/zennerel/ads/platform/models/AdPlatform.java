/*
 * Maps server-side platform ID strings to enum constants and back.
 */
package com.zennerel.ads.platform.models;

/**
 * 广告平台（服务端 adPlatformId / ADPlatformID）
 */
public enum AdPlatform {
    UNKNOWN("0"),
    HARDCORE_UC("1"),
    HARDCORE_DOUYIN("2"),
    HARDCORE_HENAI("3");

    private final String id;

    AdPlatform(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * 未知的平台ID返回 UNKNOWN，不返回 null
     */
    public static AdPlatform fromId(String id) {
        for (AdPlatform platform : values()) {
            // Comparing from the constant's side means a null id matches nothing and falls through
            // to UNKNOWN; for example "2" gives HARDCORE_DOUYIN and "9" gives UNKNOWN.
            if (platform.id.equals(id)) {
                return platform;
            }
        }
        return UNKNOWN;
    }
}
