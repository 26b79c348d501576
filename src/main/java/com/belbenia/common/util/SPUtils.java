/*
 * Each instance wraps one private preferences file chosen by name. Getters fall back to fixed
 * defaults, and every put applies its own separate edit.
 */
package com.belbenia.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences封装，取不到时字符串为""、数字为0、布尔为false
 */
public class SPUtils {
    private final SharedPreferences sp;

    public SPUtils(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public long getLong(String key) {
        return sp.getLong(key, 0);
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // apply updates memory now and writes to disk in the background, so a read right after the
        // put already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key, in this file only.
     */
    public void clear() {
        sp.edit().clear().apply();
    }
}
