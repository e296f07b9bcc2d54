/*
 * Forwards each game-side SDK request by reflection to the class named in className, passing the
 * activity first and then the other arguments in order. Each public method builds the parameter
 * type array that the target method must declare, and goes through call. call relies on
 * Util.callAnyMethod, which looks up the class and method on every call, makes a fresh instance
 * with the no-argument constructor, and returns null when either is missing. Some wrappers use a
 * target name that differs from their own, so a rename must change both sides.
 */
package com.tortetro.joinutil;

import android.app.Activity;

/**
 * The game's SDK calls, handed by name to SnailAnySDKMain as SnailAnySDKActivityWrapper hands the
 * lifecycle calls to SnailAnySDKActivityMain.
 */
public class SnailAnySDKUser {
	/**
	 * This fully qualified name is resolved with Class.forName on every call; if the class is
	 * absent, every call only logs and returns null.
	 */
	private String className = "com.tortetro.joinutil.SnailAnySDKMain";
	private static SnailAnySDKUser instance;

	/**
	 * Creates the instance lazily and without a lock; the object holds no state except the target
	 * class name, so every instance forwards the same way.
	 */
	public static SnailAnySDKUser getInstance() {
		if (instance == null) {
			instance = new SnailAnySDKUser();
		}
		return instance;
	}

	/**
	 * argsClass must list the target's declared parameter types exactly, using int.class and
	 * float.class for primitives, because getMethod matches on them while invoke unboxes the boxed
	 * args. An exception thrown inside the target reaches the caller wrapped in a
	 * RuntimeException.
	 */
	private Object call(String methodName, Class[] argsClass, Object... args) {
		return Util.callAnyMethod(className, methodName, argsClass, args);
	}

	public void callInitFunction(Activity activity, SnailAnySDKListener listener, String language) {
		// The target must declare exactly (Activity, SnailAnySDKListener, String) for this call to
		// be found.
		call("callInit", new Class[] { Activity.class, SnailAnySDKListener.class, String.class }, activity, listener, language);
	}

	public void callLoginFunction(Activity activity) {
		call("callLogin", new Class[] { Activity.class }, activity);
	}

	public void callLogoutFunction(Activity activity) {
		call("callLogout", new Class[] { Activity.class }, activity);
	}

	public void callSwitchAccountFunction(Activity activity) {
		call("callSwitchAccount", new Class[] { Activity.class }, activity);
	}

	public void callEnterUserCenterFunction(Activity activity) {
		call("callEnterUserCenter", new Class[] { Activity.class }, activity);
	}

	public void callExitGameFunction(Activity activity) {
		// The target here is named callExitGameSDK, not callExitGame.
		call("callExitGameSDK", new Class[] { Activity.class }, activity);
	}

	public boolean callChannelhasSwitchAccountFunction(Activity activity) {
		// A missing class or method gives null, and a result that isn't a Boolean fails equals, so
		// both read as false; only a returned true gives true.
		return Boolean.TRUE.equals(call("callChannelhasSwitchAccount", new Class[] { Activity.class }, activity));
	}

	public void callSubmitLoginInfoFunction(Activity activity, int roleLevel, String roleName, String roleID,
			int vipLevel, String serverID, String serverName, String accountID, String extra) {
		// Takes nine parameters; the role level in second place and the VIP level in fifth must
		// stay int.class to match the target.
		call("callSubmitLoginInfo", new Class[] { Activity.class, int.class, String.class, String.class, int.class,
				String.class, String.class, String.class, String.class },
				activity, roleLevel, roleName, roleID, vipLevel, serverID, serverName, accountID, extra);
	}

	/**
	 * The account id is the only data besides the activity, and the target receives it as a
	 * String.
	 */
	public void callLaunchSuccessFunction(Activity activity, String accountId) {
		call("callLaunchSuccess", new Class[] { Activity.class, String.class }, activity, accountId);
	}

	public void callLaunchFailFunction(Activity activity) {
		call("callLaunchFail", new Class[] { Activity.class }, activity);
	}

	/**
	 * The friend count goes as an int, and the server id and name go as Strings.
	 */
	public void callFriendNumFunction(Activity activity, int friends, String serverID, String serverName) {
		call("callFriendNum", new Class[] { Activity.class, int.class, String.class, String.class },
				activity, friends, serverID, serverName);
	}

	public void callRoleSubmitTaskFunction(Activity activity, int taskID, String taskName, String serverID,
			String serverName) {
		call("callRoleSubmitTask", new Class[] { Activity.class, int.class, String.class, String.class, String.class },
				activity, taskID, taskName, serverID, serverName);
	}

	public void callRoleRankFunction(Activity activity, int rank, String serverID, String serverName) {
		// Forwards to callRefreshRank, whose name differs from this wrapper's.
		call("callRefreshRank", new Class[] { Activity.class, int.class, String.class, String.class },
				activity, rank, serverID, serverName);
	}

	public void callRoleCostFunction(Activity activity, int cost, String serverID, String serverName) {
		// Forwards to callCostSubmit, whose name differs from this wrapper's.
		call("callCostSubmit", new Class[] { Activity.class, int.class, String.class, String.class },
				activity, cost, serverID, serverName);
	}

	public void callRoleLevelUpFunction(Activity activity, int roleLevel, String roleName, String roleID,
			String serverID, String serverName, String extra) {
		call("callRoleLevelUp", new Class[] { Activity.class, int.class, String.class, String.class, String.class,
				String.class, String.class }, activity, roleLevel, roleName, roleID, serverID, serverName, extra);
	}

