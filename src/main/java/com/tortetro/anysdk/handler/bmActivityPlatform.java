/*
 * Adapts the game-facing calls from NxPlatform to the static BillingService API. bmPlatformInit
 * must run first: it saves the game listener and reads game id, channel id and debug flag from the
 * manifest meta-data. It then configures sandbox mode, language, login callback type and game id
 * before constructing a PlatformSDKCallback. Login, logout, order, payment and account calls
 * afterwards hand BillingService the one shared _billingCallback, and login and account switching
 * also send the saved channel id. Nearly all state lives in static fields, so every instance sees
 * the same values.
 */
package com.tortetro.anysdk.handler;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.cyrorel.BillingCallback;
import com.cyrorel.BillingLanguage;
import com.cyrorel.BillingLoginCallbackType;
import com.cyrorel.BillingService;
import com.tortetro.anysdk.third.PlatformSDKCallback;
import com.tortetro.anysdk.util.SnailLocal;
import com.tortetro.anysdk.util.WebManager;
import com.tortetro.joinutil.SnailAnySDKListener;
import com.pelverel.libapplicationkit.PlatFromDefine;
import com.pelverel.libapplicationkit.SnailAlertDialog;

import snail.anysdk.utils.Utils;
import snail.anysdk.utils.log.Logger;
import snail.anysdk.utils.log.LoggerFactory;

public class bmActivityPlatform {
	public static Logger _logger = LoggerFactory.getLogger(bmActivityPlatform.class);

	private boolean isDebug = false;
	/**
	 * Created lazily on the first getInstance call; later calls return the same object.
	 */
	private static bmActivityPlatform bmInstance = null;
	public static SnailAnySDKListener _gamecallback;
	/**
	 * A single callback object handed to every BillingService request and to PlatformSDKCallback
	 * in bmPlatformInit.
	 */
	public static BillingCallback _billingCallback = new BillingCallback();
	/**
	 * Set by bmPlatformCreateOrderNo to the product being ordered; it stays the empty string until
	 * an order is made.
	 */
	public static String _productID = "";//当前正在充值商品编号
	/**
	 * Read from SNAIL_CHANNEL_ID meta-data in bmPlatformInit and sent as channelId by login and
	 * account switching; it is null before init.
	 */
	public static String _channelID;
	public static String _gameID;
	public static String menoFunopen = "";

	public bmActivityPlatform() {

	}

	public static bmActivityPlatform getInstance() {
		if (bmInstance == null) {
			bmInstance = new bmActivityPlatform();
		}
		return bmInstance;
	}

	// 平台SDK根据渠道的证书参数初始化渠道的SDK
	public void bmPlatformInit(final Activity context, SnailAnySDKListener snailAnySDKListener, String language) {
		_gamecallback = snailAnySDKListener;
		//SDK初始化时三个meta解析
		try {
			_gameID = Utils.getMeta("SNAIL_GAME_ID", context);
			_channelID = Utils.getMeta("SNAIL_CHANNEL_ID", context);

			// If getApplicationInfo throws NameNotFoundException, the error is logged and isDebug
			// keeps its previous value.
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			isDebug = appInfo.metaData.getBoolean("SNAIL_DEBUG_MODE");
		} catch (PackageManager.NameNotFoundException e) {
			_logger.error(e.getStackTrace().toString());
		}

		// 沙箱模式测试
		if (isDebug) {
			BillingService.setSandBox(true);
		}

		// The same switchLoc conversion of the language is applied to SnailLocal and to
		// BillingService.
		SnailLocal.setVersion(SnailLocal.switchLoc(language));
		
		// 设置语言
		BillingService.setLanguage(SnailLocal.switchLoc(language));

		BillingService.setLoginCallbackType(BillingLoginCallbackType.NORMAL);

		//Game Id
		if (null == _gameID || "".equals(_gameID)) {
			_logger.error("_gameId", null);
		} else {
			BillingService.setGameId(_gameID);
		}

        _logger.debug("_gameID", _gameID);
        _logger.debug("_channelID", _channelID);
        _logger.debug("SNAIL_DEBUG_MODE", isDebug);

		// The new PlatformSDKCallback is not stored; it receives the shared _billingCallback and
		// the game listener.
		new PlatformSDKCallback(context, _billingCallback, snailAnySDKListener);
	}

