/*
 * Bridges the game and the SnailAnySDKUser SDK in both directions through static state. init
 * stores the ApplicationActivity, starts the SDK with the stored languageIndex or the device
 * locale tag, and registers one listener. Every listener callback forwards its arguments, via the
 * activity's runOnGLThread, to AndroidJavaBridge.invoke under a string equal to the callback's own
 * name. Each outgoing call* method posts one SDK call onto the UI thread with runOnUiThread,
 * passing the stored activity first. init must run before any call* method or callback, since all
 * of them dereference _mainActivity.
 */
package com.pelverel.libapplicationkit;

import com.snail.mobilesdk.core.log.LogUtil;
import com.tortetro.joinutil.SnailAnySDKListener;
import com.tortetro.joinutil.SnailAnySDKUser;

import java.util.Locale;

public class SnailAnySDKKit {

    private static SnailAnySDKHandler _handler;
    /**
     * Written only by init and read by every callback and call* method. Because it is public, code
     * outside this class can reach the same activity.
     */
    public static ApplicationActivity _mainActivity;

    public SnailAnySDKKit() {
        // Throwing here keeps the class from ever being instantiated; every other member is
        // static.
        throw new AssertionError();
    }

    static void init(ApplicationActivity activity) {
        _mainActivity = activity;
        Locale locale = Locale.getDefault();
        // Builds a language-country tag from the default locale, such as "en-US". A locale with no
        // country gives "en-".
        String localeTag = locale.getLanguage() + "-" + locale.getCountry();
        LogUtil.d("TAG", "===========SnailAnySDKKit init locale language " + localeTag);
        if (localeTag == null || localeTag.equals(""))
            localeTag = "chineses";

        // A languageIndex already stored by the language dialog or SnailLanguage takes priority,
        // and the locale tag is used only when nothing is stored. The listener passed here
        // receives every SDK result handled below.
        SnailAnySDKUser.getInstance()
                .callInitFunction(activity, snailAnySDKListener, SharedPrefsUtil.getValue(_mainActivity, "languageIndex", localeTag));

        // Created after the SDK init call, on the activity's main looper.
        _handler = new SnailAnySDKHandler(_mainActivity.getMainLooper(), _mainActivity);

    }

