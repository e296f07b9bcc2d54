// Plain stand-in in stubs/ for the IronSource ad SDK, which can't be had here.
// Every call logs; the rewarded video listener is kept, and a show reports through it that no ad
// is available.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static final String TAG = "IronSource";
    private static final int NO_ADS_TO_SHOW = 1;

    private static RewardedVideoListener rewardedVideoListener;

    public enum AD_UNIT {
        REWARDED_VIDEO
    }

    private IronSource() {
    }

    public static void init(Activity activity, String appKey, AD_UNIT adUnit) {
        Log.d(TAG, "init(" + appKey + ", " + adUnit + ")");
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        Log.d(TAG, "setRewardedVideoListener()");
        rewardedVideoListener = listener;
    }

    public static void shouldTrackNetworkState(Activity activity, boolean track) {
        Log.d(TAG, "shouldTrackNetworkState(" + track + ")");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause()");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume()");
    }

    public static void showRewardedVideo(String placementName) {
        Log.d(TAG, "showRewardedVideo(" + placementName + ")");
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAdShowFailed(
                    new IronSourceError(NO_ADS_TO_SHOW, "No ads to show"));
        }
    }
}
