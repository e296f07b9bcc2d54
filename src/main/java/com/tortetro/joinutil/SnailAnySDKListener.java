package com.tortetro.joinutil;

/**
 * Callbacks the host implements to receive SDK results: login, logout, account switching and
 * binding outcomes, payment results and created order numbers, Facebook invite and share codes,
 * pay-type and language choices, Kakao and friend-list results, icon downloads and rewarded-video
 * rewards. SnailAnySDKMain.callInit stores the implementation and hands it to the Facebook,
 * platform and IronSource handlers, which deliver results through it. Most callbacks carry one
 * string; login success instead carries token, user id, name and an int login type.
 */
public interface SnailAnySDKListener
{
	public void onLoginSuccess(String loginToken, String userId, String userName, int loginType);

	public void onLoginCancel(String data);

	public void onLoginFail(String data);

	public void onLogoutSuccess(String data);

	public void onLogoutFail(String data);

	public void onSwitchAccountSuccess(String data);

	public void onSwitchAccountFail(String data);

	public void onBindMobileSuccess(String data);

	public void onBindMobileFail(String data);

	public void onBindEmailSuccess(String data);

	public void onBindEmailFail(String data);

	public void onBindAccountSuccess(String data);

	public void onBindAccountFail(String data);

	/**
	 * Success carries the product id alongside the extras; cancel and fail report the extras
	 * only.
	 */
	public void onPaySuccess(String extrasParams, String productId);

	public void onPayCancel(String extrasParams);

	public void onPayFail(String extrasParams);

	/**
	 * The order-number callback pairs the number with a platform flag.
	 */
	void onPaymentCreateOrderNo(String orderNo, String platformFlag);

	public void OnFacebookInviteResult(int errorCode);

	public void OnFacebookShareResult(int errorCode);

	public void OnPlatformPayTypeSwitch(String message);

	public void OnLanguageSelectValue(int language);

	public void OnKakaoLogoutResult(int errorCode);

	public void OnKakaoInviteResult(int result, String uid, String info);

	public void OnGetInstalledFriendsResult(String result);

	public void OnGetKakaoInvitablefriendsResult(String friends);

	public void OnDownloadIconResult(String path, String iconPath);

	// 激励广告播放完成，广告奖励
	public void OnRewardedVideoAdRewarded(int amount, String placementName);

}