    /**
     * Every callback follows the same pattern. Its parameters are final so the anonymous Runnable
     * can capture them, and the string literal passed to invoke, not the Java method name, is what
     * the bridge receives, so the literal must stay as the receiving side expects.
     */
    private static SnailAnySDKListener snailAnySDKListener = new SnailAnySDKListener() {

        @Override
        public void onBindAccountFail(final String msg) {
            // The callback hands its work to runOnGLThread instead of calling the bridge on
            // whatever thread the SDK uses for this callback.
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("onBindAccountFail", msg);
                }
            });

        }

        @Override
        public void onBindAccountSuccess(final String msg) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("onBindAccountSuccess", msg);
                }
            });

        }

        @Override
        public void onBindEmailFail(final String msg) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("onBindEmailFail", msg);
                }
            });
        }

        @Override
        public void onBindEmailSuccess(final String msg) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("onBindEmailSuccess", msg);
                }
            });
        }

        @Override
        public void onBindMobileFail(final String msg) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("onBindMobileFail", msg);
                }
            });
        }

        @Override
        public void onBindMobileSuccess(final String msg) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("onBindMobileSuccess", msg);
                }
            });
        }

        @Override
        public void onLoginCancel(final String msg) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("onLoginCancel", msg);
                }
            });

        }

        @Override
        public void onLoginFail(final String msg) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("onLoginFail", msg);

                }
            });
        }

        @Override
        public void onLoginSuccess(final String userinfo, final String sessionId, final String thirdId, final int loginType) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("onLoginSuccess", userinfo, sessionId, thirdId, loginType);

                }
            });

        }


        @Override
        public void OnFacebookShareResult(final int result) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("OnFacebookShareResult", result);
                }
            });

        }

        @Override
        public void OnFacebookInviteResult(final int result) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("OnFacebookInviteResult", result);
                }
            });

        }

        @Override
        public void onLogoutFail(final String msg) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("onLogoutFail", msg);

                }
            });

        }

        @Override
        public void onLogoutSuccess(final String msg) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("onLogoutSuccess", msg);

                }
            });

        }

        @Override
        public void onPayCancel(final String msg) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("onPayCancel", msg);

                }
            });

        }

        @Override
        public void onPayFail(final String result) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("onPayFail", result);

                }
            });

        }

        @Override
        public void onPaySuccess(final String result, final String productId) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("onPaySuccess", result, productId);

                }
            });

        }

        @Override
        public void OnPlatformPayTypeSwitch(final String paymentType) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("OnPlatformPayTypeSwitch", paymentType);

                }
            });

        }

        @Override
        public void onPaymentCreateOrderNo(final String msg, final String platformFlag) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("onPaymentCreateOrderNo", msg, platformFlag);

                }
            });

        }

        @Override
        public void onSwitchAccountFail(final String msg) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("onSwitchAccountFail", msg);
                }
            });
        }

        @Override
        public void onSwitchAccountSuccess(final String msg) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("onSwitchAccountSuccess", msg);
                }
            });
        }

        @Override
        public void OnDownloadIconResult(final String md5, final String path) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("OnDownloadIconResult", md5, path);
                }
            });
        }

        @Override
        public void OnGetInstalledFriendsResult(final String msg) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("OnGetInstalledFriendsResult", msg);
                }
            });
        }

        @Override
        public void OnKakaoLogoutResult(final int result) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("OnKakaoLogoutResult", result);
                }
            });
        }

        @Override
        public void OnKakaoInviteResult(final int result, final String uid, final String info) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("OnKakaoInviteResult", result, uid, info);
                }
            });
        }

        @Override
        public void OnGetKakaoInvitablefriendsResult(final String invitableFriends) {
            _mainActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("OnGetKakaoInvitablefriendsResult", invitableFriends);
                }
            });
        }

        @Override
        public void OnLanguageSelectValue(final int result) {
            _mainActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("OnLanguageSelectValue", result);
                }
            });
        }

        @Override
        public void OnRewardedVideoAdRewarded(final int isRewarded, final String placementName) {
            _mainActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    AndroidJavaBridge.getInstance().invoke("OnRewardedVideoAdRewarded", isRewarded, placementName);
                }
            });
        }

    };

    /**
     * Consecutive int codes 1 to 4, one for each platform named.
     */
    public static final int WECHAT = 1;
    public static final int FACEBOOK = 2;
    public static final int TWITTER = 3;
    public static final int VK = 4;
    private static boolean m_bWeChatShareInit = false;

    private static void InitWeChatShare(String appId, String appSecret) {
    }

    public static void callWeChatShare(String appId, String appSecret
            , String message, String img, int scene, boolean isTps) {
    }

    /**
     * Like every call* method, this returns once the work is handed to runOnUiThread. The SDK call
     * runs at once if the caller is already on the UI thread and is posted to run later otherwise,
     * so the caller gets no result or exception from the SDK.
     */
    public static void callSubmitLoginInfoFunction(final int roleLevel, final String roleName, final String roleID, final int vipLevel, final String serverID, final String serverName, final String accountID, final String extra) {
        _mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callSubmitLoginInfoFunction(_mainActivity
                        , roleLevel, roleName, roleID, vipLevel, serverID, serverName, accountID, extra);

            }
        });
    }

    /**
     * Takes no arguments; the SDK receives only the stored activity.
     */
    public static void callLaunchFailFunction() {
        _mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callLaunchFailFunction(_mainActivity);

            }
        });
    }

    /**
     * The friend count and the server identifiers are captured as finals and passed after the
     * activity.
     */
    public static void callFriendNumFunction(final int friends, final String serverID, final String serverName) {
        _mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callFriendNumFunction(_mainActivity, friends, serverID, serverName);

            }
        });
    }

    public static void callRoleSubmitTaskFunction(final int taskID, final String taskName, final String serverID, final String serverName) {
        _mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callRoleSubmitTaskFunction(_mainActivity, taskID, taskName, serverID, serverName);

            }
        });
    }

    public static void callRoleRankFunction(final int rank, final String serverID, final String serverName) {

        _mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callRoleRankFunction(_mainActivity, rank, serverID, serverName);

            }
        });

    }

    /**
     * accountId is the only value passed on, after the activity.
     */
    public static void callLaunchSuccessFunction(final String accountId) {

        _mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callLaunchSuccessFunction(_mainActivity, accountId);

            }
        });
    }

    /**
     * serverID, accountID and extra are passed in that order after the activity.
     */
    public static void callCreateOrderNoFunction(final String serverID, final String accountID, final String extra) {

        _mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callCreateOrderNoFunction(_mainActivity, serverID, accountID, extra);

            }
        });
    }

    /**
     * All thirteen values are passed through in their declared order after the activity, with
     * amount as an int and price as a float, so no conversion happens here.
     */
    public static void callPayFunction(final String serial, final String productID, final int amount, final float price, final String productName, final String desc, final String userID, final String fontURL, final String backURL, final String token, final String channelOrder, final String signature, final String extra) {
        _mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callPayFunction(_mainActivity, serial, productID, amount, price, productName, desc, userID, fontURL, backURL, token, channelOrder, signature, extra);

            }
        });
    }

    /**
     * Six role values are passed through unchanged in declared order.
     */
    public static void callRoleLevelUpFunction(final int roleLevel, final String roleName, final String roleID, final String serverID, final String serverName, final String extra) {
        _mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callRoleLevelUpFunction(_mainActivity, roleLevel, roleName, roleID, serverID, serverName, extra);

            }
        });
    }

    public static void callRoleCostFunction(final int cost, final String serverID, final String serverName) {
        _mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callRoleCostFunction(_mainActivity, cost, serverID, serverName);

            }
        });
    }

    /**
     * Unlike callRoleLevelUpFunction, this sends no level, only name, ID, server fields and extra.
     */
    public static void callCreateRoleFunction(final String roleName, final String roleID, final String serverID, final String serverName, final String extra) {

        _mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callCreateRoleFunction(_mainActivity, roleName, roleID, serverID, serverName, extra);

            }
        });

    }

    /**
     * Exit is requested on the UI thread like every other call*, so this method can return before
     * the SDK acts.
     */
    public static void callExitGameFunction() {


        _mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callExitGameFunction(_mainActivity);

            }
        });

    }

    /**
     * Unlike the other call* methods this one is package-private, so only code in this package can
     * call it.
     */
    static void callChannelhasSwitchAccountFunction() {
        _mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callChannelhasSwitchAccountFunction(_mainActivity);

            }
        });

    }

    /**
     * Login, logout, switch-account and user-center requests take no arguments and pass only the
     * stored activity.
     */
    public static void callLoginFunction() {
        _mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callLoginFunction(_mainActivity);

            }
        });

    }

    public static void callLogoutFunction() {
        _mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callLogoutFunction(_mainActivity);

            }
        });

    }

    public static void callSwitchAccountFunction() {
        _mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callSwitchAccountFunction(_mainActivity);

            }
        });

    }

    public static void callEnterUserCenterFunction() {
        _mainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SnailAnySDKUser.getInstance().callEnterUserCenterFunction(_mainActivity);

            }
        });

    }


}
