package com.tortetro.anysdk.handler;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.tortetro.joinutil.SnailAnySDKListener;

import snail.anysdk.utils.log.Logger;
import snail.anysdk.utils.log.LoggerFactory;

/**
 * Eagerly created singleton that connects IronSource rewarded video to the SnailAnySDKListener
 * passed to callInit.
 */
public class NxIronSource {

	private static final Logger _LOGGER = LoggerFactory
			.getLogger(NxIronSource.class);

	private static NxIronSource instance = new NxIronSource();

	public static NxIronSource getInstance() {
		return instance;
	}

	private SnailAnySDKListener snailAnySDKListener;

	/**
	 * Must run before callShowRewardedVideo. The listener stored here is the one the reward
	 * callback uses, and a later call replaces it.
	 */
	public void callInit(Activity activity, SnailAnySDKListener sdkListener) {
		this.snailAnySDKListener = sdkListener;
		IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO);

		// Set the RewardedVideoListener
		IronSource.setRewardedVideoListener(new RewardedVideoListener() {
			/**
			 * Invoked when the RewardedVideo ad view has opened.
			 */
			@Override
			public void onRewardedVideoAdOpened() {
				_LOGGER.debug("setRewarded", "onRewardedVideoAdOpened======");
			}

			/*
			 * Invoked when the RewardedVideo ad view is about to be closed.
			 */
			@Override
			public void onRewardedVideoAdClosed() {
				_LOGGER.debug("setRewarded", "onRewardedVideoAdClosed======");
			}

			/**
			 * Invoked when there is a change in the ad availability status.
			 * Will receive a boolean - value of false if no ads are available
			 * value of true if ads are available.
			 */
			@Override
			public void onRewardedVideoAvailabilityChanged(boolean available) {
				_LOGGER.debug("setRewarded",
						"onRewardedVideoAvailabilityChanged======"+available);
			}

			/**
			 * Invoked when the Rewarded Video ad view has started.
			 */
			@Override
			public void onRewardedVideoAdStarted() {
				_LOGGER.debug("setRewarded", "onRewardedVideoAdStarted======");
			}

			/**
			 * Invoked when the Rewarded Video ad has ended.
			 */
			@Override
			public void onRewardedVideoAdEnded() {
				_LOGGER.debug("setRewarded", "onRewardedVideoAdEnded======");
			}

			/**
			 * Invoked when the user completed the video and should be rewarded.
			 * 
			 * @param placement
			 *            - the Placement the user completed a video from.
			 */
			@Override
			public void onRewardedVideoAdRewarded(Placement placement) {
				_LOGGER.debug("setRewarded",
						"onRewardedVideoAdRewarded======"
								+ placement.toString());
				// Reports a fixed amount of 1 along with the placement name. If callInit was given
				// a null listener, this call throws.
				snailAnySDKListener.OnRewardedVideoAdRewarded(
						1,
						placement.getPlacementName());
			}

			/**
			 * Invoked when RewardedVideo call to show a rewarded video has
			 * failed IronSourceError contains the reason for the failure.
			 */
			@Override
			public void onRewardedVideoAdShowFailed(IronSourceError error) {
				_LOGGER.debug("setRewarded",
						"onRewardedVideoAdShowFailed======"
								+ error.getErrorMessage());
			}

			/**
			 * Invoked when the video ad was clicked.
			 * 
			 * @param placement
			 *            - the Placement the user clicked on
			 */
			@Override
			public void onRewardedVideoAdClicked(Placement placement) {
				_LOGGER.debug("setRewarded", "onRewardedVideoAdClicked======"
						+ placement.getPlacementName() + "==="
						+ placement.getRewardName());
			}
		});

		// validate integration
		IntegrationHelper.validateIntegration(activity);

		// the SDK will handle network connectivity changes without developer
		// intervention.
		IronSource.shouldTrackNetworkState(activity, true);
	}

	/**
	 * Forward the host Activity's lifecycle by calling these from its onPause and onResume.
	 */
	public void callOnPause(Activity activity) {
		_LOGGER.debug("onPause");
		IronSource.onPause(activity);
	}
	
	public void callOnResume(Activity activity) {
		_LOGGER.debug("onResume");
		IronSource.onResume(activity);
	}
	
	/**
	 * Availability is not checked first. A failed show arrives at onRewardedVideoAdShowFailed,
	 * which only logs it.
	 */
	public void callShowRewardedVideo(String placementName) {
		_LOGGER.debug("callShowRewardedVideo. "+placementName);
		IronSource.showRewardedVideo(placementName);
	}
}
