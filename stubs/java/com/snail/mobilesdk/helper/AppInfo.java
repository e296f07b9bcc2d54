// Plain stand-in, kept in stubs/, for the maker's separate mobile SDK, which cannot be had here.
package com.snail.mobilesdk.helper;

import android.app.Activity;

import com.snail.mobilesdk.platform.MobileSDKUtil;

public class AppInfo {

    /** The package of the activity given to MobileSDKUtil.init, or null before it. */
    public static String getAppPackage() {
        Activity activity = MobileSDKUtil.getActivity();
        return activity == null ? null : activity.getPackageName();
    }
}
