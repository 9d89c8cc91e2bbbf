package com.zennerel.extension.common.utils;

/**
 * Base64 工具
 */
public class Base64 {

    /**
     * 解码 Base64 文本（标准字母表，忽略换行）
     *
     * @param data Base64 文本
     * @return 解码后的字节
     */
    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
