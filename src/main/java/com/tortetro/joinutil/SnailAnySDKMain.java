package com.tortetro.joinutil;

import android.app.Activity;
import android.os.Bundle;

import com.tortetro.anysdk.handler.NxCollect;
import com.tortetro.anysdk.handler.NxFacebook;
import com.tortetro.anysdk.handler.NxIronSource;
import com.tortetro.anysdk.handler.NxPlatform;
import com.tortetro.anysdk.third.NxGoogle;

import snail.anysdk.ISnailAnySDKMain;
import snail.anysdk.utils.log.Logger;
import snail.anysdk.utils.log.LoggerFactory;

/**
 * 包装类
 */
public class SnailAnySDKMain implements ISnailAnySDKMain
{
	/**
	 * Shared handler singletons, fetched at class load; every instance of this class drives the
	 * same ones.
	 */
	private static NxPlatform _nxPlatform = NxPlatform.getInstance();
	private static NxCollect _nxCollect = NxCollect.getInstance();
	private static NxFacebook _nxFaceBook = NxFacebook.getInstance();
	private static NxGoogle _nxGoogle = NxGoogle.getInstance();
	private static Logger _logger = LoggerFactory.getLogger(SnailAnySDKMain.class);
	/**
	 * Static, so each callInit replaces the listener for the whole process.
	 */
	private static SnailAnySDKListener _snailAnySDKListener;

	@Override
	public void callSetDebugMode(boolean debug)
	{
		_logger.debug("callSetDebugMode");
		_nxPlatform.setDebugMode(debug);
	}

	@Override
	public void callInit(Activity activity, SnailAnySDKListener listener, String channel)
	{
		_logger.debug("callInit");
		// The listener is stored before any handler starts; setup then runs Facebook, the channel
		// platform, then data collection.
		SnailAnySDKMain._snailAnySDKListener = listener;
		// FB初始化方法
		_nxFaceBook.ActivityOnCreate(activity, listener);
		// 渠道sdk初始化
		_nxPlatform.platformInit(activity, listener, channel);
		_nxCollect.CollectOnCreate(activity);
		NxIronSource.getInstance().callInit(activity, listener);
	}

	@Override
	public void callLogin(Activity activity)
	{
		_logger.debug("callLogin");
		_nxPlatform.platformLogin(activity);
	}
	
	@Override
	public void callShowWebView(Activity activity, String url, int orientation, float zoome,
			float margina)
	{
		_nxPlatform.platformShowWebView(activity, url, orientation, zoome, margina);
	}

	@Override
	public void callLogout(Activity activity)
	{
		_logger.debug("callLogout");
		_nxPlatform.platformLogout(activity);
	}

	@Override
	public void callSwitchAccount(Activity activity)
	{
		_logger.debug("callSwitchAccount");
		_nxPlatform.platformSwitchAccount(activity);
	}

	@Override
	public void callEnterUserCenter(Activity activity)
	{
		_logger.debug("callEnterUserCenter");
		_nxPlatform.platformEnterUserCenter(activity);

	}

	@Override
	public void callExitGameSDK(Activity activity)
	{
		_logger.debug("callExitGameSDK");
		_nxPlatform.callExitGame(activity);
	}

	@Override
	public void callFriendNum(Activity activity, int version, String serverId, String roleId)
	{
	}

	@Override
	public void callLaunchFail(Activity activity)
	{
	}

	@Override
	public void callLaunchSuccess(Activity activity, String serverUrl)
	{
	}

	@Override
	public void callSubmitLoginInfo(Activity activity, int extraType, String serverId,
			String serverName, int sid, String loginToken, String deviceId, String userId,
			String userName)
	{
		_logger.debug("callSubmitLoginInfo");
		_nxPlatform.platformSubmitLoginInfo(activity, extraType, serverId, serverName, sid, loginToken, deviceId,
				userId, userName);
	}

	@Override
	public void callCreateRole(Activity activity, String serverId, String serverName, String roleId,
			String roleName, String roleType)
	{
		// Only logs; role creation is not forwarded to any handler.
		_logger.debug("callCreateRole");

	}

	@Override
	public void callRoleSubmitTask(Activity activity, int taskType, String serverId, String roleId,
			String taskInfo)
	{
		_logger.debug("callRoleSubmitTask");
	}

	@Override
	public void callRoleLevelUp(Activity activity, int sid, String serverId, String serverName,
			String roleId, String roleName, String level)
	{
	}

	@Override
	public void callRefreshRank(Activity activity, int score, String serverId, String loginToken)
	{
	}

