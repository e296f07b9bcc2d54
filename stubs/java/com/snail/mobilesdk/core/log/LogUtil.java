// Plain stand-in, kept in stubs/, for the maker's separate mobile SDK, which cannot be had here.
package com.snail.mobilesdk.core.log;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
