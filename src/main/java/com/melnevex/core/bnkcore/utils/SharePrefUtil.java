package com.melnevex.core.bnkcore.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Uses the "app.syvevik" preference file, separate from the reader settings file.
 */
public class SharePrefUtil {
    private final SharedPreferences preferences;

    public SharePrefUtil(Context context) {
        this.preferences = context.getSharedPreferences("app.syvevik", 0);
    }

    /**
     * commit() writes synchronously and returns whether the write succeeded, so every save or
     * delete blocks the calling thread.
     */
    public boolean delete(String str) {
        return this.preferences.edit().remove(str).commit();
    }

    public boolean getBoolean(String str) {
        return this.preferences.getBoolean(str, false);
    }

    public boolean getBooleanTrue(String str) {
        return this.preferences.getBoolean(str, true);
    }

    public float getFloat(String str) {
        return this.preferences.getFloat(str, 0.0f);
    }

    public int getInt(String str) {
        return this.preferences.getInt(str, 0);
    }

    public long getLong(String str) {
        return this.preferences.getLong(str, 0);
    }

    /**
     * Returns null for a missing key, while getStrings returns an empty string instead.
     */
    public String getString(String str) {
        return this.preferences.getString(str, null);
    }

    public String getStrings(String str) {
        return this.preferences.getString(str, "");
    }

    public boolean save(String str, String str2) {
        return this.preferences.edit().putString(str, str2).commit();
    }

    public boolean save(String str, int i) {
        return this.preferences.edit().putInt(str, i).commit();
    }

    public boolean save(String str, boolean z) {
        return this.preferences.edit().putBoolean(str, z).commit();
    }

    public boolean save(String str, long j) {
        return this.preferences.edit().putLong(str, j).commit();
    }

    public boolean save(String str, float f) {
        return this.preferences.edit().putFloat(str, f).commit();
    }
}