	// 设置是否为调试模式<br/>
	public void bmSetDebugMode(boolean debug) {
		_logger.debug("isDebug", debug);
		BillingService.setSandBox(debug);
	}

	// 给平台发起登录
	public void bmPlatformLogin(final Activity context) {
		Bundle bundle = new Bundle();
		bundle.putString("channelId", _channelID);
		BillingService.login(context, bundle, _billingCallback);
	}

	// 给平台发起登出
	public void bmPlatformLogout(final Activity context) {
		_logger.debug("platformLogout");
		BillingService.logout(context, _billingCallback);
	}

	// 给平台发起进入用户中心
	public void bmPlatformEnterUserCenter(final Activity context) {
		BillingService.userCenterButton(context, null, _billingCallback);
	}

	// 把玩家的登录信息提交给平台<br/>
	// 如需要进入平台的用户中心提示需要提交的信息<br/>
	// The user center page must after submitLoginInfo <br/>
	public void bmPlatformSubmitLoginInfo(final Activity context, int roleLevel, String roleName, String roleId,
			int vipLevel, String serverId, String serverName, String accountId, String extra) {

        _logger.debug("serverID", serverId);
        _logger.debug("accountID", accountId);

		// Server and account ids reach BillingService before the floating view is requested.
		BillingService.setServerId(serverId);
		BillingService.setAccountId(context, accountId);
		Bundle bundle = new Bundle();
		bundle.putIntArray("extra.key.is.float.button.visible", new int[] { 1, 1, 1 });
		bundle.putIntArray("extra.key.is.float.url.in.browser", new int[] { 0, 1, 1 });
		BillingService.userCenterFloatViewShow(context, bundle, _billingCallback);
	}

	// 创建平台的订单号的基本信息
	public void bmPlatformCreateOrderNo(final Activity context, String serverId, String accountId, String gameExData) {
		// gameExData needs at least four comma-separated fields, and field 0 is ignored; for
		// example "x,P01,9.99,Gems" gives productID "P01", price "9.99" and name "Gems". Without a
		// comma no order is created and nothing is reported.
		if (gameExData.contains(",")) {
			String[] params = gameExData.split(",");
			String productID = params[1];
			String productPrice = params[2];
			String productName = params[3];
			_productID = productID;

			String productCurrency = "";
			_logger.debug("productID", productID);
			_logger.debug("productPrice", productPrice);
			_logger.debug("productName", productName);
			_logger.debug("productCurrency", productCurrency);
			_logger.debug("extra", gameExData);

			// productCurrency is only logged; the order is created with the fixed second argument
			// "100" and null for the three trailing values.
			BillingService.createOrderAbroad(context, "100", productID, productPrice, productName,
					null, null, null, _billingCallback);
		}
	}

	// 调用平台支付
	public void bmPlatformCallPay(final Activity context, String serialNumber, String productId, int productCount,
			float productPrice, String productName, String productDesc, String userId, String fontUrl,
			String backUrl, String token, String channelOrder, String signature, String extra) {

        _logger.debug("Activity", context);
        _logger.debug("serial", serialNumber);
		

		// Of all the parameters, only serialNumber reaches BillingService, so the payment is
		// identified by the order serial alone.
		BillingService.paymentAbroad(context, serialNumber, _billingCallback);
	}

	// 给平台发起切换账号
	public void bmPlatformSwitchAccount(final Activity context) {
		_logger.debug("platformSwitchAccount");
		// The floating user-center view is dismissed before the account change starts.
		BillingService.userCenterFloatViewDismiss(context);

		Bundle bundle = new Bundle();
		bundle.putString("channelId", _channelID);
		AppEventsLogger.newLogger(context);
		BillingService.loginChange(context, bundle, _billingCallback);
	}

	// 打开支付方式
	public void bmPlatformOpenPayTypeSwitch(final Activity context) {

	}

	
    public void bmPlatformOnActivityResult(int requestCode, int resultCode, Intent data)
    {

    }

