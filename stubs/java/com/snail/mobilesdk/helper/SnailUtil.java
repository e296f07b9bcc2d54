// Plain stand-in, kept in stubs/, for the maker's separate mobile SDK, which cannot be had here.
// It keeps the language and logs it.
package com.snail.mobilesdk.helper;

import android.util.Log;

public class SnailUtil {

    private static final String TAG = "SnailUtil";

    private static String sSelectedLanguage;

    public static void setSelectedLanguage(String language) {
        sSelectedLanguage = language;
        Log.d(TAG, "setSelectedLanguage(" + language + ")");
    }
}
