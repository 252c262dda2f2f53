/*
 * Stores and reads the novel reader's display settings (font, line height, color mode and text
 * size) in one private SharedPreferences file. Getters read through the String or int
 * getSharedPreferences helpers and map unknown or missing values to a default. Setters write
 * through saveSharedPreferences and then overwrite a static field that holds the last value read
 * or written. Reads and writes need no particular order; a read before any write simply yields the
 * defaults.
 */
package com.melnevex.core.bnkcore.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melnevex.core.bnkcore.writer.FontWebViewInfo;

public class SharePrefNovelUtils {
    /**
     * Mode values 0 to 3 and line heights 1 to 3 are the only values the getters return; any other
     * stored number falls back to NORMAL_MODE or LINE_HEIGHT_NORMAL.
     */
    public static final int GRAY_MODE = 3;
    public static final int LINE_HEIGHT_LARGE = 3;
    public static final int LINE_HEIGHT_NORMAL = 2;
    public static final int LINE_HEIGHT_SMALL = 1;
    public static final int NIGHT_MODE = 1;
    public static final int NORMAL_MODE = 0;
    public static final int SEPIA_MODE = 2;
    private static String READER_FONT_FAMILY;
    private static final String READER_FONT_FAMILY_KEY = "READER_FONT_FAMILY_KEY";
    private static int READER_LINE_HEIGHT;
    private static final String READER_LINE_HEIGHT_KEY = "READER_LINE_HEIGHT_KEY";
    private static int READER_MODE;
    private static int READER_SIZE;
    private static final String READER_TEXT_MODE_KEY = "READER_TEXT_MODE_KEY";
    private static final String READER_TEXT_SIZE_KEY = "READER_TEXT_SIZE_KEY";
    /**
     * Every read and write in this class goes to this one file name, so changing it leaves
     * previously saved settings unreachable.
     */
    private static final String DEF_PREF_NAME = "defual_pref_system";
    /**
     * Used when the stored path matches none of the other fonts, including the empty string
     * returned for a key that was never set.
     */
    private static final String FONT_FAMILY_STANDARD = "fonts/NotoSansThai.ttf";
    private static final String FONT_FAMILY_NORMAL = "fonts/CSPraJad.otf";
    private static final String FONT_FAMILY_HAND_WRITING = "fonts/TH_Mali_Grade6.ttf";
    private static final String FONT_FAMILY_LAZY = "fonts/ThaiSansNeue.otf";
    private static final String FONT_FAMILY_REC = "fonts/MN Paethai.ttf";

    /**
     * Matches the stored path exactly. For example, stored "fonts/ThaiSansNeue.otf" yields the
     * "font-laa" entry with 2, while an unset key reads as "" and falls through to the standard
     * font with "font-ss" and 1.
     */
    public static FontWebViewInfo getReaderFontFamily(Context context) {
        String string = getSharedPreferences(context.getApplicationContext(), READER_FONT_FAMILY_KEY);
        READER_FONT_FAMILY = string;
        // A path saved through setReaderFontFamily must equal one of these literals exactly, or it
        // resolves to the standard font.
        if (string.equals("fonts/CSPraJad.otf")) {
            return new FontWebViewInfo("fonts/CSPraJad.otf", "font-nn", 1);
        }
        if (READER_FONT_FAMILY.equals("fonts/TH_Mali_Grade6.ttf")) {
            return new FontWebViewInfo("fonts/TH_Mali_Grade6.ttf", "font-hh", 2);
        }
        if (READER_FONT_FAMILY.equals("fonts/ThaiSansNeue.otf")) {
            return new FontWebViewInfo("fonts/ThaiSansNeue.otf", "font-laa", 2);
        }
        if (READER_FONT_FAMILY.equals("fonts/MN Paethai.ttf")) {
            return new FontWebViewInfo("fonts/MN Paethai.ttf", "font-rec", 2);
        }
        return new FontWebViewInfo(FONT_FAMILY_STANDARD, "font-ss", 1);
    }

    /**
     * Reads the preference up to twice. An unset key reads as 0 and any other stored value, such
     * as 5, also reaches the final return of 2.
     */
    public static int getReaderLineHeight(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (getReaderLineHeightFromSharedPref(applicationContext) == 1) {
            return 1;
        }
        if (getReaderLineHeightFromSharedPref(applicationContext) == 3) {
            return 3;
        }
        return 2;
    }

    private static int getReaderLineHeightFromSharedPref(Context context) {
        // A default of 0 lies outside the valid 1 to 3 range, so a missing key is mapped to the
        // normal height by getReaderLineHeight.
        int sharedPreferences = getSharedPreferences(context.getApplicationContext(), READER_LINE_HEIGHT_KEY, 0);
        READER_LINE_HEIGHT = sharedPreferences;
        return sharedPreferences;
    }