	@Override
	public void callPay(Activity activity, String udid, String signature, int sid, float price,
			String imei, String serverId, String loginToken, String roleId, String roleName, String roleType,
			String productID, String productName, String userId)
	{
		_logger.debug("callPay");
		// All fourteen arguments are forwarded unchanged and in the same order, so both signatures
		// have to stay aligned.
		_nxPlatform.platformCallPay(activity, udid, signature, sid, price, imei, serverId, loginToken, roleId,
				roleName, roleType, productID, productName, userId);
	}

	@Override
	public void callCreateOrderNo(Activity activity, String imei, String roleId, String userID)
	{
		_logger.debug("callCreateOrderNo");
		_nxPlatform.platformCreateOrderNo(activity, imei, roleId, userID);
	}

	@Override
	public void callOpenURL(Activity activity, String url)
	{
		// Routed to the Facebook praise handler, not to a general URL opener.
		_nxFaceBook.FacebookPraise(activity, url);
	}

	@Override
	public void callFacebookInviteFunction(Activity activity, String message, String successMsg)
	{
		_nxFaceBook.FacebookInvite(activity, message, successMsg);
	}

	@Override
	public void callFacebookShareFunction(Activity activity, String message, String title,
			String description, String url)
	{
		_nxFaceBook.FacebookShare(activity, message, title, description, url);
	}

	@Override
	public void callActionEnterForegroundFunction(Activity aty)
	{
	}

	@Override
	public void callActionEnterBackgroundFunction(Activity aty)
	{
	}

	@Override
	public void callActionLaunchInitFunction(Activity aty)
	{
	}

	@Override
	public void callActionAdsEventFunction(Activity aty, String eventName, String type, int num)
	{
		_nxCollect.CollectActionAdsEventFunction(aty, eventName, type, num);
	}

	public void callPlatformParameter(Bundle bundle)
	{
		_logger.debug("callPlatformParameter");
		_nxPlatform.platformParameter(bundle);
	}

	@Override
	public void callPopPayplatformSelectView(Activity activity)
	{
		_nxPlatform.platformOpenPayTypeSwitch(activity);
	}

	public void callKakaoLogout(Activity activity)
	{
		// Uses the same platformLogout as callLogout; no separate Kakao path is called.
		_nxPlatform.platformLogout(activity);
	}

	public void callKakaoLogoffAccount(Activity activity)
	{
		_nxPlatform.platformKakaoLogoffAccount(activity);
	}

	public void callKakaoInviteFriend(Activity activity, String title, String message, String subMessage)
	{
	}

	public void callKakaoGetInstalledFriends(Activity activity)
	{
	}

	public void callKakaoGetInvitableFriends(Activity activity)
	{
	}

	@Override
	public void callPopLanguageSelectView(Activity activity)
	{
		_nxPlatform.callPopLanguageSelectView(activity);
	}

	@Override
	public void callCostSubmit(Activity activity, int amount, String itemID, String item)
	{
	}

	@Override
	public void callReportGoogleAchievement(Activity activity, String achievementId)
	{
		_nxGoogle.GoogleReportAchievement(activity, achievementId);
	}

	@Override
	public void callShowGoogleAchievements(Activity activity)
	{
		_nxGoogle.GoogleShowAchievement(activity);
	}

	public void callDownloadIcon(Activity activity, String path, String iconPath)
	{
	}

	@Override
	public void callPopSnailCoinRechargeFunction(Activity activity)
	{
		_logger.debug("callPopSnailCoinRechargeFunction");
		_nxPlatform.platformPopSnailCoinRecharge(activity);
	}

	@Override
	public void callCreateOrderNoWithSnailCoin(Activity activity, String sku,
			String snailBuySkuName, String serverId, String serverName, String roleId,
			String roleName)
	{
		_logger.debug("callCreateOrderNoWithSnailCoin");
		_nxPlatform.platformCreateOrderNoWithSnailCoin(activity, sku, snailBuySkuName, serverId, serverName, roleId, roleName);
	}

	@Override
	public void callCreateOrderNoWithPayPlatform(Activity activity, String sku, String goodsName,
			String serverId, String serverName, String roleId)
	{
	}

	@Override
	public void callShowRewardedVideo(Activity activity, String placementName)
	{
		_logger.debug("callShowRewardedVideo");
		NxIronSource.getInstance().callShowRewardedVideo(placementName);
	}

	@Override
	public void callOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public boolean callChannelhasSwitchAccount(Activity aty)
	{
		// Always true, whatever activity is passed.
		return true;
	}
}
