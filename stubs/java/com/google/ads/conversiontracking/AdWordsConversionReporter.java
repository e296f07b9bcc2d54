// Plain stand-in in stubs/ for the AdWords conversion tracking SDK, which can't be had here.
// Reporting only logs; nothing is sent.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

public class AdWordsConversionReporter {
    private static final String TAG = "AdWordsConversionReporter";

    private AdWordsConversionReporter() {
    }

    public static void reportWithConversionId(Context context, String conversionId, String label,
            String value, boolean isRepeatable) {
        Log.d(TAG, "reportWithConversionId(" + conversionId + ", " + label + ", " + value + ", "
                + isRepeatable + ")");
    }
}
