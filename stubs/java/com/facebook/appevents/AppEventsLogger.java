// Plain stand-in in stubs/ for the Facebook app events SDK, which can't be had here.
// Every call only logs; nothing is sent.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        Log.d(TAG, "newLogger()");
        return new AppEventsLogger();
    }

    public static void activateApp(Application application) {
        Log.d(TAG, "activateApp()");
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d(TAG, "logEvent(" + eventName + ", " + parameters + ")");
    }

    public void logPurchase(BigDecimal amount, Currency currency) {
        Log.d(TAG, "logPurchase(" + amount + ", " + currency + ")");
    }
}
