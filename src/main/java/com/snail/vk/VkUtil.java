/*
 * Wraps the VK Android SDK for a host activity: login, sharing an image with text and a link
 * through the VK share dialog, and a few VK API calls. Call applicationInit once before anything
 * else, then construct VkUtil, which also sets up ImageUtil with the activity and image directory
 * that the share methods rely on. Login results come back only when the host forwards its activity
 * results to onActivityResult. Every API call goes out with a listener from requestListener, which
 * tags each event with the caller's request type and hands it to the shared VKRequestCallback.
 */
package com.snail.vk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;
import com.vk.sdk.dialogs.VKShareDialog;
import com.vk.sdk.dialogs.VKShareDialogBuilder;

/**
 * Dialogs and login run on mActivity, the activity passed in, not on this instance.
 */
public class VkUtil extends Activity {
	public interface VKLoginCallback{
		void vkLoginComplete(VKAccessToken token);
		void vkLoginError(VKError error);
	}
	/**
	 * Each method receives the callType given to the call that started the request, so one
	 * callback can tell concurrent requests apart.
	 */
	public interface VKRequestCallback{
		void onComplete(int callType, VKResponse response);
		void onError(int callType, VKError error);
		void onProgress(int callType,VKRequest.VKProgressType progressType, long loaded, long total);
		void attemptFailed(int callType,VKRequest request, int attemptNumber, int totalAttempts);
	}
	
	private final String TAG = VkUtil.class.getSimpleName();
	
	private Activity mActivity;
	private VKRequestCallback requestCallback;
	
	/**
	 * requestCallback may be null. ImageUtil must be set up here before shareLocalImage or
	 * shareNetImage can load or download bitmaps.
	 */
	public VkUtil(Activity activity,String imgDir,VKRequestCallback requestCallback) {
		mActivity = activity;
		ImageUtil.initUtil(activity,imgDir);
		this.requestCallback = requestCallback;
	}
	
	/**
	 * 使用VK SDK 需要初始化
	 */
	public static void applicationInit(Context context){
		// Static so it can run from an Application before any VkUtil exists; it also enables the
		// SDK's payment support.
		VKSdk.initialize(context).withPayments();
	}
	
	/**
	 * Permission scopes asked for at login; API calls below need the matching scopes, for example
	 * "groups" for groups.join.
	 */
	private final String[] loginScope = new String[] {
		       "friends",
		       "wall",
		       "photos",
		       "nohttps",
		       "messages",
		       "docs",
		       "groups",
		       };
	
	/**
	 * vk 登录接口 
	 */
	public void vkLogin(){
		// The result arrives in the host activity's onActivityResult, which must pass it to this
		// class's onActivityResult to reach a VKLoginCallback.
		VKSdk.login(mActivity, loginScope);
	}
	
