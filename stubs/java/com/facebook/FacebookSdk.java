// Plain stand-in in stubs/ for the Facebook SDK, which can't be had here.
// Initialising only logs.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    private static final String TAG = "FacebookSdk";

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        Log.d(TAG, "sdkInitialize()");
    }
}
