/*
 * Receives application and activity lifecycle callbacks and passes the relevant ones on to the
 * SDK's handler singletons. The collection handler gets app create, start and stop. The platform
 * and Facebook handlers get activity results, and the IronSource handler gets pause and resume.
 * Restart, new intent, configuration change, destroy and save-state have empty bodies and do
 * nothing.
 */
package com.tortetro.joinutil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.tortetro.anysdk.handler.NxCollect;
import com.tortetro.anysdk.handler.NxFacebook;
import com.tortetro.anysdk.handler.NxIronSource;
import com.tortetro.anysdk.handler.NxPlatform;
import com.tortetro.anysdk.third.ImageUtil;

import snail.anysdk.ISnailAnySDKActivity;

/**
 * NxActivity主类 处理Activity生命周期事件
 */
public class SnailAnySDKActivityMain implements ISnailAnySDKActivity
{
	/**
	 * Fetched once, when the class loads, and then reused by every callback. The Facebook handler
	 * is public, so other code can reach it through this class.
	 */
	public static NxFacebook _nxFaceBook = NxFacebook.getInstance();
	private static NxCollect _nxCollect = NxCollect.getInstance();
	private static NxPlatform _nxPlatform = NxPlatform.getInstance();

	@Override
	public void onApplicationOnCreate(Application app)
	{
		_nxCollect.CollectOnAppCreate(app);
		// Runs after the collection handler, and receives the same Application object.
		ImageUtil.init(app);
	}

	@Override
	public void callOnNewIntentFunction(Activity activity, Intent intent)
	{
	}

	@Override
	public void callOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		// Every result goes to both handlers whatever its request code, the platform handler first
		// and then Facebook.
		_nxPlatform.platformOnActivityResult(requestCode, resultCode, data);
		_nxFaceBook.ActivityOnResult(requestCode, resultCode, data);
	}

	@Override
	public void callOnStart(Activity activity)
	{
		_nxCollect.CollectOnStart(activity);
	}

	@Override
	public void callOnRestart(Activity activity)
	{
	}

	@Override
	public void callOnPause(Activity activity)
	{
		// The IronSource handler is looked up on each call rather than cached in a field.
		NxIronSource.getInstance().callOnPause(activity);
	}

	@Override
	public void callOnConfigurationChanged(Activity activity, Configuration newConfig)
	{
	}

	@Override
	public void callOnStop(Activity activity)
	{
		_nxCollect.CollectOnStop(activity);
	}

	@Override
	public void callOnDestroy(Activity activity)
	{
	}

	@Override
	public void callOnResume(Activity activity)
	{
		NxIronSource.getInstance().callOnResume(activity);
	}

	@Override
	public void callOnSaveInstanceState(Activity activity, Bundle outState)
	{
	}

}
