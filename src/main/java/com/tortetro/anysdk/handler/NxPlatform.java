/*
 * Fronts the platform SDK for the game. platformInit stores the activity, listener and language,
 * then does one of two things: it initializes bmActivityPlatform at once, or, when the OVERSEA_OBB
 * meta-data flag is set and the main expansion file is absent, it starts the download and defers
 * initialization until the download activity returns. Every other public method forwards to the
 * bmActivityPlatform singleton. Most of them pass the activity stored by platformInit rather than
 * their own argument, so platformInit must run first. platformOnActivityResult closes the download
 * path: success resumes initialization, and failure shows a message and finishes the activity.
 */
package com.tortetro.anysdk.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.snail.obbsdk.library.ObbDownloadActivity;
import com.snail.obbsdk.library.ObbHelper;
import com.tortetro.joinutil.SnailAnySDKListener;

import snail.anysdk.utils.log.Logger;
import snail.anysdk.utils.log.LoggerFactory;

public class NxPlatform {

	public static Logger _logger = LoggerFactory.getLogger(NxPlatform.class);
	/**
	 * Created eagerly, and getInstance always returns this same object, so the instance fields
	 * below are shared by every caller.
	 */
	private static NxPlatform instance = new NxPlatform();
	private static final String TAG = "NxPlatform";
	/**
	 * Set by platformInit and reused by the forwarding methods and by platformOnActivityResult; it
	 * is null until platformInit runs.
	 */
	public Activity myActivity;
	/**
	 * Listener and language are kept so that the deferred initialization after a download can pass
	 * the same values to bmPlatformInit.
	 */
	public SnailAnySDKListener _snailAnySDKListener;
	public String _language;

	private static final int REQUEST_PERMISSION_SETTING = 101;
	private static final int SNAIL_PERMISSIONS_REQUEST = 100;
	/**
	 * Starts true, but platformInit overwrites it from the OVERSEA_OBB meta-data entry; it also
	 * decides how platformOnActivityResult routes results.
	 */
	public static boolean oversea_obb = true;
	public final static String publicKey = "YOUR_GOOGLE_PLAY_LICENSE_PUBLIC_KEY";
	// 权限申请
	private static final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
	/**
	 * Expected size of the main expansion file, passed unchanged to both the existence check and
	 * the download activity.
	 */
	public final static long fileSize = 1560699810;

	public static NxPlatform getInstance() {
		return instance;
	}

