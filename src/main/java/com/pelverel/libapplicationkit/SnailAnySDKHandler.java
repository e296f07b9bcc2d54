/*
 * A Handler bound to the looper passed in; its handleMessage body is empty, so messages it
 * receives have no effect.
 */
package com.pelverel.libapplicationkit;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SnailAnySDKHandler extends Handler {
    public SnailAnySDKHandler(Looper mainLooper, Activity activity) {
        super(mainLooper);
    }

    @Override
    public void handleMessage(Message msg) {
    }

}
