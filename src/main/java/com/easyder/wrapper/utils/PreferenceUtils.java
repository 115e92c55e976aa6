/*
 * Reads and writes strings in the app's private SharedPreferences file, named after the package
 * name plus "_preferences".
 */
package com.easyder.wrapper.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void putPreference(Context context, String key, String value) {
        // apply writes to disk in the background; the new value can be read at once through the
        // same file.
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getPreference(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }
}
