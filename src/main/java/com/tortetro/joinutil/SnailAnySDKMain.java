/*
 * Implements the SDK entry points the game calls, forwarding each one to a handler singleton.
 * Account, payment, web view, language and coin-recharge calls go to the platform handler.
 * Facebook praise, invite and share go to the Facebook handler, ad events go to the collection
 * handler, achievements to the Google handler and rewarded video to IronSource. callInit wires the
 * host's listener into the Facebook, platform and IronSource handlers and starts each of them.
 * Several entry points have empty bodies or only log.
 */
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
	 * Handler singletons are fetched once, when the class loads, and are shared by every entry
	 * point.
	 */
	private static NxPlatform _nxPlatform = NxPlatform.getInstance();
	private static NxCollect _nxCollect = NxCollect.getInstance();
	private static NxFacebook _nxFaceBook = NxFacebook.getInstance();
	private static NxGoogle _nxGoogle = NxGoogle.getInstance();
	private static Logger _logger = LoggerFactory.getLogger(SnailAnySDKMain.class);
	/**
	 * Static, so the listener set by the latest callInit replaces any earlier one for all
	 * instances.
	 */
	private static SnailAnySDKListener _snailAnySDKListener;

	@Override
	public void callSetDebugMode(boolean debug)
	{
		_logger.debug("callSetDebugMode");
		_nxPlatform.setDebugMode(debug);
	}

	@Override
	public void callInit(Activity activity, SnailAnySDKListener listener, String language)
	{
		_logger.debug("callInit");
		// The same listener goes to the Facebook, platform and IronSource handlers, so results
		// from each reach the one host object.
		SnailAnySDKMain._snailAnySDKListener = listener;
		// FB初始化方法
		_nxFaceBook.ActivityOnCreate(activity, listener);
		// 渠道sdk初始化
		_nxPlatform.platformInit(activity, listener, language);
		// Start order is Facebook, then platform, then collection, then IronSource. Moving a step
		// changes which handler is ready first.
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
	public void callShowWebView(Activity activity, String url, int align, float heightRate,
			float aspect)
	{
		// All web-view layout arguments are passed unchanged; this class does no range checks on
		// align, heightRate or aspect.
		_nxPlatform.platformShowWebView(activity, url, align, heightRate, aspect);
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
		// Exit goes through the platform handler's callExitGame rather than a platform-prefixed
		// method.
		_nxPlatform.callExitGame(activity);
	}

	/**
	 * This and several later entry points have empty bodies, so calling them has no effect.
	 */
	@Override
	public void callFriendNum(Activity activity, int friendCount, String serverId, String serverName)
	{
	}

	@Override
	public void callLaunchFail(Activity activity)
	{
	}

	@Override
	public void callLaunchSuccess(Activity activity, String accountId)
	{
	}

	@Override
	public void callSubmitLoginInfo(Activity activity, int roleLevel, String roleName,
			String roleId, int vipLevel, String serverId, String serverName, String accountId,
			String extra)
	{
		_logger.debug("callSubmitLoginInfo");
		_nxPlatform.platformSubmitLoginInfo(activity, roleLevel, roleName, roleId, vipLevel, serverId, serverName,
				accountId, extra);
	}

	@Override
	public void callCreateRole(Activity activity, String roleName, String roleId, String serverId,
			String serverName, String extra)
	{
		// Only logs; the role details are not forwarded anywhere.
		_logger.debug("callCreateRole");

	}

	@Override
	public void callRoleSubmitTask(Activity activity, int taskId, String taskName, String serverId,
			String serverName)
	{
		_logger.debug("callRoleSubmitTask");
	}

	@Override
	public void callRoleLevelUp(Activity activity, int roleLevel, String roleName, String roleId,
			String serverId, String serverName, String extra)
	{
	}

	@Override
	public void callRefreshRank(Activity activity, int rank, String serverId, String serverName)
	{
	}

	@Override
	public void callPay(Activity activity, String serial, String productId, int amount, float price,
			String productName, String desc, String userId, String fontUrl, String backUrl, String token,
			String channelOrder, String signature, String extra)
	{
		_logger.debug("callPay");
		// Every payment argument is forwarded unchanged and in declared order. A reordered
		// parameter would silently pass values into the wrong slots.
		_nxPlatform.platformCallPay(activity, serial, productId, amount, price, productName, desc, userId, fontUrl,
				backUrl, token, channelOrder, signature, extra);
	}

	@Override
	public void callCreateOrderNo(Activity activity, String serverId, String accountId, String extra)
	{
		_logger.debug("callCreateOrderNo");
		_nxPlatform.platformCreateOrderNo(activity, serverId, accountId, extra);
	}

	@Override
	public void callOpenURL(Activity activity, String url)
	{
		// Opening a URL is routed to the Facebook praise handler, not to a general browser launch.
		_nxFaceBook.FacebookPraise(activity, url);
	}

	@Override
	public void callFacebookInviteFunction(Activity activity, String linkUrl, String previewImageUrl)
	{
		_nxFaceBook.FacebookInvite(activity, linkUrl, previewImageUrl);
	}

	@Override
	public void callFacebookShareFunction(Activity activity, String title, String content,
			String imageUrl, String linkUrl)
	{
		_nxFaceBook.FacebookShare(activity, title, content, imageUrl, linkUrl);
	}

	@Override
	public void callActionEnterForegroundFunction(Activity activity)
	{
	}

	@Override
	public void callActionEnterBackgroundFunction(Activity activity)
	{
	}

	@Override
	public void callActionLaunchInitFunction(Activity activity)
	{
	}

	@Override
	public void callActionAdsEventFunction(Activity activity, String trackEvent, String value, int numValue)
	{
		// Ad tracking events carry both a string value and a numeric value to the collection
		// handler.
		_nxCollect.CollectActionAdsEventFunction(activity, trackEvent, value, numValue);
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
		// Kakao logout shares platformLogout with callLogout, so both paths behave identically.
		_nxPlatform.platformLogout(activity);
	}

	public void callKakaoLogoffAccount(Activity activity)
	{
		_nxPlatform.platformKakaoLogoffAccount(activity);
	}

	public void callKakaoInviteFriend(Activity activity, String templateId, String kakaoUid, String extra)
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
	public void callCostSubmit(Activity activity, int cost, String serverId, String serverName)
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

	public void callDownloadIcon(Activity activity, String iconUrl, String iconMd5)
	{
	}

	@Override
	public void callPopSnailCoinRechargeFunction(Activity activity)
	{
		_logger.debug("callPopSnailCoinRechargeFunction");
		_nxPlatform.platformPopSnailCoinRecharge(activity);
	}

	@Override
	public void callCreateOrderNoWithSnailCoin(Activity activity, String serverId,
			String productId, String productPrice, String productName, String point,
			String extra)
	{
		_logger.debug("callCreateOrderNoWithSnailCoin");
		_nxPlatform.platformCreateOrderNoWithSnailCoin(activity, serverId, productId, productPrice, productName, point, extra);
	}

	@Override
	public void callCreateOrderNoWithPayPlatform(Activity activity, String serverId, String productId,
			String productPrice, String productName, String productCurrency)
	{
	}

	@Override
	public void callShowRewardedVideo(Activity activity, String placementName)
	{
		_logger.debug("callShowRewardedVideo");
		// Only the placement name reaches IronSource; the activity argument is not passed on.
		NxIronSource.getInstance().callShowRewardedVideo(placementName);
	}

	@Override
	public void callOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public boolean callChannelhasSwitchAccount(Activity activity)
	{
		// Returns true without consulting any handler, so callers always see account switching as
		// available.
		return true;
	}
}
