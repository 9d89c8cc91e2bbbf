/*
 * Hashes UTF-8 text with MD5 into lower-case hex. Any exception, including a null content, is
 * logged and yields an empty result.
 */
package com.zennerel.extension.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 工具
 */
public class Md5Util {

    /**
     * @param content 原文（UTF-8）
     * @return 32 位小写十六进制 MD5，出错时为空字符串
     */
    public static String getMd5String(String content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns negative bytes positive, so %02x always prints two
                // digits: byte -1 becomes 255 and prints ff.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }
}
