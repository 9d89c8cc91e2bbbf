/*
 * Groups helpers for the clipboard, the package channel and a float-page signature.
 * getLogicChannel opens the installed APK as a zip and takes the first META-INF entry with the
 * given prefix. It then fills a ChannelInfo depending on whether that marker is numeric or
 * encoded.
 */
package com.zennerel.extension.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.zennerel.extension.common.models.ChannelInfo;
import com.zennerel.extension.common.models.Constants;

import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 通用功能
 */
public class CommonFunctionUtils {

    /**
     * 复制文本到剪贴板
     */
    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null manager is skipped without error.
        if (manager != null) {
            // The clip label is fixed, and the text replaces the primary clip.
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 读取安装包的渠道标记：安装包内名为 META-INF/{prefix}{标记} 的文件。
     * 纯数字的标记是旧式标记，直接作为渠道号；其他标记是渠道号的 Base64（URL 安全字母表）编码。
     * 没有标记时渠道号为 {@link ChannelInfo#DEFAULT_CHANNEL_ID}。
     */
    public static ChannelInfo getLogicChannel(Context context, String prefix) {
        ChannelInfo channelInfo = new ChannelInfo();
        String marker = "";
        String entryPrefix = "META-INF/" + prefix;
        // sourceDir is the path of the installed APK. If it cannot be opened, the marker stays
        // empty and the default channel is returned.
        try (ZipFile zipFile = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // The first matching entry in zip order wins. For example, prefix "ch_" and entry
                // "META-INF/ch_12345" give the marker "12345".
                if (name.startsWith(entryPrefix)) {
                    marker = name.substring(entryPrefix.length());
                    break;
                }
            }
        } catch (Exception e) {
            Logger.warn("getLogicChannel --> 读取安装包失败 : " + e.getMessage());
        }

        channelInfo.setEncryptionChannel(marker);
        if (!TextUtils.isEmpty(marker)) {
            // Numeric example: "12345" sets both u8OldChannel and channelId to "12345", and
            // decryptionChannelId stays empty.
            if (TextUtils.isDigitsOnly(marker)) {
                channelInfo.setU8OldChannel(marker);
                channelInfo.setChannelId(marker);
            } else {
                try {
                    // URL_SAFE decoding expects '-' and '_' in place of '+' and '/'. Invalid input
                    // throws IllegalArgumentException, which is caught below; the default ID
                    // remains, while encryptionChannel still holds the raw marker.
                    String decoded = new String(android.util.Base64.decode(marker, android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
                    // A decoded value that is blank after trimming also leaves the default
                    // channel.
                    if (!TextUtils.isEmpty(decoded)) {
                        channelInfo.setDecryptionChannelId(decoded);
                        channelInfo.setChannelId(decoded);
                    }
                } catch (Exception e) {
                    Logger.warn("getLogicChannel --> 渠道标记无法解析 : " + marker);
                }
            }
        }
        Logger.debug("getLogicChannel --> " + channelInfo);
        return channelInfo;
    }

    /**
     * 悬浮窗网页签名：md5(service + user + sid + FLOAT_KEY)，小写十六进制。
     */
    public static String getSignFloat(String service, String user, String sid) {
        // The parts are joined in this order with no separator, and a null part adds the text
        // "null".
        return Md5Util.getMd5String(service + user + sid + Constants.FLOAT_KEY);
    }
}
