/*
 * Delegates MD5 hashing to the shared library's Md5Util.
 */
package com.cynovia.base.utils;

/**
 * MD5 工具，与公共库的 Md5Util 相同
 */
public class Md5Util {

    public static String getMd5String(String value) {
        return com.zennerel.extension.common.utils.Md5Util.getMd5String(value);
    }
}
