/*
 * Receives result callbacks from the CyroRel billing SDK and turns them into calls on a game-side
 * SnailAnySDKListener. The constructor stores the activity and listener in static fields, then
 * registers this instance for each handled action. onResult turns the result code into a success
 * flag and routes by action to a handler. Login results are routed again by the login type in
 * args[0], and each type builds account or key strings from positional args before notifying the
 * listener. Order, payment, logout and unlink results go to matching listener methods.
 */
package com.tortetro.anysdk.third;

import android.app.Activity;

import com.cyrorel.BillingCallback;
import com.cyrorel.BillingCallbackResult;
import com.cyrorel.BillingService;
import com.tortetro.anysdk.handler.bmActivityPlatform;
import com.tortetro.joinutil.SnailAnySDKListener;

import java.util.Arrays;
import java.util.UUID;

import snail.anysdk.utils.log.Logger;
import snail.anysdk.utils.log.LoggerFactory;

/**
 * Handles every CyroRel action registered below. Context and listener are static, so each new
 * instance replaces them for all callbacks, and the last one constructed wins.
 */
public class PlatformSDKCallback implements BillingCallbackResult {
	private static final Logger _LOGGER = LoggerFactory.getLogger(PlatformSDKCallback.class);
    private final static String productID = "";  // 商品id
	/**
	 * Login-type code sent with password and random-user logins, where the listener receives an
	 * account and a password.
	 */
	private final static int LOGIN_TYPE_ACCOUNT = 0;
    /**
     * Login-type code sent with third-party logins, where the listener receives a uid, a nickname
     * and a composed login key instead of a password.
     */
    private final static int LOGIN_TYPE_KEY = 1;
    /**
     * Codes passed to OnKakaoLogoutResult. They are this class's own values and differ from the
     * SDK's resultCode, where only 1 means success.
     */
    private final static int SUCCESS = 1;
    private final static int FAILED = 2;
    private static Activity _context;
    private static SnailAnySDKListener _backToGame;
    public PlatformSDKCallback(Activity context,BillingCallback billingCallback,SnailAnySDKListener backToGame)
    {
        _context = context;
        _backToGame = backToGame;
        // A missing context or listener is only logged, and registration still goes ahead.
        if (_backToGame == null || _context==null) {
            _LOGGER.error("PlatformSDKCallback error.context:" + _context+" backToGame:"+_backToGame);
        }
        // Registration comes after the statics are assigned, so a callback that arrives later uses
        // this instance's context and listener.
        AddPlatformHandler(billingCallback);

    }
    /**
     * Subscribes this one instance to all twelve actions that onResult branches on.
     */
    private void AddPlatformHandler(BillingCallback billingCallback)
    {
        //注册事件回调
        billingCallback.addAction(BillingCallback.ACTION_ACTIVE, this);
        billingCallback.addAction(BillingCallback.ACTION_BIND_ACCOUNT, this);
        billingCallback.addAction(BillingCallback.ACTION_BIND_EMAIL, this);
        billingCallback.addAction(BillingCallback.ACTION_BIND_EPS, this);
        billingCallback.addAction(BillingCallback.ACTION_BIND_MOBILE, this);
        billingCallback.addAction(BillingCallback.ACTION_CREATE_ORDER, this);
        billingCallback.addAction(BillingCallback.ACTION_LOGIN, this);
        billingCallback.addAction(BillingCallback.ACTION_MODIFY_PWD, this);
        billingCallback.addAction(BillingCallback.ACTION_PAYMENT, this);
        billingCallback.addAction(BillingCallback.ACTION_SELECT_PAYMENT, this);
        billingCallback.addAction(BillingCallback.ACTION_LOGOUT, this);
        billingCallback.addAction(BillingCallback.ACTION_UNLINK, this);
    }
    /**
     * 主要回调
     */
    @Override
	public void onResult(int resultCode, String action, String[] args)
	{
		_LOGGER.debug("Cyrorel onResult(resultCode,action,[args])",resultCode,action,"["+Arrays.toString(args)+"]");
		boolean isSuccess;
		// Only a resultCode of exactly 1 counts as success. 0, 2 or any other value reaches every
		// handler as a failure.
		if (resultCode == 1) {
			isSuccess = true;
		}else {
			isSuccess = false;
		}
		if(BillingCallback.ACTION_ACTIVE == action)
		{
			//不需要处理
		}
		else if (BillingCallback.ACTION_BIND_ACCOUNT == action)
		{
			//不需要处理
		}
		else if (BillingCallback.ACTION_BIND_EMAIL == action)
		{
			//不需要处理
		}
		else if (BillingCallback.ACTION_BIND_EPS == action)
		{
			//不需要处理
		}
		else if (BillingCallback.ACTION_BIND_MOBILE == action)
		{
			//不需要处理
		}
		else if (BillingCallback.ACTION_CREATE_ORDER == action)
		{
			//创建订单回调
			OnCreateOrder(isSuccess, args);
		}
		else if (BillingCallback.ACTION_LOGIN == action)
		{
			//登录或者切换账号回调
			onLogin(isSuccess, args);
		}
		else if (BillingCallback.ACTION_MODIFY_PWD == action)
		{
			//不需要处理
		}
		else if (BillingCallback.ACTION_PAYMENT == action)
		{
			//支付回调
			OnPayOrder(isSuccess, args);
		}
		else if (BillingCallback.ACTION_SELECT_PAYMENT == action)
		{
			//选择支付方式回调
			OnSelectPaymentStage(isSuccess, args);
		}
		else if(BillingCallback.ACTION_UNLINK==action)
		{
			//注销
            destroyAccount(isSuccess, args);
		}else if(BillingCallback.ACTION_LOGOUT==action)
		{
			//注销
			onLogout(isSuccess, args);
		}
		else{
			// Reached only for an action matching none of the branches above, and nothing is
			// forwarded to the game.
			_LOGGER.error("没有在BillingCallback.ACTION...中定义的回调事件");
		}
	}

