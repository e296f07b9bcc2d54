// Plain stand-in, kept in stubs/, for Google's APK expansion downloader library, which needs
// Google Play and cannot be had here. Its licence check always refuses.
package com.google.android.vending.expansion.downloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Base of the app's download service. No download ever runs here: clients are served in-process
 * by the stub from DownloaderClientMarshaller, so binding offers nothing.
 */
public abstract class DownloaderService extends Service {

    static final String TAG = "DownloaderService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The licence check: Google Play's licence server cannot be reached, so it always refuses. */
    static boolean isLicensed(Context c) {
        Log.w(TAG, "Licence check refused for " + c.getPackageName()
                + ": Google Play licensing is not available");
        return false;
    }
}
