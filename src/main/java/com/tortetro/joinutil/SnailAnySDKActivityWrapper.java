/*
 * Forwards each lifecycle event to SnailAnySDKActivityMain by class and method name through
 * Util.callAnyMethod, so callers need no direct reference to that class. Each method builds a
 * parameter-type array and an argument array in the same order, describing the signature of the
 * named target method. The wrapper itself holds no state except the target class name and its own
 * lazily created instance.
 */
package com.tortetro.joinutil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 生命周期事件的封装类
 */
public class SnailAnySDKActivityWrapper {
	/**
	 * The target is named only by this string. Renaming or moving SnailAnySDKActivityMain means
	 * changing it here too, since the compiler cannot check it.
	 */
	private String className = "com.tortetro.joinutil.SnailAnySDKActivityMain";
	private static SnailAnySDKActivityWrapper instance;

	/**
	 * Creates the instance on the first call; every later call returns that same object.
	 */
	public static SnailAnySDKActivityWrapper getInstance() {
		if (instance == null) {
			instance = new SnailAnySDKActivityWrapper();
		}
		return instance;
	}

	public void callOnAppOnCreate(Application application) {
		// The type array lists declared parameter types, not runtime classes, so it stays
		// Application.class whatever subclass is passed.
		Class[] argsClass = new Class[] { Application.class };
		Object[] args = new Object[] { application };
		Util.callAnyMethod(className, "onApplicationOnCreate", argsClass, args);
	}

	public void callOnStartFunction(Activity activity) {
		Class[] argsClass = new Class[] { Activity.class };
		Object[] args = new Object[] { activity };
		Util.callAnyMethod(className, "callOnStart", argsClass, args);
	}

	public void callOnRestartFunction(Activity activity) {
		Class[] argsClass = new Class[] { Activity.class };
		Object[] args = new Object[] { activity };
		Util.callAnyMethod(className, "callOnRestart", argsClass, args);
	}

	public void callOnPauseFunction(Activity activity) {
		Class[] argsClass = new Class[] { Activity.class };
		Object[] args = new Object[] { activity };
		Util.callAnyMethod(className, "callOnPause", argsClass, args);
	}

	public void callOnResumeFunction(Activity activity) {
		Class[] argsClass = new Class[] { Activity.class };
		Object[] args = new Object[] { activity };
		Util.callAnyMethod(className, "callOnResume", argsClass, args);
	}

	public void callOnStopFunction(Activity activity) {
		Class[] argsClass = new Class[] { Activity.class };
		Object[] args = new Object[] { activity };
		Util.callAnyMethod(className, "callOnStop", argsClass, args);
	}

	public void callOnDestroyFunction(Activity activity) {
		Class[] argsClass = new Class[] { Activity.class };
		Object[] args = new Object[] { activity };
		Util.callAnyMethod(className, "callOnDestroy", argsClass, args);
	}

	public void callOnActivityResultFunction(Activity activity,
			int requestCode, int resultCode, Intent data) {
		// The ints are given as int.class because the target declares primitive parameters. In the
		// argument array they are autoboxed to Integer, for example requestCode 5 becomes Integer
		// 5.
		Class[] argsClass = new Class[] { Activity.class, int.class,
				int.class, Intent.class };
		Object[] args = new Object[] { activity, requestCode, resultCode, data };
		Util.callAnyMethod(className, "callOnActivityResult", argsClass, args);
	}

	public void callOnNewIntentFunction(Activity activity, Intent intent) {
		Class[] argsClass = new Class[] { Activity.class, Intent.class };
		Object[] args = new Object[] { activity, intent };
		// Here the target method name matches this wrapper method's own name, unlike the other
		// forwards, which map callOnXFunction to callOnX.
		Util.callAnyMethod(className, "callOnNewIntentFunction", argsClass, args);
	}

	public void callonConfigurationChanged(Activity activity,
			Configuration newConfig) {
		Class[] argsClass = new Class[] { Activity.class, Configuration.class };
		Object[] args = new Object[] { activity, newConfig };
		Util.callAnyMethod(className, "callOnConfigurationChanged", argsClass,
				args);
	}

	public void callOnSaveInstanceState(Activity activity, Bundle outState) {
		Class[] argsClass = new Class[] { Activity.class, Bundle.class };
		Object[] args = new Object[] { activity, outState };
		Util.callAnyMethod(className, "callOnSaveInstanceState", argsClass, args);
	}

	public void callOnRequestPermissionsResult(Activity activity, int requestCode,
			String[] permissions, int[] grantResults) {
		// Array parameters are described by their array classes, String[].class and int[].class,
		// and the arrays themselves are passed as single arguments.
		Class[] argsClass = new Class[] { Activity.class, int.class, String[].class, int[].class };
		Object[] args = new Object[] { activity, requestCode, permissions, grantResults };
		Util.callAnyMethod(className, "callOnRequestPermissionsResult", argsClass, args);
	}
}
