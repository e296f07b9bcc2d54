// Plain stand-in in stubs/ for the Facebook share SDK, which can't be had here.
// It can always show; show logs the content and, as there is no Facebook here, reports an error
// to the registered callback.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {
    private static final String TAG = "ShareDialog";

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        Log.d(TAG, "canShow(" + contentType + ")");
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(SharePhotoContent content) {
        showContent(content);
    }

    public void show(ShareLinkContent content) {
        showContent(content);
    }

    private void showContent(Object content) {
        Log.d(TAG, "show(" + content + ")");
        if (callback != null) {
            callback.onError(new FacebookException("Facebook is not available"));
        }
    }
}
