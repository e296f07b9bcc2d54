/*
 * Reads and writes string values in one private preferences file that every caller in the app
 * shares.
 */
package com.pelverel.libapplicationkit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's settings, such as the chosen language, in one preferences file.
 */
public class SharedPrefsUtil {

    private static final String FILE_NAME = "snail_game_settings";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return getPreferences(context).contains(key);
    }

    public static String getValue(Context context, String key, String defaultValue) {
        // Returns defaultValue when the key is absent.
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putValue(Context context, String key, String value) {
        // commit writes synchronously, so a value read straight afterwards is already stored.
        getPreferences(context).edit().putString(key, value).commit();
    }
}
