/*
 * Declares callbacks that match Android Application and Activity lifecycle events. Every method
 * except onApplicationOnCreate receives the Activity concerned, so one implementation can serve
 * several activities.
 */
package snail.anysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Lifecycle hooks the host application and activity forward to the SDK.
 */
public interface ISnailAnySDKActivity {

    void onApplicationOnCreate(Application app);

    void callOnNewIntentFunction(Activity activity, Intent intent);

    /**
     * requestCode and resultCode keep the values Activity.onActivityResult received, so
     * implementations can match them against their own requests.
     */
    void callOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void callOnConfigurationChanged(Activity activity, Configuration newConfig);

    void callOnStart(Activity activity);

    void callOnResume(Activity activity);

    void callOnPause(Activity activity);

    void callOnStop(Activity activity);

    void callOnDestroy(Activity activity);

    /**
     * outState is the platform's bundle; anything written into it is what gets restored later.
     */
    void callOnSaveInstanceState(Activity activity, Bundle outState);

    void callOnRestart(Activity activity);
}
