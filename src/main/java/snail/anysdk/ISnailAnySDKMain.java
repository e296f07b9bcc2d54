/*
 * Declares the SDK operations the game calls, covering initialization, account actions, payment
 * and order creation, role and progress reporting, social sharing, achievements, ads and web
 * pages. Every method except callSetDebugMode takes the current Activity as its first argument.
 * callChannelhasSwitchAccount is the only method that returns a value; all the others are void.
 */
package snail.anysdk;

import android.app.Activity;

import com.tortetro.joinutil.SnailAnySDKListener;

/**
 * SDK entry points called by the game.
 */
public interface ISnailAnySDKMain {

    /**
     * The listener and language are supplied only here, so implementations receive them once at
     * initialization rather than with each later call.
     */
    void callInit(Activity activity, SnailAnySDKListener listener, String language);

    void callLogin(Activity activity);

    void callLogout(Activity activity);

    void callSwitchAccount(Activity activity);

    void callExitGameSDK(Activity activity);

    /**
     * The amount is an int and the price a float here, while the order-creation calls below take
     * prices as Strings. Keep both conversions consistent when changing either.
     */
    void callPay(Activity activity,
                 String serial,
                 String productId,
                 int amount,
                 float price,
                 String productName,
                 String desc,
                 String userId,
                 String fontUrl,
                 String backUrl,
                 String token,
                 String channelOrder,
                 String signature,
                 String extra);

    void callEnterUserCenter(Activity activity);

    /**
     * Returns a boolean that the game can check before offering callSwitchAccount.
     */
    boolean callChannelhasSwitchAccount(Activity activity);

    void callSetDebugMode(boolean debugMode);

    /**
     * Server id and name travel as strings next to the role identity, and extra carries any
     * further data as one string.
     */
    void callCreateRole(Activity activity, String roleName, String roleId, String serverId,
                        String serverName, String extra);

    /**
     * roleLevel is an int here, while the identifiers stay strings.
     */
    void callRoleLevelUp(Activity activity, int roleLevel, String roleName, String roleId,
                         String serverId, String serverName, String extra);

    void callRoleSubmitTask(Activity activity, int taskId, String taskName,
                            String serverId, String serverName);

    /**
     * cost is an int amount reported together with the server where it was spent.
     */
    void callCostSubmit(Activity activity, int cost, String serverId, String serverName);

    void callLaunchSuccess(Activity activity, String accountId);

    void callLaunchFail(Activity activity);

    /**
     * Combines role level, VIP level and account id with the server in a single report, and extra
     * adds any further data as a string.
     */
    void callSubmitLoginInfo(Activity activity, int roleLevel, String roleName, String roleId,
                             int vipLevel, String serverId, String serverName, String accountId,
                             String extra);

    void callRefreshRank(Activity activity, int rank, String serverId, String serverName);

    void callFriendNum(Activity activity, int friendCount, String serverId, String serverName);

    /**
     * Only the server, the account and one extra string are passed, with no product details,
     * unlike the two calls below.
     */
    void callCreateOrderNo(Activity activity, String serverId, String accountId,
                           String extra);

    /**
     * Price and currency are strings, as in callPay's String fields; callPay itself gives amount
     * and price numeric types.
     */
    void callCreateOrderNoWithPayPlatform(Activity activity, String serverId,
                                          String productId, String productPrice, String productName, String productCurrency);

    /**
     * point and extra replace the currency parameter of callCreateOrderNoWithPayPlatform.
     */
    void callCreateOrderNoWithSnailCoin(Activity activity, String serverId,
                                        String productId, String productPrice,
                                        String productName, String point, String extra);

    void callPopLanguageSelectView(Activity activity);

    void callPopPayplatformSelectView(Activity activity);

    void callPopSnailCoinRechargeFunction(Activity activity);

    void callFacebookInviteFunction(Activity activity, String linkUrl,
                                    String previewImageUrl);

    void callFacebookShareFunction(Activity activity, String title, String content,
                                   String imageUrl, String linkUrl);

    void callActionLaunchInitFunction(Activity activity);

    void callActionEnterForegroundFunction(Activity activity);

    void callActionEnterBackgroundFunction(Activity activity);

    /**
     * trackEvent names the event, and value and numValue carry its string and integer data.
     */
    void callActionAdsEventFunction(Activity activity, String trackEvent,
                                    String value, int numValue);

    void callReportGoogleAchievement(Activity activity,
                                     String achievementId);

    void callShowGoogleAchievements(Activity activity);

    void callOpenURL(Activity activity, String url);

    /**
     * align is an int, while heightRate and aspect are floats, so sizes can be given as fractions.
     */
    void callShowWebView(Activity activity, String pageURL, int align, float heightRate, float aspect);

    /**
     * Shows a rewarded video.
     *
     * @param placementName placement name identifying the ad position
     */
    void callShowRewardedVideo(Activity activity, String placementName);

    /**
     * Mirrors Activity.onRequestPermissionsResult. permissions and grantResults are parallel
     * arrays, so grantResults[i] is the result for permissions[i]. Both may be empty if the request
     * was interrupted.
     */
    void callOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
