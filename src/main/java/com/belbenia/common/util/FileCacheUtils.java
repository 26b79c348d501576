/*
 * The cache size in bytes comes from a recursive walk and is turned into one-decimal KB, MB or GB
 * text. Clearing deletes depth first, so each directory is emptied before its own delete.
 */
package com.belbenia.common.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Sizes and clears cache directories.
 */
public class FileCacheUtils {

    /**
     * Total size of a file or of everything under a directory, e.g. "0.0KB", "512.3KB", "1.2MB".
     * A null or missing file counts as empty.
     */
    public static String getCacheSize(File file) {
        // For example, 1,572,864 bytes gives 1536.0 KB; that is at least 1024, so the result is
        // 1.5 MB, shown as "1.5MB".
        double kb = getFolderSize(file) / 1024.0;
        if (kb < 1024) {
            return format(kb) + "KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return format(mb) + "MB";
        }
        return format(mb / 1024) + "GB";
    }

    /**
     * Deletes everything inside the app's external cache directory; the directory itself stays.
     */
    public static void cleanExternalCache(Context context) {
        File dir = context.getExternalCacheDir();
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // listFiles returns null for plain files and for unreadable directories, which are then
        // counted by their length.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // File.delete fails on a non-empty directory, hence children go first; a failed delete is
        // not reported.
        file.delete();
    }

    private static String format(double value) {
        // Locale.US keeps the decimal separator a dot whatever the device language.
        return String.format(Locale.US, "%.1f", value);
    }
}
