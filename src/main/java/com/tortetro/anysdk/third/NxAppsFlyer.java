/*
 * Reports app start and game events to AppsFlyer through one eagerly created singleton. onCreate
 * must run first: it disables IMEI collection, initializes the SDK with the conversion listener,
 * starts tracking and sets the currency to USD. Each event method then builds a map of event
 * values and passes it with a fixed event name to trackEvent. The attribution listener only logs
 * what the SDK reports back.
 */
package com.tortetro.anysdk.third;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import snail.anysdk.utils.log.Logger;
import snail.anysdk.utils.log.LoggerFactory;

public class NxAppsFlyer {

    /**
     * singleton
     */
    private static NxAppsFlyer instance = new NxAppsFlyer();
    private static String _account = "";
    private static String _productID = "";
    private static String _price = "";
    /**
     * Hook Debug
     */
    private final static Logger _LOGGER = LoggerFactory.getLogger(NxAppsFlyer.class);

    private NxAppsFlyer() {
    }

    public static NxAppsFlyer getInstance() {
        return instance;
    }

    /**
     * Receives install conversion and app-open attribution results from the SDK. Each key-value
     * pair or error message is only written to the debug log under a fixed tag; nothing is stored
     * or forwarded.
     */
    private AppsFlyerConversionListener appsFlyerConversionListener = new AppsFlyerConversionListener() {
        @Override
        public void onConversionDataSuccess(Map<String, Object> conversionData) {
            for (String attrName : conversionData.keySet())
                Log.d("AppsFlyer_5.1.0", "attribute: " + attrName + " = " + conversionData.get(attrName));
        }

        @Override
        public void onConversionDataFail(String errorMessage) {
            Log.d("AppsFlyer_5.1.0", "error getting conversion data: " + errorMessage);
        }

        @Override
        public void onAppOpenAttribution(Map<String, String> attributionData) {
            for (String attrName : attributionData.keySet())
                Log.d("AppsFlyer_5.1.0", "attribute: " + attrName + " = " + attributionData.get(attrName));
        }

        @Override
        public void onAttributionFailure(String errorMessage) {
            Log.d("AppsFlyer_5.1.0", "error onAttributionFailure : " + errorMessage);
        }
    };

    public void onCreate(Activity activity) {
        AppsFlyerLib.getInstance().setCollectIMEI(false);
        // init registers the key and the conversion listener before startTracking begins reporting
        // for the whole Application. Every later trackEvent call relies on this having run.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", appsFlyerConversionListener, activity.getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(activity.getApplication());
        AppsFlyerLib.getInstance().setCurrencyCode("USD");
    }

    public void onRegistered(Activity activity, String channel) {
        _LOGGER.debug("onLogin");
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // channel becomes the registration method value of the registration event.
        eventValue.put("af_registration_method", channel);
        AppsFlyerLib.getInstance().trackEvent(activity, "registration", eventValue);
    }

    public void onCreateRole(Activity activity, String name) {
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("AF_CreateRole", name);
        AppsFlyerLib.getInstance().trackEvent(activity, "CreateRole", eventValue);
    }

    public void onFinishTutorial(Activity activity) {
        AppsFlyerLib.getInstance().trackEvent(activity, "tutorialcompletion", null);
    }

    public void onPurchase(Activity activity, String price, String productId) {
        _LOGGER.debug("onPurchase");
        // Sends two separate events: revenue carries the price string unchanged, and purchase
        // carries only the product id, so the two values never appear together in one event.
        Map<String, Object> eventValueRevenue = new HashMap<String, Object>();
        eventValueRevenue.put("af_revenue", price);
        AppsFlyerLib.getInstance().trackEvent(activity, "revenue", eventValueRevenue);

        Map<String, Object> eventValuePurchase = new HashMap<String, Object>();
        eventValuePurchase.put("af_content_id", productId);
        AppsFlyerLib.getInstance().trackEvent(activity.getApplicationContext(), "purchase", eventValuePurchase);
    }

    public void onRoleLevel(Activity activity, int level) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(activity.getApplicationContext(), "level21", eventValue);
    }

    public void onLogin(Activity activity, String name) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // The role name is stored under the key Login.
        eventValue.put("Login", name);
        AppsFlyerLib.getInstance().trackEvent(activity.getApplicationContext(), "login", eventValue);
    }

}
