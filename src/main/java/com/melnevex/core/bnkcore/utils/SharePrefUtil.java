/*
 * Wraps one private SharedPreferences file with typed getters and synchronous save and delete
 * calls that report whether each write succeeded.
 */
package com.melnevex.core.bnkcore.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Uses the "app.syvevik" preference file, separate from the reader settings file.
 */
public class SharePrefUtil {
    private final SharedPreferences preferences;

    public SharePrefUtil(Context context) {
        this.preferences = context.getSharedPreferences("app.syvevik", Context.MODE_PRIVATE);
    }

    public boolean delete(String key) {
        // commit() blocks until the change is written and returns false on failure, unlike
        // apply().
        return this.preferences.edit().remove(key).commit();
    }

    /**
     * A missing key reads as false here but as true in getBooleanTrue, so callers choose the
     * default by which method they call.
     */
    public boolean getBoolean(String key) {
        return this.preferences.getBoolean(key, false);
    }

    public boolean getBooleanTrue(String key) {
        return this.preferences.getBoolean(key, true);
    }

    public float getFloat(String key) {
        return this.preferences.getFloat(key, 0.0f);
    }

    public int getInt(String key) {
        return this.preferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return this.preferences.getLong(key, 0);
    }

    /**
     * Returns null for a missing key, while getStrings returns "" for the same case.
     */
    public String getString(String key) {
        return this.preferences.getString(key, null);
    }

    public String getStrings(String key) {
        return this.preferences.getString(key, "");
    }

    /**
     * Each save overload opens its own editor and commits a single key, so saving several values
     * performs several separate disk writes.
     */
    public boolean save(String key, String value) {
        return this.preferences.edit().putString(key, value).commit();
    }

    public boolean save(String key, int value) {
        return this.preferences.edit().putInt(key, value).commit();
    }

    public boolean save(String key, boolean value) {
        return this.preferences.edit().putBoolean(key, value).commit();
    }

    public boolean save(String key, long value) {
        return this.preferences.edit().putLong(key, value).commit();
    }

    public boolean save(String key, float value) {
        return this.preferences.edit().putFloat(key, value).commit();
    }
}