    /**
     * Reads the preference up to three times; a stored 0, a missing key or any value outside 1 to
     * 3 returns NORMAL_MODE.
     */
    public static int getReaderMode(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (getReaderModeFromSharedPref(applicationContext) == 1) {
            return 1;
        }
        if (getReaderModeFromSharedPref(applicationContext) == 2) {
            return 2;
        }
        if (getReaderModeFromSharedPref(applicationContext) == 3) {
            return 3;
        }
        return 0;
    }

    private static int getReaderModeFromSharedPref(Context context) {
        Context applicationContext = context.getApplicationContext();
        // For this key the int helper does not catch errors itself, so a non-int value stored here
        // throws and is turned into mode 0 at this point.
        try {
            READER_MODE = getSharedPreferences(applicationContext, READER_TEXT_MODE_KEY, 0);
        } catch (Exception unused) {
            READER_MODE = 0;
        }
        return READER_MODE;
    }

    public static int getReaderTextSize(Context context) {
        return getReaderTextSizeFromSharedPref(context.getApplicationContext());
    }

    /**
     * Returns 20 when nothing was saved; stored sizes are returned as they are, with no range
     * check.
     */
    public static int getReaderTextSizeFromSharedPref(Context context) {
        int sharedPreferences = getSharedPreferences(context.getApplicationContext(), READER_TEXT_SIZE_KEY, 20);
        READER_SIZE = sharedPreferences;
        return sharedPreferences;
    }

    public static String getSharedPreferences(Context context, String key) {
        return context.getApplicationContext().getSharedPreferences(DEF_PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * The value comes before the key, the reverse of the getters. Because apply() writes to disk
     * in the background, true only means the edit was queued; an exception is recorded in
     * Crashlytics and shown as a short toast.
     */
    public static boolean saveSharedPreferences(Context context, String value, String key) {
        Context applicationContext = context.getApplicationContext();
        try {
            SharedPreferences.Editor edit = applicationContext.getSharedPreferences(DEF_PREF_NAME, Context.MODE_PRIVATE).edit();
            edit.putString(key, value);
            edit.apply();
            return true;
        } catch (Exception e2) {
            FirebaseCrashlytics.getInstance().recordException(e2);
            Toast.makeText(applicationContext, "save data fail", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * The static cache is updated whatever saveSharedPreferences returns.
     */
    public static void setReaderFontFamily(Context context, String fontFamily) {
        saveSharedPreferences(context.getApplicationContext(), fontFamily, READER_FONT_FAMILY_KEY);
        READER_FONT_FAMILY = fontFamily;
    }

    public static void setReaderLineHeight(Context context, int lineHeight) {
        saveSharedPreferences(context.getApplicationContext(), lineHeight, READER_LINE_HEIGHT_KEY);
        READER_LINE_HEIGHT = lineHeight;
    }

    public static void setReaderMode(Context context, int mode) {
        saveSharedPreferences(context.getApplicationContext(), mode, READER_TEXT_MODE_KEY);
        READER_MODE = mode;
    }

    public static void setReaderTextSize(Context context, int textSize) {
        saveSharedPreferences(context, textSize, READER_TEXT_SIZE_KEY);
        READER_SIZE = textSize;
    }

    /**
     * Only the text-size key is guarded: a non-int value stored there returns 0 rather than
     * defaultValue, while for other keys the exception reaches the caller.
     */
    public static int getSharedPreferences(Context context, String key, int defaultValue) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(DEF_PREF_NAME, Context.MODE_PRIVATE);
        if (key.equals(READER_TEXT_SIZE_KEY)) {
            try {
                return sharedPreferences.getInt(key, defaultValue);
            } catch (Exception unused) {
                return 0;
            }
        } else {
            return sharedPreferences.getInt(key, defaultValue);
        }
    }

    /**
     * Same flow as the String overload, with an added stack trace print on failure.
     */
    public static boolean saveSharedPreferences(Context context, int value, String key) {
        Context applicationContext = context.getApplicationContext();
        try {
            SharedPreferences.Editor edit = applicationContext.getSharedPreferences(DEF_PREF_NAME, Context.MODE_PRIVATE).edit();
            edit.putInt(key, value);
            edit.apply();
            return true;
        } catch (Exception e2) {
            FirebaseCrashlytics.getInstance().recordException(e2);
            Toast.makeText(applicationContext, "save data fail", Toast.LENGTH_SHORT).show();
            e2.printStackTrace();
            return false;
        }
    }
}