	/**
	 * The bitmap is attached as a PNG upload, and the dialog is shown on mActivity's fragment
	 * manager under a fixed tag. Exceptions are only printed, so a failure here shows no dialog.
	 */
	private void shareImage(Bitmap image,String content,String linkTitle,String linkUrl,final VKShareDialog.VKShareDialogListener listener){
		try {
			new VKShareDialogBuilder().setText(content)
			.setAttachmentImages(new VKUploadImage[] {
			        new VKUploadImage(image, VKImageParameters.pngImage())
			}).setAttachmentLink(linkTitle, linkUrl)
			.setShareDialogListener(listener)
			.show(mActivity.getFragmentManager(), "VK_SHARE_DIALOG");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void shareLocalImage(String imagePath,String content,String linkTitle,String linkUrl,final VKShareDialog.VKShareDialogListener listener){
		try {
			Log.d(TAG, "========>shareLocalImage");
			shareImage(ImageUtil.getBitmap(imagePath),content,linkTitle,linkUrl,listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void shareNetImage(String imageUrl,final String content,final String linkTitle,final String linkUrl,final VKShareDialog.VKShareDialogListener listener){
		try {
			Log.d(TAG, "========>shareNetImage");
	        // The progress dialog stays up during the download; both the success and failure
	        // callbacks dismiss it.
	        ImageUtil.showDialog();
	        ImageUtil.downLoadImage(imageUrl,new DownLoadImageListener(){
				@Override
				public void OnDownLoadImageSuccess(String imagepath) {
					ImageUtil.dismissDialog();
					Log.d(TAG, "imagepath is "+imagepath);
		        	shareImage(ImageUtil.getBitmap(imagepath),content,linkTitle,linkUrl,listener);
					// The file is deleted only after getBitmap has read it into memory, so the
					// shared bitmap does not depend on the file.
					ImageUtil.deleteBitmap(imagepath);
				}
				@Override
				public void OnDownLoadImageFailure(String imageurl) {
					// On failure nothing is shared and the share listener gets no event.
					ImageUtil.dismissDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data,final VKLoginCallback callback) {
		// VKSdk.onActivityResult returns true only when it handled a VK login result; other
		// results fall through to super.
		if (!VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
            	callback.vkLoginComplete(res);
            }
            @Override
            public void onError(VKError error) {
            	callback.vkLoginError(error);
            }
		})) {
			// This reaches this class's own Activity superclass, not mActivity.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Each request gets its own listener, which forwards every event with that request's callType.
	 * When requestCallback is null, events are only logged.
	 */
	VKRequest.VKRequestListener requestListener(final int callType) { return new VKRequest.VKRequestListener(){
		@Override
		public void onComplete(VKResponse response) {
			Log.d(TAG, "========>onComplete: "+response.json.toString());
			if (requestCallback!=null) {
				requestCallback.onComplete(callType, response);
			}
		}
		@Override
		public void onError(VKError error) {
			Log.d(TAG, "========>onError: "+error.toString());
			if (requestCallback!=null) {
				requestCallback.onError(callType, error);
			}
		}
		@Override
		public void onProgress(VKRequest.VKProgressType progressType, long loaded, long total) {
			Log.d(TAG, "========>onProgress: progressType "+progressType+", "+loaded+", "+ total);
			if (requestCallback!=null) {
				requestCallback.onProgress(callType,progressType, loaded, total);
			}
		}
		@Override
		public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
			Log.d(TAG, "========>onError: Attempt "+attemptNumber+", "+totalAttempts);
			if (requestCallback!=null) {
				requestCallback.attemptFailed(callType,request, attemptNumber, totalAttempts);
			}
		}
	};}
	
	/**
	 * requestType becomes the callType reported to requestCallback for this request.
	 */
	public void getFriends(int requestType){
		try {
			Log.d(TAG, "========>getFriends");
			// Extra profile fields are requested so each friend entry carries its name, sex and
			// photo URLs of several sizes.
			VKRequest request = VKApi.friends().get(VKParameters.from("fields", "id,first_name,last_name,sex,photo_50,photo_100,photo_200,photo_400_orig"));
			request.executeWithListener(requestListener(requestType));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void getAppUsers(int requestType){
		try {
			Log.d(TAG, "========>getAppUsers");
			// An empty parameter string sends the request with no extra options.
			VKRequest request = VKApi.friends().getAppUsers(VKParameters.from(""));
			request.executeWithListener(requestListener(requestType));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void groupJoin(int requestType,String groupId){
		try {
			Log.d(TAG, "========>groupJoin");
			// Built from the raw method name, with groupId as the group_id parameter.
			VKRequest request = new VKRequest("groups.join", VKParameters.from("group_id",groupId));
			request.executeWithListener(requestListener(requestType));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void groupLeave(int requestType,String groupId){
		try {
			Log.d(TAG, "========>groupLeave");
			VKRequest request = new VKRequest("groups.leave", VKParameters.from("group_id",groupId));
			request.executeWithListener(requestListener(requestType));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void invite(int requestType,String userId){
		try {
			Log.d(TAG, "========>invite");
			// Sends an app request to userId with fixed text, type, name and key values.
			VKRequest request = new VKRequest("apps.sendRequest",VKParameters.from("user_id",userId,
					"text","wow","type","request","name","name","key","_brainfucker",
					"separate", true));
			request.executeWithListener(requestListener(requestType));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
