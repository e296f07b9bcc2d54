package com.pelverel.jyzjyd;

import android.app.Application;

import com.tortetro.joinutil.SnailAnySDKActivityWrapper;

/**
 * The manifest's Application: starts the SDK layer (Facebook, ImageUtil) before any activity.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SnailAnySDKActivityWrapper.getInstance().callOnAppOnCreate(this);
    }
}
