// Plain stand-in in stubs/ for the Facebook share SDK, which can't be had here.
// It can always show; show logs the content and, as there is no Facebook here, reports an error
// to the registered callback.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
    private static final String TAG = "AppInviteDialog";

    private FacebookCallback<Result> callback;

    public AppInviteDialog(Activity activity) {
    }

    public static boolean canShow() {
        Log.d(TAG, "canShow()");
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
    }

    public void show(AppInviteContent content) {
        Log.d(TAG, "show(" + content + ")");
        if (callback != null) {
            callback.onError(new FacebookException("Facebook is not available"));
        }
    }

    public static class Result {
    }
}
