/*
 * Measures and empties the app's internal and external cache directories; the size is summed
 * recursively and shown in the first unit whose value is below 1024.
 */
package com.fenvonix.im.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用的缓存（内部与外部缓存目录）
 */
public class CacheUtils {

    /**
     * 缓存大小的文字："0K"、"12.50K"、"3.20M"、"1.05G"
     */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // E.g. 512 bytes gives "0K", 1536 bytes gives "1.50K", 5,242,880 bytes gives "5.00M";
        // Locale.US keeps the decimal point a dot.
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fK", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fM", mb);
        }
        return String.format(Locale.US, "%.2fG", mb / 1024);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        // A null directory, such as an unavailable external cache, counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Children are emptied before deletion because a non-empty directory cannot be deleted; the
     * cache directory itself stays.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
