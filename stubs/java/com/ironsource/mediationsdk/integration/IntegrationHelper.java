// Plain stand-in in stubs/ for the IronSource ad SDK, which can't be had here.
// Validating the integration only logs, under the SDK's IronSource tag.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    private static final String TAG = "IronSource";

    private IntegrationHelper() {
    }

    public static void validateIntegration(Activity activity) {
        Log.d(TAG, "validateIntegration()");
    }
}
