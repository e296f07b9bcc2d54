// Plain stand-in, kept in stubs/, for the maker's separate mobile SDK, which cannot be had here.
// It keeps the activity for the helpers and logs what it is asked.
package com.snail.mobilesdk.platform;

import android.app.Activity;
import android.util.Log;

public class MobileSDKUtil {

    private static final String TAG = "MobileSDKUtil";

    private static Activity sActivity;

    public static void init(String appId, int type, boolean debug, Activity activity) {
        sActivity = activity;
        Log.d(TAG, "init(" + appId + ", " + type + ", " + debug + ")");
    }

    public static void dataCollectInit(String obb) {
        Log.d(TAG, "dataCollectInit(" + obb + ")");
    }

    public static void dataCollectInit(String obb, boolean oversea) {
        Log.d(TAG, "dataCollectInit(" + obb + ", " + oversea + ")");
    }

    /** The activity given to init, or null before it. */
    public static Activity getActivity() {
        return sActivity;
    }
}