	public void callCreateRoleFunction(Activity activity, String roleName, String roleID, String serverID,
			String serverName, String extra) {
		call("callCreateRole", new Class[] { Activity.class, String.class, String.class, String.class, String.class,
				String.class }, activity, roleName, roleID, serverID, serverName, extra);
	}

	public void callCreateOrderNoFunction(Activity activity, String serverID, String accountID, String extra) {
		call("callCreateOrderNo", new Class[] { Activity.class, String.class, String.class, String.class },
				activity, serverID, accountID, extra);
	}

	public void callPayFunction(Activity activity, String serial, String productID, int amount, float price,
			String productName, String desc, String userID, String fontURL, String backURL, String token,
			String channelOrder, String signature, String extra) {
		// Takes fourteen parameters, with amount as int and price as float. If the target declares
		// price as double, or the parameter count differs, getMethod fails and the payment request
		// is only logged.
		call("callPay", new Class[] { Activity.class, String.class, String.class, int.class, float.class,
				String.class, String.class, String.class, String.class, String.class, String.class, String.class,
				String.class, String.class }, activity, serial, productID, amount, price, productName, desc, userID,
				fontURL, backURL, token, channelOrder, signature, extra);
	}

	public void callShowWebView(Activity activity, String url, int align, float heightRate, float aspect) {
		// align goes as an int, and heightRate and aspect as floats; all values pass through
		// unchecked.
		call("callShowWebView", new Class[] { Activity.class, String.class, int.class, float.class, float.class },
				activity, url, align, heightRate, aspect);
	}

	public void callOpenURL(Activity activity, String url) {
		call("callOpenURL", new Class[] { Activity.class, String.class }, activity, url);
	}

	public void callFacebookInviteFunction(Activity activity, String linkURL, String previewImageURL) {
		call("callFacebookInviteFunction", new Class[] { Activity.class, String.class, String.class },
				activity, linkURL, previewImageURL);
	}

	public void callFacebookShareFunction(Activity activity, String title, String content, String imageURL,
			String linkURL) {
		call("callFacebookShareFunction", new Class[] { Activity.class, String.class, String.class, String.class,
				String.class }, activity, title, content, imageURL, linkURL);
	}

	public void callActionAdsEventFunction(Activity activity, String trackEvent, String value, int numValue) {
		// numValue goes as an int and value as a String, so the target needs (Activity, String,
		// String, int).
		call("callActionAdsEventFunction", new Class[] { Activity.class, String.class, String.class, int.class },
				activity, trackEvent, value, numValue);
	}

	public void callPopPayplatformSelectView(Activity activity) {
		call("callPopPayplatformSelectView", new Class[] { Activity.class }, activity);
	}

	public void callReportGoogleAchievementFunction(Activity activity, String achievementId) {
		call("callReportGoogleAchievement", new Class[] { Activity.class, String.class }, activity, achievementId);
	}

	public void callShowGoogleAchievementsFunction(Activity activity) {
		call("callShowGoogleAchievements", new Class[] { Activity.class }, activity);
	}

	public void callCreateOrderNoWithPayPlatform(Activity activity, String serverID, String productId,
			String productPrice, String productName, String productCurrency) {
		// Here the price is passed as a String, unlike callPayFunction's float.
		call("callCreateOrderNoWithPayPlatform", new Class[] { Activity.class, String.class, String.class,
				String.class, String.class, String.class }, activity, serverID, productId, productPrice, productName,
				productCurrency);
	}

	public void callCreateOrderNoWithSnailCoin(Activity activity, String serverID, String productId,
			String productPrice, String productName, String point, String extra) {
		// point and extra are Strings too, giving seven parameter types including the activity.
		call("callCreateOrderNoWithSnailCoin", new Class[] { Activity.class, String.class, String.class,
				String.class, String.class, String.class, String.class }, activity, serverID, productId, productPrice,
				productName, point, extra);
	}

	public void callKakaoGetInvitableFriends(Activity activity) {
		call("callKakaoGetInvitableFriends", new Class[] { Activity.class }, activity);
	}

	public void callKakaoGetInstalledFriends(Activity activity) {
		call("callKakaoGetInstalledFriends", new Class[] { Activity.class }, activity);
	}

	public void callKakaoInviteFriend(Activity activity, String templateId, String kakaoUid, String extra) {
		call("callKakaoInviteFriend", new Class[] { Activity.class, String.class, String.class, String.class },
				activity, templateId, kakaoUid, extra);
	}

	public void callKakaoLogout(Activity activity) {
		call("callKakaoLogout", new Class[] { Activity.class }, activity);
	}

	public void callKakaoLogoffAccount(Activity activity) {
		call("callKakaoLogoffAccount", new Class[] { Activity.class }, activity);
	}

	public void callDownloadIcon(Activity activity, String iconURL, String iconMD5) {
		// Both the URL and its MD5 string are forwarded as given; nothing checks them here.
		call("callDownloadIcon", new Class[] { Activity.class, String.class, String.class }, activity, iconURL, iconMD5);
	}

	public void callPopLanguageSelectView(Activity activity) {
		// Takes only the activity, like the other wrappers that share the single Activity type
		// array.
		call("callPopLanguageSelectView", new Class[] { Activity.class }, activity);
	}

	public void callPopSnailCoinRechargeFunction(Activity activity) {
		call("callPopSnailCoinRechargeFunction", new Class[] { Activity.class }, activity);
	}

	public void callShowRewardedVideo(Activity activity, String placementName) {
		call("callShowRewardedVideo", new Class[] { Activity.class, String.class }, activity, placementName);
	}
}
