// Plain stand-in, kept in stubs/, for the maker's separate mobile SDK, which cannot be had here.
package com.snail.mobilesdk.helper;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.snail.mobilesdk.platform.MobileSDKUtil;

/** The real display size in pixels of the activity given to MobileSDKUtil.init; 0 before it. */
public class DeviceInfo {

    public static int getScreenWidth() {
        DisplayMetrics metrics = realMetrics();
        return metrics == null ? 0 : metrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = realMetrics();
        return metrics == null ? 0 : metrics.heightPixels;
    }

    @SuppressWarnings("deprecation")
    private static DisplayMetrics realMetrics() {
        Activity activity = MobileSDKUtil.getActivity();
        if (activity == null) {
            return null;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