	public void bmPlatformParameter(Bundle bundle) {
		// Bundle.get returns null when the key is absent, so menoFunopen becomes null; a
		// non-String value would throw ClassCastException.
		menoFunopen = (String) bundle.get("menoFunopen");
	}

	public void bmCallExitGame(Activity ctx) {
		ctx.finish();
	}

	/**
	 * 解绑kakao
	 *
	 * @param context
	 */
	public void bmPlatformKakaoLogoffAccount(final Activity context) {
		_logger.debug("platformKakaoLogoffAccount");
		BillingService.unlink(context, _billingCallback);
	}

	/**
	 * 语言
	 *
	 * @param language
	 */
	public void bmSetLanguage(String language) {

		// Matching is exact and case-sensitive; for example "chineset" selects
		// CHINESE_TRADITIONAL, and any unlisted name, such as "english", falls back to DEFAULT
		// just like "default".
		switch (language) {
		case "default":
			BillingService.setLanguage(BillingLanguage.DEFAULT);
			break;
		case "french":
			BillingService.setLanguage(BillingLanguage.FRENCH);
			break;
		case "german":
			BillingService.setLanguage(BillingLanguage.GERMAN);
			break;
		case "indonesia":
			BillingService.setLanguage(BillingLanguage.INDONESIAN);
			break;
		case "russian":
			BillingService.setLanguage(BillingLanguage.RUSSIAN);
			break;
		case "thai":
			BillingService.setLanguage(BillingLanguage.THAI);
			break;
		case "chineses":
			BillingService.setLanguage(BillingLanguage.CHINESE_SIMPLIFIED);
			break;
		case "chineset":
			BillingService.setLanguage(BillingLanguage.CHINESE_TRADITIONAL);
			break;
		default:
			BillingService.setLanguage(BillingLanguage.DEFAULT);
			break;
		}
	};

	public void bmCallPopLanguageSelectView(Activity activity){
		SnailAlertDialog.showLanguage(activity,PlatFromDefine.getLocalLanguages());
		// Whatever language string it receives, the listener reports the value 1 through the game
		// listener saved by bmPlatformInit.
		final SnailAlertDialog.ILanguage listener = new SnailAlertDialog.ILanguage() {
            @Override
            public void onLanguageListener(String language) {
                bmActivityPlatform._gamecallback.OnLanguageSelectValue(1);
            }
        };
		SnailAlertDialog.setOnLanguageListener(listener);
	};
	
	/**
	* 弹出蜗牛币储值平台
	*@param activity
	*/
	public void bmPlatformPopSnailCoinRecharge(Activity activity) {

		BillingService.imprestSnailCoin(activity, null);
	}

	/**
	* 使用蜗牛币创建订单
	*@param productId 商品编号
	*@param productPrice 价格
	*@param productName 商品名称
	*@param productPoint 点数
	*/
	public void bmPlatformCreateOrderNoWithSnailCoin(
			Activity activity, String serverId, String productId,
			String productPrice, String productName,
			String productPoint, String extraInfo) {

        _logger.debug("platformCreateOrderNoWithSnailCoin=======================");
        _logger.debug("productID:" + productId);
        _logger.debug("productPrice:" + productPrice);
        _logger.debug("productName:" + productName);
        _logger.debug("productPoint:" + productPoint);
        _logger.debug("productPoint:" + extraInfo);
        _logger.debug("=======================SiamCreateOrder");

		// Same call as bmPlatformCreateOrderNo, but with second argument "300" and productPoint
		// where that path passes null; extraInfo is only logged.
		BillingService.createOrderAbroad(activity, "300", productId, productPrice, productName, productPoint, null, null, _billingCallback);
	}

	public void bmPlatformShowWebView(Activity activity, String webViewGameUrl, int webGravity, float webWidth, float webHeight){
		// Gravity, width and height pass through unchanged, and the two values between them are
		// always 0.
		WebManager.showWebPage(activity, webViewGameUrl, webGravity, 0, 0, webWidth, webHeight);
	}
}
