/*
 * Bridges Facebook sharing, invites and a page-opening action to a SnailAnySDKListener through one
 * shared instance. ActivityOnCreate must run first: it creates the CallbackManager and stores the
 * listener that every later callback uses. The host activity must forward its onActivityResult to
 * ActivityOnResult, which hands the result to that manager so the registered share and invite
 * callbacks can fire. Results reach the listener as integer codes.
 */
package com.tortetro.anysdk.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.AppInviteDialog;
import com.tortetro.joinutil.SnailAnySDKListener;

import snail.anysdk.utils.log.Logger;
import snail.anysdk.utils.log.LoggerFactory;
import snail.fb.share.SnailFBShare;

public class NxFacebook {
    private static final Logger _LOGGER = LoggerFactory.getLogger(NxFacebook.class);
    private static NxFacebook instance = new NxFacebook();
    public static NxFacebook getInstance(){
        return instance;
    }
    private CallbackManager _callbackManager;
    private SnailAnySDKListener snailAnySDKListener;

    public void ActivityOnCreate(Activity activity, SnailAnySDKListener snailAnySDKListener){
        // Calling this again replaces both the manager and the listener. The callbacks read the
        // listener field when they fire, so results go to the latest listener.
        _callbackManager = CallbackManager.Factory.create();
        this.snailAnySDKListener = snailAnySDKListener;

        SnailFBShare.initFB(activity, _callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                _LOGGER.debug("FacebookCallback->onSuccess:"+result);
                // Share results map to 1 for success, 2 for cancel and 0 for error.
                NxFacebook.this.snailAnySDKListener.OnFacebookShareResult(1);
            }

            @Override
            public void onCancel() {
                _LOGGER.debug("FacebookCallback->onCancel");
                NxFacebook.this.snailAnySDKListener.OnFacebookShareResult(2);
            }

            @Override
            public void onError(FacebookException error) {
                _LOGGER.error("FacebookCallback->onError:"+error);
                NxFacebook.this.snailAnySDKListener.OnFacebookShareResult(0);
            }
        });
    }

    public void FacebookInvite(Activity activity, String url, String imageUrl){
        SnailFBShare.facebookInvite(activity, url, imageUrl, _callbackManager, new FacebookCallback<AppInviteDialog.Result>() {
            @Override
            public void onSuccess(AppInviteDialog.Result result) {
                _LOGGER.debug("facebookInvite onSuccess");
                // Invites use different codes from sharing: 1 for success and -1 for both cancel
                // and error, so the listener cannot tell cancel from error.
                snailAnySDKListener.OnFacebookInviteResult(1);
            }

            @Override
            public void onCancel() {
                _LOGGER.debug("facebookInvite onCancel");
                snailAnySDKListener.OnFacebookInviteResult(-1);
            }

            @Override
            public void onError(FacebookException error) {
                _LOGGER.debug("facebookInvite onError");
                snailAnySDKListener.OnFacebookInviteResult(-1);
            }
        });
    }

    public void FacebookPraise(Activity activity, String url){
        // url is opened as a URI with ACTION_VIEW. A null or empty value does nothing.
        if (url != null && !url.isEmpty()) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
    }

    public void FacebookShare(Activity activity, String title, String content, String imageUrl, String linkUrl){
        // Hands the text straight to SnailFBShare and reports nothing to the listener from here.
        SnailFBShare.shareText(title, content, imageUrl, linkUrl);
    }

    public void ActivityOnResult(int requestCode, int resultCode, Intent intent){
        // Throws NullPointerException if ActivityOnCreate has not run, because _callbackManager is
        // set only there.
        _callbackManager.onActivityResult(requestCode, resultCode, intent);
    }
}