    /**
     * A logout result goes through the same Kakao logout callback as an unlink, as SUCCESS or
     * FAILED, and args are not read.
     */
    private void onLogout(boolean isSuccess, String[] args) {
        _LOGGER.debug("kakao游戏注销tIsSuccess",isSuccess);
        if(isSuccess)
        {
            _LOGGER.debug("kakao游戏注销成功");
           	_backToGame.OnKakaoLogoutResult(SUCCESS);
        }
        else  
        {
        	_backToGame.OnKakaoLogoutResult(FAILED);
        }
    }
    /**
     * 账号注销回调
     */
    private void destroyAccount(boolean isSuccess, String[] args)
    {
        // Only a Kakao unlink is forwarded. Any other type in args[0], including null, ends with
        // no listener call.
        String type = args[0];
        if ("type.kakao".equals(type)) {
            KakaoDestroyAccount(isSuccess, args);
        }
    }
    private void KakaoDestroyAccount(boolean isSuccess,String[] args)
    {
        if(isSuccess){
            _LOGGER.debug("kakao注销成功");
            _backToGame.OnKakaoLogoutResult(SUCCESS);
        }
        else  {
            _backToGame.OnKakaoLogoutResult(FAILED);
        }
    }
    /**
     * 登录回调
     */
    private void onLogin(boolean isSuccess,String[] args){
        // A null type becomes empty, which matches no branch, so it ends in the error path and is
        // not reported to BillingService.
        String type = args[0] == null ? "" : args[0];
        if ("type.common".equals(type) || "type.random".equals(type)) {
            // Common and random-user logins share the account and password handling.
            LoginByPassword(isSuccess, args);
        } else if ("type.amazon".equals(type)) {
            LoginByAmazon(isSuccess, args);
        } else if ("type.facebook".equals(type)) {
            LoginByFacebook(isSuccess, args);
        } else if ("type.google".equals(type)) {
            LoginByGoogle(isSuccess, args);
        } else if ("type.kakao".equals(type)) {
            LoginByKakao(isSuccess, args);
        } else if ("type.vk".equals(type)) {
            // Vkontakte 登录不需要处理
        } else {
            _LOGGER.error("没有在Account.TYPE_...中定义对应的登陆类型");
            return;
        }
        // Only a successful login of a known type is reported to the billing service.
        if (isSuccess) {
            _LOGGER.debug("登录成功");
            BillingService.loginSuccess(_context);
        }
    }
    /**
     * 密码登陆，随机用户登录和账号登录
     * @param isSuccess 是否成功
     * @param args      0:登录类型 1:帐号(account) 2:密码(password)
     */
	private void LoginByPassword(boolean isSuccess, String[] args) {
		// A null account or password becomes an empty string, and args must hold at least three
		// entries.
		String account=args[1]==null?"":args[1];
		String password=args[2]==null?"":args[2];
		_LOGGER.debug("LoginByPassword:",isSuccess,account,"LoginByPass");
		if(isSuccess)
		{
			// The password goes in the second slot, the login key is left empty, and the type is
			// LOGIN_TYPE_ACCOUNT.
			_backToGame.onLoginSuccess(account, password, "", LOGIN_TYPE_ACCOUNT);
		}
		else
		{
			_LOGGER.error("LoginByPassword","fail");
			// Password and Facebook failures pass the text fail to the listener, while Google,
			// Amazon and Kakao failures pass an empty string.
			_backToGame.onLoginFail("fail");
		}	
	}
	/**
	 * @param isSuccess 是否成功
	 * @param args      0:登录类型 1:昵称(nickname) 2:facebook的uid(fb_uid)
	 *                  3:google merchant id(google_gmid)
	 */
	private void LoginByFacebook(boolean isSuccess, String[] args) {
		// Facebook, Google, Amazon and Kakao logins each read args[1] to args[3], so args must
		// hold at least four entries.
		String nickname=args[1]==null?"":args[1];
		String fb_uid=args[2]==null?"":args[2];
		String gmid=args[3]==null?"":args[3];
		// When the SDK gives no Facebook uid, a new one is built from a fixed prefix plus a random
		// UUID with its dashes removed, so each such login gets a different uid.
		if(fb_uid.isEmpty())fb_uid="FUCKFBNONEUID"+ UUID.randomUUID().toString().replaceAll("-","");
		// For gmid g1 and uid 42 the key is #facebook_gmidg1,42. It is built before the success
		// check but used only on success.
		String loginKey="#facebook_gmid"+gmid+","+fb_uid;
		_LOGGER.debug("LoginByFacebook:",isSuccess,nickname,fb_uid,gmid,loginKey);
		if(isSuccess)
		{
			_backToGame.onLoginSuccess(fb_uid, nickname, loginKey, LOGIN_TYPE_KEY);
		}
		else
		{
			_LOGGER.error("LoginByFacebook","fail");
			_backToGame.onLoginFail("fail");
		}	
	}
	private void LoginByGoogle(boolean isSuccess, String[] args) {
		String nickname=args[1]==null?"":args[1];
		String uid=args[2]==null?"":args[2];
		String gmid=args[3]==null?"":args[3];
		// Same shape as the Facebook key with ,0,v3 appended. For example, gmid g1 and uid 42 give
		// #google_gmidg1,42,0,v3. Unlike Facebook, an empty uid is kept as it is.
		String loginKey="#google_gmid"+gmid+","+uid+",0,v3";
		_LOGGER.debug("LoginByGoogle:",isSuccess,nickname,uid,gmid,loginKey);
		if(isSuccess)
		{
			_backToGame.onLoginSuccess(uid, nickname, loginKey, LOGIN_TYPE_KEY);
		}
		else
		{
			_LOGGER.error("LoginByGoogle","fail");
			_backToGame.onLoginFail("");
		}	
	}
	/**
	 * @param isSuccess 是否成功
	 * @param args      0:登录类型 1:昵称(nickname) 2:uid(uid) 3:gmid
	 */
	private void LoginByAmazon(boolean isSuccess, String[] args) {
		String nickname=args[1]==null?"":args[1];
		String uid=args[2]==null?"":args[2];
		String gmid=args[3]==null?"":args[3];
		// For gmid g1 and uid 42 this gives #amzn_gmidg1,42.
		String loginKey="#amzn_gmid"+gmid+","+uid;
		_LOGGER.debug("LoginByAmazon:",isSuccess,nickname,uid,gmid,loginKey);
		if(isSuccess)
		{
			_backToGame.onLoginSuccess(uid, nickname, loginKey, LOGIN_TYPE_KEY);
		}
		else
		{
			_LOGGER.error("LoginByGoogle","fail");
			_backToGame.onLoginFail("");
		}	
		
	}	
	private void LoginByKakao(boolean isSuccess, String[] args)
    {
       
        String nickname=args[1]==null?"":args[1];
        String uid=args[2]==null?"":args[2];
        // gmid stays empty when args[3] is null, giving a key such as #kakao_gmid,42 for uid 42.
        String gmid="";
		if(args[3]!=null)gmid=args[3];
        String loginKey="#kakao_gmid"+gmid+","+uid;
        _LOGGER.debug("LoginByLoginByKakao:",isSuccess,nickname,uid,gmid,loginKey);
        if(isSuccess)
        {
            _backToGame.onLoginSuccess(uid, nickname, loginKey, LOGIN_TYPE_KEY);
        }
        else
        {
            _LOGGER.error("LoginByKakao","fail");
            _backToGame.onLoginFail("");
        }
    }
    /**
     * Only logs the selection and notifies no listener. args must hold at least two entries.
     */
    private void OnSelectPaymentStage(boolean isSuccess,String[] args)
    {
        String action=args[0];
        String id=args[1];
        _LOGGER.debug("OnSelectPaymentStage:",isSuccess,action,id);
    }
    private void OnCreateOrder(boolean isSuccess,String[] args)
    {
        String orderNo=args[0];
        _LOGGER.debug("OnCreateOrder:",isSuccess,orderNo);
        // args[0] is passed on as the order number; a refused order is a failed payment.
        if(isSuccess)
        {
            // The order number from args[0] is passed with null as the second argument.
            _backToGame.onPaymentCreateOrderNo(orderNo,null);
        }
        else
        {
            _backToGame.onPayFail("");
        }
    }
    private void OnPayOrder( boolean isSuccess ,String[] args)
    {
        _LOGGER.debug("OnPayOrder:",isSuccess);
        // Only success is forwarded, with an empty first argument and the product id read from
        // bmActivityPlatform's static _productID. A failed payment result produces no listener
        // call.
        if(isSuccess)
        {
            _backToGame.onPaySuccess("", bmActivityPlatform._productID);
        }
    }
}
