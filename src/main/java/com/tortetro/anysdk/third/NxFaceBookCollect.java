/*
 * Logs registration, tutorial, purchase, level, VIP level and login events to Facebook App Events
 * through a lazily created singleton. onAppCreate initializes the SDK and activates app event
 * logging for the Application, and should run before any event method. Each event method then
 * creates a fresh AppEventsLogger for the given Activity and sends a named event with a Bundle of
 * parameters.
 */
package com.tortetro.anysdk.third;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * @Description: Facebook
 */

public class NxFaceBookCollect {

    public static NxFaceBookCollect getInstance() {
        return NxFaceBookCollectSelf.INSTANCE;
    }

    public void onAppCreate(Application application) {
        FacebookSdk.sdkInitialize(application.getApplicationContext());
        AppEventsLogger.activateApp(application);
    }

    public void onRegistered(Activity activity, String channel) {
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        Bundle parameters = new Bundle();
        parameters.putString("fb_registration_method", channel); // 渠道
        logger.logEvent("fb_mobile_complete_registration", parameters);
    }

    public void onFinishTutorial(Activity activity) {
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        Bundle parameters = new Bundle();
        parameters.putString("fb_success", "1");
        logger.logEvent("fb_mobile_tutorial_completion", parameters);
    }

    public void onPurchase(Activity activity, String price, String productId) {
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        // price must parse as a decimal number: a non-numeric string throws NumberFormatException
        // and null throws NullPointerException. The amount is always logged in US dollars.
        logger.logPurchase(
                BigDecimal.valueOf(Double.valueOf(price)),
                Currency.getInstance("USD")
        );
    }

    public void onRoleLevel(Activity activity, int level) {
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        Bundle parameters = new Bundle();
        // Only levels 17, 20, 30 and 40 produce an event, each sending its number as fb_level; any
        // other level logs nothing.
        switch (level) {
            case 17:
                parameters.putString("fb_level", "17");
                logger.logEvent("fb_mobile_level_achieved", parameters);
                break;
            case 20:
                parameters.putString("fb_level", "20");
                logger.logEvent("fb_mobile_level_achieved", parameters);
                break;
            case 30:
                parameters.putString("fb_level", "30");
                logger.logEvent("fb_mobile_level_achieved", parameters);
                break;
            case 40:
                parameters.putString("fb_level", "40");
                logger.logEvent("fb_mobile_level_achieved", parameters);
                break;
        }
    }

    public void onRoleVipLevel(Activity activity, int level) {
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        Bundle parameters = new Bundle();
        // Unlike onRoleLevel, every VIP level is logged, e.g. level 3 sends fb_vip_level "3".
        parameters.putString("fb_vip_level", String.valueOf(level));
        logger.logEvent("fb_mobile_vip_level_achieved", parameters);
    }

    public void onLogin(Activity activity, String name) {
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        Bundle parameters = new Bundle();
        parameters.putString("roleName", name);
        logger.logEvent("login", parameters);
    }


    /**
     * Holder class: INSTANCE is created on the first getInstance call, and class initialization
     * guarantees it is created once.
     */
    private static class NxFaceBookCollectSelf {
        private static final NxFaceBookCollect INSTANCE = new NxFaceBookCollect();
    }
}
