/*
 * Wraps the default SharedPreferences in static getters and setters. Each write opens its own
 * editor and calls apply, so the new value is readable at once and reaches the disk later, off the
 * caller's thread.
 */
package x6;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Reads and writes the app's settings in the default SharedPreferences file. A missing string reads
 * as "".
 */
public class ThemeSettings {

    /**
     * The protected constructor lets prefs.ThemeSettings extend this class. The methods are static
     * and need no instance.
     */
    protected ThemeSettings() {
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key) {
        String value = preferences(context).getString(key, "");
        return value == null ? "" : value;
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Unlike the other setters, this one takes the value first.
     */
    public static void putInt(int value, Context context, String key) {
        preferences(context).edit().putInt(key, value).apply();
    }
}
