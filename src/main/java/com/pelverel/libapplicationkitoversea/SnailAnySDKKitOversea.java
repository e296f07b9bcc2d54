/*
 * Posts SDK requests from game code onto the Android UI thread. Nearly every public static method
 * captures its arguments in final parameters, wraps them in a Runnable and hands it to
 * _mainActivity.runOnUiThread, where the call is forwarded to the SnailAnySDKUser singleton with
 * that same activity as the first argument. All methods depend on the static _mainActivity
 * inherited from SnailAnySDKKit being set before the first call; if it is null, the call throws
 * NullPointerException on the caller's thread. callGetLanguageSelectValue is the one method that
 * returns a value, and it does not post to the UI thread.
 */
package com.pelverel.libapplicationkitoversea;

import android.util.Log;

import com.tortetro.joinutil.SnailAnySDKUser;
import com.pelverel.libapplicationkit.SharedPrefsUtil;
import com.pelverel.libapplicationkit.SnailAnySDKKit;

/**
 * Adds no instance state; everything goes through static members of SnailAnySDKKit and the
 * SnailAnySDKUser singleton.
 */
public class SnailAnySDKKitOversea extends SnailAnySDKKit {

    /**
     * Private so the class serves only as a holder for its static entry points.
     */
    private SnailAnySDKKitOversea() {
    }

    /**
     * align, heightRate and aspect are passed unchanged to SnailAnySDKUser, so their meaning and
     * valid ranges are set there.
     */
    public static void callShowWebView(final String url, final int align, final float heightRate, final float aspect) {
        // runOnUiThread returns before the Runnable runs unless the caller is already on the UI
        // thread, so no posted method can report a result to its caller.
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callShowWebView(_mainActivity, url, align, heightRate, aspect);
            }
        });
    }

    public static void callOpenURL(final String url) {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callOpenURL(_mainActivity, url);
            }
        });
    }

    /**
     * Both URLs are forwarded without checks, so null or empty strings reach SnailAnySDKUser as
     * given.
     */
    public static void callFacebookInviteFunction(final String strFBLinkURL, final String strFBPreviewImageURL) {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callFacebookInviteFunction(_mainActivity, strFBLinkURL, strFBPreviewImageURL);
            }
        });
    }

    public static void callFacebookShareFunction(final String strTitle, final String strContent, final String strImageURL, final String strLinkURL) {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callFacebookShareFunction(_mainActivity, strTitle, strContent, strImageURL, strLinkURL);
            }
        });
    }

    public static void callActionLaunchInitFunction() {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void callActionEnterBackgroundFunction() {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void callActionEnterForegroundFunction() {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * numValue travels as an int alongside the string value; neither is parsed or validated here.
     */
    public static void callActionAdsEventFunction(final String trackEvent, final String value, final int numValue) {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callActionAdsEventFunction(_mainActivity, trackEvent, value, numValue);
            }
        });
    }

    public static void callPopPayplatformSelectView() {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callPopPayplatformSelectView(_mainActivity);
            }
        });
    }

    public static void callReportGoogleAchievementFunction(final String achievementId) {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callReportGoogleAchievementFunction(_mainActivity, achievementId);
            }
        });
    }

    public static void callShowGoogleAchievementsFunction() {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callShowGoogleAchievementsFunction(_mainActivity);
            }
        });
    }

    /**
     * Price and currency stay strings all the way to SnailAnySDKUser, so any conversion to a
     * number happens beyond this method.
     */
    public static void callCreateOrderNoWithPayPlatform(final String serverID, final String strProductId, final String strProductPrice, final String strProductName
            , final String strProductCurrency) {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callCreateOrderNoWithPayPlatform(_mainActivity, serverID, strProductId, strProductPrice, strProductName, strProductCurrency);
            }
        });
    }

    public static void callKakaoGetInvitableFriends() {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callKakaoGetInvitableFriends(_mainActivity);
            }
        });
    }

    public static void callKakaoGetInstalledFriends() {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callKakaoGetInstalledFriends(_mainActivity);
            }
        });
    }

    public static void callKakaoInviteFriend(final String strTemplateId, final String strKakaoUid, final String strExtra) {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callKakaoInviteFriend(_mainActivity, strTemplateId, strKakaoUid, strExtra);
            }
        });
    }

    public static void callKakaoLogout() {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callKakaoLogout(_mainActivity);
            }
        });
    }

    public static void callKakaoLogoffAccount() {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callKakaoLogoffAccount(_mainActivity);
            }
        });
    }

    /**
     * The MD5 string is passed with the URL, and this method does not compare the two.
     */
    public static void callDownloadIcon(final String strIconURL, final String strIconMD5) {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callDownloadIcon(_mainActivity, strIconURL, strIconMD5);
            }
        });
    }

    /**
     * Reads shared preferences synchronously on the calling thread under the key languageIndex,
     * supplying a fallback value for SharedPrefsUtil to use, and posts nothing to the UI thread.
     */
    public static String callGetLanguageSelectValue() {
        return SharedPrefsUtil.getValue(_mainActivity, "languageIndex", "chineses");
    }

    public static void callPopLanguageSelectView() {

        // The log runs on the caller's thread before the post, so it appears even if the UI-thread
        // call is delayed or fails.
        Log.d("SDKKit", "callPopLanguageSelectView");
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callPopLanguageSelectView(_mainActivity);
            }
        });
    }

    public static void callPopSnailCoinRechargeFunction() {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callPopSnailCoinRechargeFunction(_mainActivity);
            }
        });
    }

    /**
     * Unlike callCreateOrderNoWithPayPlatform, this takes a point string and an extra string in
     * place of a currency, and forwards all six values in the same order.
     */
    public static void callCreateOrderNoWithSnailCoin(final String serverID, final String strProductId, final String strProductPrice, final String strProductName
            , final String strPoint, final String extra) {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callCreateOrderNoWithSnailCoin(_mainActivity, serverID, strProductId, strProductPrice, strProductName, strPoint, extra);
            }
        });
    }

    /**
     * placementName selects the ad placement inside SnailAnySDKUser and is passed through
     * unchanged.
     */
    public static void callShowRewardedVideo(final String placementName) {
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callShowRewardedVideo(_mainActivity, placementName);
            }
        });
    }
}