	/**
	 * 平台初始化
	 */
	public void platformInit(final Activity context, SnailAnySDKListener snailAnySDKListener, String language) {
		_logger.debug("===========NxPlatform platformInit");
		myActivity = context;
		_snailAnySDKListener = snailAnySDKListener;
		_language = language;
		ApplicationInfo appInfo = null;
		try {
			// GET_META_DATA is requested explicitly because without that flag
			// ApplicationInfo.metaData is not filled in.
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A missing OVERSEA_OBB key reads as false through Bundle.getBoolean, which selects direct
		// initialization.
		oversea_obb = appInfo.metaData.getBoolean("OVERSEA_OBB");
		_logger.debug("===========NxPlatform oversea_obb " + oversea_obb);
		if (!oversea_obb) {
			bmActivityPlatform.getInstance().bmPlatformInit(myActivity, _snailAnySDKListener, _language);
		} else {
			int appVersionCode = getAppVersionCode();
			// Both the expected size and the current versionCode go into the check; when it fails,
			// initialization waits for the download result.
			if (ObbHelper.isMainExpansionFileExists(myActivity, fileSize, appVersionCode)) {
				_logger.debug("===========NxPlatform ObbHelper.isMainExpansionFileExists  true");
				bmActivityPlatform.getInstance().bmPlatformInit(myActivity, _snailAnySDKListener, _language);
			} else {
				// Nothing is initialized on this path; bmPlatformInit runs later from
				// platformOnActivityResult once the download reports RESULT_OK.
				ObbDownloadActivity.startMainObbDownload(myActivity, fileSize, appVersionCode, publicKey);
			}
		}


	}

	/**
	 * Reads versionCode of the installed package; on any exception it prints the trace and returns
	 * 0.
	 */
	public int getAppVersionCode() {
		int versionCode = 0;
		try {
			PackageInfo packageInfo = myActivity.getPackageManager().getPackageInfo(myActivity.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 设置是否为调试模式
	 *
	 * @param debug
	 */
	public void setDebugMode(boolean debug) {
		bmActivityPlatform.getInstance().bmSetDebugMode(debug);
	}

	/**
	 * 给平台发起登录
	 */
	public void platformLogin(final Activity context) {
		// Uses the stored myActivity, not the context argument; the other forwarders that take an
		// activity do the same.
		bmActivityPlatform.getInstance().bmPlatformLogin(myActivity);
	}

	/**
	 * 给平台发起登出
	 */
	public void platformLogout(final Activity context) {
		bmActivityPlatform.getInstance().bmPlatformLogout(myActivity);
	}

	/**
	 * 给平台发起进入用户中心
	 */
	public void platformEnterUserCenter(final Activity context) {
		bmActivityPlatform.getInstance().bmPlatformEnterUserCenter(myActivity);
	}

	/**
	 * 把玩家的登录信息提交给平台<br/>
	 * 如需要进入平台的用户中心提示需要提交的信息<br/>
	 * The user center page must after submitLoginInfo <br/>
	 */
	public void platformSubmitLoginInfo(final Activity context, int roleLevel, String roleName, String roleId,
			int vipLevel, String serverId, String serverName, String accountId, String extra) {
		bmActivityPlatform.getInstance().bmPlatformSubmitLoginInfo(myActivity, roleLevel, roleName, roleId, vipLevel,
				serverId, serverName, accountId, extra);
	}

	public void platformShowWebView(final Activity context, String url, int align, float width, float height) {
		bmActivityPlatform.getInstance().bmPlatformShowWebView(myActivity, url, align, width, height);
	}

	/**
	 * 创建平台的订单号的基本信息
	 */
	public void platformCreateOrderNo(final Activity context, String serverId, String accountId, String gameExData) {
		bmActivityPlatform.getInstance().bmPlatformCreateOrderNo(myActivity, serverId, accountId, gameExData);
	}

	/**
	 * 调用平台支付
	 */
	public void platformCallPay(final Activity context, String serialNumber, String productId, int productCount,
			float productPrice, String productName, String productDesc, String userId, String fontUrl,
			String backUrl, String token, String channelOrder, String signature, String extra) {
		bmActivityPlatform.getInstance().bmPlatformCallPay(myActivity, serialNumber, productId, productCount,
				productPrice, productName, productDesc, userId, fontUrl, backUrl, token, channelOrder,
				signature, extra);
	}

	/**
	 * 给平台发起切换账号
	 */
	public void platformSwitchAccount(final Activity context) {
		bmActivityPlatform.getInstance().bmPlatformSwitchAccount(myActivity);
	}

	/**
	 * 打开支付方式
	 */
	public void platformOpenPayTypeSwitch(final Activity context) {
		bmActivityPlatform.getInstance().bmPlatformOpenPayTypeSwitch(myActivity);
	}

	/**
	 * The bundle passes straight through; bmPlatformParameter reads only its menoFunopen entry.
	 */
	public void platformParameter(Bundle bundle) {
		bmActivityPlatform.getInstance().bmPlatformParameter(bundle);
	}

	public void callExitGame(Activity ctx) {
		bmActivityPlatform.getInstance().bmCallExitGame(myActivity);
	}

	/**
	 * 解绑kakao
	 */
	public void platformKakaoLogoffAccount(final Activity context) {
		bmActivityPlatform.getInstance().bmPlatformKakaoLogoffAccount(myActivity);
	}

	public void setLanguage(String language) {
		bmActivityPlatform.getInstance().bmSetLanguage(language);
	}

	public void callPopLanguageSelectView(Activity activity) {
		bmActivityPlatform.getInstance().bmCallPopLanguageSelectView(myActivity);
	}

	public void platformPopSnailCoinRecharge(final Activity act) {
		bmActivityPlatform.getInstance().bmPlatformPopSnailCoinRecharge(myActivity);
	}

	public void platformCreateOrderNoWithSnailCoin(final Activity ctx, String serverId, String productId,
			String productPrice, String productName, String productPoint, String extraInfo) {
		bmActivityPlatform.getInstance().bmPlatformCreateOrderNoWithSnailCoin(myActivity, serverId, productId,
				productPrice, productName, productPoint, extraInfo);
	}

	/**
	 * In OBB mode request code 9032 is handled here. Other results are forwarded to
	 * bmActivityPlatform.
	 */
	public void platformOnActivityResult(int requestCode, int resultCode, Intent data) {
		if (!oversea_obb) {
			bmActivityPlatform.getInstance().bmPlatformOnActivityResult(requestCode, resultCode, data);
		} else {
			// Only the download request code is handled here; any other code is forwarded exactly
			// as in the non-OBB branch.
			if (requestCode == ObbDownloadActivity.REQUEST_DOWNLOAD_OBB) {
				// the activity just came back, check if the download was
				// successful
				if (resultCode == Activity.RESULT_OK) {
					_logger.debug("===========NxPlatform platformOnActivityResult  resultCode == RESULT_OK");
					// This is the initialization deferred by platformInit, and it uses the
					// listener and language saved there.
					bmActivityPlatform.getInstance().bmPlatformInit(myActivity, _snailAnySDKListener, _language);
				} else {
					_logger.debug("===========NxPlatform platformOnActivityResult failed");
					Toast.makeText(myActivity, "Download expansion file failed", Toast.LENGTH_SHORT).show();
					// The stored activity is finished, and bmPlatformInit is never reached on this
					// path.
					myActivity.finish();
				}
			} else {
				bmActivityPlatform.getInstance().bmPlatformOnActivityResult(requestCode, resultCode, data);
			}
		}

	}

}
