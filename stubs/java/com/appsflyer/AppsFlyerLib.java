// Plain stand-in in stubs/ for the AppsFlyer SDK, which can't be had here.
// A singleton that keeps what it is given and logs every call and event; nothing is sent.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private boolean collectIMEI;
    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private String currencyCode;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setCollectIMEI(boolean collectIMEI) {
        Log.d(TAG, "setCollectIMEI(" + collectIMEI + ")");
        this.collectIMEI = collectIMEI;
    }

    public void init(String devKey, AppsFlyerConversionListener listener, Context context) {
        Log.d(TAG, "init(" + devKey + ")");
        this.devKey = devKey;
        this.conversionListener = listener;
    }

    public void startTracking(Application application) {
        Log.d(TAG, "startTracking()");
    }

    public void setCurrencyCode(String currencyCode) {
        Log.d(TAG, "setCurrencyCode(" + currencyCode + ")");
        this.currencyCode = currencyCode;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d(TAG, "trackEvent(" + eventName + ", " + eventValues + ")");
    }
}
