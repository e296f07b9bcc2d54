package snail.anysdk;

import android.app.Activity;

import com.tortetro.joinutil.SnailAnySDKListener;

/**
 * SDK entry points called by the game.
 */
public interface ISnailAnySDKMain {

    /**
     * The listener is registered only here. No other method in this interface takes one, so
     * results of later calls can reach the game only through it.
     */
    void callInit(Activity activity, SnailAnySDKListener listener, String gameVersion);

    void callLogin(Activity activity);

    void callLogout(Activity activity);

    void callSwitchAccount(Activity activity);

    void callExitGameSDK(Activity activity);

    /**
     * The price is an int here, while the order-creation calls below take prices as Strings. Keep
     * both conversions consistent when changing either.
     */
    void callPay(Activity activity,
                 String productId,
                 String productName,
                 int price,
                 float discount,
                 String serverId,
                 String roloId,
                 String rolName,
                 String imeiNum,
                 String equipId,
                 String specialEquipId,
                 String payNotifyUrl,
                 String orderId,
                 String extraData);

    void callEnterUserCenter(Activity activity);

    boolean callChannelhasSwitchAccount(Activity activity);

    void callSetDebugMode(boolean debugMode);

    void callCreateRole(Activity activity, String mServerID, String mRoleID, String mRoleName,
                        String mRoleLevel, String mBalance);

    void callRoleLevelUp(Activity activity, int mCurrentLevel, String mServerID, String mRoleName,
                         String mParty, String mVipLevel, String mBalance);

    void callRoleSubmitTask(Activity activity, int mMissionType, String mMissionID,
                            String mServerID, String mRoleName);

    void callCostSubmit(Activity activity, int mCurrentLevel, String mChargeReason, String mOrderID);

    void callLaunchSuccess(Activity activity, String mOrderID);

    void callLaunchFail(Activity activity);

    void callSubmitLoginInfo(Activity activity, int mLevel, String mRoleName, String mRoleID,
                             int mVIPLevel, String mServerID, String mServerName, String mAccountID,
                             String mExtra);

    void callRefreshRank(Activity activity, int mRankID, String mServerID, String mServerName);

    void callFriendNum(Activity activity, int mFriendsNum, String mServerID, String mRoleName);

    void callCreateOrderNo(Activity activity, String mServerID, String mRoleName,
                           String mEquipIsland);

    void callCreateOrderNoWithPayPlatform(Activity activity, String serverID,
                                          String strProductId, String strProductPrice, String strProductName, String strProductCurrency);

    void callCreateOrderNoWithSnailCoin(Activity activity, String serverID,
                                        String strProductId, String strProductPrice,
                                        String strProductName, String strPoint, String extra);

    void callPopLanguageSelectView(Activity activity);

    void callPopPayplatformSelectView(Activity activity);

    void callPopSnailCoinRechargeFunction(Activity activity);

    void callFacebookInviteFunction(Activity activity, String strFBLinkURL,
                                    String strFBPreviewImageURL);

    void callFacebookShareFunction(Activity activity, String strTitle, String strContent,
                                   String strImageURL, String strLinkURL);

    void callActionLaunchInitFunction(Activity activity);

    void callActionEnterForegroundFunction(Activity activity);

    void callActionEnterBackgroundFunction(Activity activity);

    /**
     * The first parameter is named context but typed Activity, like every other call.
     */
    void callActionAdsEventFunction(Activity context, String trackEvent,
                                    String value, int numValue);

    void callReportGoogleAchievement(Activity AppActivity,
                                     String strAchivementId);

    void callShowGoogleAchievements(Activity AppActivity);

    void callOpenURL(Activity activity, String url);

    void callShowWebView(Activity activity, String pageURL, int align, float height_rate, float aspect);

    /**
     * Shows a rewarded video.
     *
     * @param paraName placement name identifying the ad position
     */
    void callShowRewardedVideo(Activity activity, String paraName);

    /**
     * Mirrors Activity.onRequestPermissionsResult. permission and grantResults are parallel
     * arrays, so grantResults[i] is the result for permission[i]. Both may be empty if the request
     * was interrupted.
     */
    void callOnRequestPermissionsResult(Activity activity, int requestCode, String permission[], int[] grantResults);
}
