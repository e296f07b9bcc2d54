/*
 * Shows Facebook share and app-invite dialogs from static helpers. initFB initializes the SDK and
 * builds one shared share dialog with its result callback. shareLocalImage and shareText both post
 * through that dialog, so initFB must run first. facebookInvite is independent and builds its own
 * invite dialog each call.
 */
package snail.fb.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;

public class SnailFBShare {

	/**
	 * Set only by initFB; both share methods use it without a null check.
	 */
	private static ShareDialog shareDialog;

	public static void initFB(Activity activity, CallbackManager callbackManager,
                              FacebookCallback<Sharer.Result> shareCallBack) {
		FacebookSdk.sdkInitialize(activity.getApplicationContext());
		shareDialog=new ShareDialog(activity);
		// Results from both shareLocalImage and shareText reach shareCallBack through
		// callbackManager.
		shareDialog.registerCallback(callbackManager, shareCallBack);
	}


	public static void shareLocalImage(String imagePath){
		// If the dialog cannot show photo content, the method returns without sharing or notifying
		// the callback.
		if (ShareDialog.canShow(SharePhotoContent.class)) {

			// The bundle stays empty, so the photo carries no extra parameters.
			Bundle bundle=new Bundle();
			Bitmap image = BitmapFactory.decodeFile(imagePath);

			SharePhoto photo = new SharePhoto.Builder()
					.setBitmap(image)
					.setParameters(bundle).build();

			SharePhotoContent content = new SharePhotoContent.Builder()
					.addPhoto(photo)
					.build();
			shareDialog.show(content);
		}
	}
	public static void shareText(String title,String description,String urlImage,String urlShare){
		// Like photo sharing, this returns silently when link content cannot be shown.
		if (ShareDialog.canShow(ShareLinkContent.class)) {
            Uri linkUri=Uri.parse(urlShare);
            Uri imageUri=Uri.parse(urlImage);
			ShareLinkContent content=new ShareLinkContent.Builder()
					.setContentTitle(title)
					.setContentDescription(description)
					.setImageUrl(imageUri)
					.setContentUrl(linkUri)
					.build();
			shareDialog.show(content);
		}
	}

	public static void facebookInvite(Activity activity, String appLinkUrl, String previewImageUrl,
                                      CallbackManager callbackManager, FacebookCallback<AppInviteDialog.Result> inviteDialogCallback){
		// A new dialog is made on each call. Its callback is registered before show so the invite
		// result reaches inviteDialogCallback through callbackManager.
		AppInviteDialog inviteDialog = new AppInviteDialog(activity);
		inviteDialog.registerCallback(callbackManager, inviteDialogCallback);
		// The callback is already registered at this point even when canShow is false and no
		// dialog appears.
		if (AppInviteDialog.canShow()) {
			AppInviteContent content=new AppInviteContent.Builder()
					.setApplinkUrl(appLinkUrl)
					.setPreviewImageUrl(previewImageUrl)
					.build();
			inviteDialog.show(content);
		}
	}


}
