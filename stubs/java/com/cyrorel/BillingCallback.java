// Plain stand-in in stubs/ for the billing and sign-in SDK, which can't be had here.
// Keeps one handler per action and hands each result to the handler added for its action
// (nothing when none was added). Answers always carry these constants themselves, because
// the project's code compares actions with ==.
package com.cyrorel;

import java.util.HashMap;
import java.util.Map;

public class BillingCallback {
    public static final String ACTION_ACTIVE = "action.active";
    public static final String ACTION_BIND_ACCOUNT = "action.bind.account";
    public static final String ACTION_BIND_EMAIL = "action.bind.email";
    public static final String ACTION_BIND_EPS = "action.bind.eps";
    public static final String ACTION_BIND_MOBILE = "action.bind.mobile";
    public static final String ACTION_CREATE_ORDER = "action.create.order";
    public static final String ACTION_LOGIN = "action.login";
    public static final String ACTION_MODIFY_PWD = "action.modify.pwd";
    public static final String ACTION_PAYMENT = "action.payment";
    public static final String ACTION_SELECT_PAYMENT = "action.select.payment";
    public static final String ACTION_LOGOUT = "action.logout";
    public static final String ACTION_UNLINK = "action.unlink";

    private final Map<String, BillingCallbackResult> handlers = new HashMap<>();

    public BillingCallback() {
    }

    public void addAction(String action, BillingCallbackResult handler) {
        handlers.put(action, handler);
    }

    public void onResult(int resultCode, String action, String[] args) {
        BillingCallbackResult handler = handlers.get(action);
        if (handler != null) {
            handler.onResult(resultCode, action, args);
        }
    }
}
