// Plain stand-in in stubs/ for the billing and sign-in SDK, which can't be had here.
// Every method logs what it is asked. Answers come synchronously on the calling thread, always
// with result code 0: sign-in is refused and orders stay unpaid; it never answers success by itself.
package com.cyrorel;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class BillingService {
    private static final String TAG = "BillingService";
    private static final int REFUSED = 0;

    private BillingService() {
    }

    public static void setSandBox(boolean sandBox) {
        log("setSandBox", sandBox);
    }

    public static void setLanguage(BillingLanguage language) {
        log("setLanguage", language);
    }

    public static void setLoginCallbackType(BillingLoginCallbackType type) {
        log("setLoginCallbackType", type);
    }

    public static void setGameId(String gameId) {
        log("setGameId", gameId);
    }

    public static void setVersion(BillingVersion version) {
        log("setVersion", version);
    }

    public static void setServerId(String serverId) {
        log("setServerId", serverId);
    }

    public static void setAccountId(Activity context, String accountId) {
        log("setAccountId", accountId);
    }

    public static void login(Activity context, Bundle bundle, BillingCallback callback) {
        log("login", bundle);
        answer(callback, BillingCallback.ACTION_LOGIN, "type.common", "", "");
    }

    public static void loginChange(Activity context, Bundle bundle, BillingCallback callback) {
        log("loginChange", bundle);
        answer(callback, BillingCallback.ACTION_LOGIN, "type.common", "", "");
    }

    public static void loginSuccess(Activity context) {
        log("loginSuccess");
    }

    public static void logout(Activity context, BillingCallback callback) {
        log("logout");
        answer(callback, BillingCallback.ACTION_LOGOUT, "");
    }

    public static void unlink(Activity context, BillingCallback callback) {
        log("unlink");
        answer(callback, BillingCallback.ACTION_UNLINK, "type.kakao");
    }

    public static void userCenterButton(Activity context, Bundle bundle, BillingCallback callback) {
        log("userCenterButton", bundle);
    }

    public static void userCenterFloatViewShow(Activity context, Bundle bundle, BillingCallback callback) {
        log("userCenterFloatViewShow", bundle);
    }

    public static void userCenterFloatViewDismiss(Activity context) {
        log("userCenterFloatViewDismiss");
    }

    public static void createOrderAbroad(Activity context, String orderType, String productId,
            String productPrice, String productName, String productPoint, String extra1,
            String extra2, BillingCallback callback) {
        log("createOrderAbroad", orderType, productId, productPrice, productName, productPoint,
                extra1, extra2);
        answer(callback, BillingCallback.ACTION_CREATE_ORDER, "");
    }

    public static void paymentAbroad(Activity context, String serialNumber, BillingCallback callback) {
        log("paymentAbroad", serialNumber);
        answer(callback, BillingCallback.ACTION_PAYMENT, "");
    }

    public static void imprestSnailCoin(Activity context, BillingCallback callback) {
        log("imprestSnailCoin");
    }

    private static void answer(BillingCallback callback, String action, String... args) {
        if (callback != null) {
            callback.onResult(REFUSED, action, args);
        }
    }

    private static void log(String method, Object... args) {
        StringBuilder message = new StringBuilder(method).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                message.append(", ");
            }
            message.append(String.valueOf(args[i]));
        }
        Log.d(TAG, message.append(')').toString());
    }
}
