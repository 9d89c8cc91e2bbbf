/*
 * Reads files bundled under assets: a properties file as a map, an existence check and a decoded
 * image. Each method opens its stream in try-with-resources, so the stream is closed on every
 * path. Failures become null or false rather than exceptions.
 */
package com.zennerel.extension.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * assets 目录文件读取工具
 */
public class AssetsUtils {

    /**
     * 读取 assets 下的 properties 文件（UTF-8）
     *
     * @param fileName assets 下的文件路径
     * @return 全部键值，文件不存在或读取失败时为 null
     */
    public static Map<String, String> getAssetPropConfig(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName)) {
            Properties properties = new Properties();
            // Read through a UTF-8 reader, so non-ASCII keys and values come through as text. When
            // a key repeats, the last line wins.
            properties.load(new InputStreamReader(is, StandardCharsets.UTF_8));
            // Copied into a plain map. An empty file yields an empty map, which differs from the
            // null returned on failure.
            Map<String, String> configs = new HashMap<>();
            for (String key : properties.stringPropertyNames()) {
                configs.put(key, properties.getProperty(key));
            }
            return configs;
        } catch (Exception e) {
            Logger.warn("getAssetPropConfig --> 读取失败 : " + fileName + " , " + e.getMessage());
        }
        return null;
    }

    /**
     * @param filePath assets 下的文件路径
     * @return 文件是否存在
     */
    public static boolean hasFile(Context context, String filePath) {
        // Existence is tested by opening the file; any failure, including a missing file, returns
        // false.
        try (InputStream ignored = context.getAssets().open(filePath)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @param filePath assets 下的图片路径
     * @return 解码后的图片，失败时为 null
     */
    public static Bitmap getPngFile(Context context, String filePath) {
        try (InputStream is = context.getAssets().open(filePath)) {
            // decodeStream returns null when the bytes are not a decodable image. Any format
            // BitmapFactory reads is accepted, not only PNG.
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }
}
