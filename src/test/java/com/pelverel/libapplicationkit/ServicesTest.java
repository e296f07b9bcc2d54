package com.pelverel.libapplicationkit;

import android.content.Intent;

import com.cyrorel.BillingCallback;
import com.pelverel.jyzjyd.MainActivity;
import com.pelverel.libapplicationkitoversea.SnailAnySDKKitOversea;
import com.tortetro.anysdk.handler.bmActivityPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static com.pelverel.jyzjyd.GameTestSupport.logs;
import static com.pelverel.jyzjyd.GameTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /** The billing service's answer, as the real service gives it. */
    private static void answer(int result, String action, String... args) {
        // Needs _billingCallback to be set, so every test calls startGame first. The action must
        // be one of the BillingCallback constants themselves, as the stub explains. A null inside
        // args, as in the type.random answer, is passed on unchanged.
        bmActivityPlatform._billingCallback.onResult(result, action, args);
    }

    /** Waits until the engine got count calls matching call (the GL thread keeps order); returns them all. */
    private static List<String> engine(String call, int count) throws InterruptedException {
        List<String> got = new ArrayList<>();
        // Up to 100 polls, the first without waiting and the rest 50 ms apart, so about 4.95 s at
        // most. The loop stops once count lines match but returns every match found, so extra
        // lines show up in the assertions. A timeout returns fewer than count.
        for (int i = 0; i < 100 && got.size() < count; i++) {
            Thread.sleep(i == 0 ? 0 : 50);
            // String.matches needs the whole line to fit the pattern, hence the trailing .* in the
            // callers' patterns.
            got = logs("GameEngine").stream().filter(m -> m.matches(call)).collect(Collectors.toList());
        }
        return got;
    }

    private static long billing(String message) {
        // Counts exact matches only, so any logged arguments must be part of message, as in
        // paymentAbroad(ORD1).
        return logs("BillingService").stream().filter(message::equals).count();
    }

    @Test
    public void loginAndSwitchAccountReachBillingAndEachLoginTypeReachesTheGame() throws Exception {
        startGame();
        SnailAnySDKKit.callLoginFunction();
        SnailAnySDKKit.callSwitchAccountFunction();
        List<String> billing = logs("BillingService");
        assertTrue(billing.contains("login(Bundle[{channelId=1}])"));
        int dismiss = billing.indexOf("userCenterFloatViewDismiss()");
        // The float view must be dismissed before loginChange is sent; a missing line gives -1 and
        // fails the check.
        assertTrue(dismiss >= 0 && dismiss < billing.indexOf("loginChange(Bundle[{channelId=1}])"));

        String login = BillingCallback.ACTION_LOGIN;
        answer(1, login, "type.common", "acc", "pw");
        answer(1, login, "type.random", "r1", null);
        answer(1, login, "type.facebook", "fbnick", "F9", "G1");
        answer(1, login, "type.facebook", "fbnick", "", "G1");
        answer(1, login, "type.google", "gnick", "G7", "GM");
        answer(1, login, "type.amazon", "anick", "A7", "AM");
        answer(1, login, "type.vk", "vnick", "V7", "VM");
        answer(1, login, "type.other", "onick", "O7", "OM");
        answer(1, login, "type.kakao", "knick", "K7", "KM");

        // The first two fails match the stub's refused type.common answers to login and
        // loginChange. The seven successes follow in answer order, and the type.vk and type.other
        // answers add no engine line.
        List<String> got = engine("onLogin.*", 9);
        assertEquals(9, got.size());
        assertEquals(List.of("onLoginFail(fail)", "onLoginFail(fail)", "onLoginSuccess(acc, pw, , 0)",
                "onLoginSuccess(r1, , , 0)", "onLoginSuccess(F9, fbnick, #facebook_gmidG1,F9, 1)"), got.subList(0, 5));
        // A facebook answer with an empty id gets a generated one: uppercase letters, then 32
        // lowercase hex digits. The backreference \1 requires that same id again after the comma.
        assertTrue(got.get(5), got.get(5).matches(
                "onLoginSuccess\\(([A-Z]+[0-9a-f]{32}), fbnick, #facebook_gmidG1,\\1, 1\\)"));
        assertEquals(List.of("onLoginSuccess(G7, gnick, #google_gmidGM,G7,0,v3, 1)",
                "onLoginSuccess(A7, anick, #amzn_gmidAM,A7, 1)", "onLoginSuccess(K7, knick, #kakao_gmidKM,K7, 1)"),
                got.subList(6, 9));
        // Eight loginSuccess calls for the test's nine successful answers; refused answers add
        // none, as the next test pins.
        assertEquals(8, billing("loginSuccess()"));
    }

    @Test
    public void refusedSignInOfEachTypeGivesLoginFail() throws Exception {
        startGame();
        answer(0, BillingCallback.ACTION_LOGIN, "type.facebook", "n", "F9", "G1");
        answer(0, BillingCallback.ACTION_LOGIN, "type.google", "n", "G7", "GM");
        answer(0, BillingCallback.ACTION_LOGIN, "type.amazon", "n", "A7", "AM");
        answer(0, BillingCallback.ACTION_LOGIN, "type.kakao", "n", "K7", "KM");
        // Only the facebook refusal carries the fail text; google, amazon and kakao give an empty
        // onLoginFail().
        assertEquals(List.of("onLoginFail(fail)", "onLoginFail()", "onLoginFail()", "onLoginFail()"), engine("onLogin.*", 4));
        assertEquals(0, billing("loginSuccess()"));
    }

    @Test
    public void logoutAndKakaoLogoffAnswersReachTheGame() throws Exception {
        startGame();
        SnailAnySDKKit.callLogoutFunction();
        answer(1, BillingCallback.ACTION_LOGOUT, "");
        SnailAnySDKKitOversea.callKakaoLogoffAccount();
        SnailAnySDKKitOversea.callKakaoLogout();
        answer(1, BillingCallback.ACTION_UNLINK, "type.google");
        answer(1, BillingCallback.ACTION_UNLINK, "type.kakao");

        assertEquals(2, billing("logout()"));
        assertEquals(1, billing("unlink()"));
        // In call order these are the stub's refused logout (2), the test's logout (1), the stub's
        // refused kakao unlink (2) and the refused logout from callKakaoLogout (2), then the kakao
        // unlink (1). The type.google unlink adds no line.
        assertEquals(List.of("OnKakaoLogoutResult(2)", "OnKakaoLogoutResult(1)", "OnKakaoLogoutResult(2)",
                "OnKakaoLogoutResult(2)", "OnKakaoLogoutResult(1)"), engine("OnKakaoLogoutResult.*", 5));
    }

    @Test
    public void ordersAndPayReachBillingAndTheirAnswersReachTheGame() throws Exception {
        startGame();
        SnailAnySDKKit.callCreateOrderNoFunction("s1", "a1", "x,p1,0.99,Gem");
        SnailAnySDKKit.callCreateOrderNoFunction("s1", "a1", "p1");
        SnailAnySDKKitOversea.callCreateOrderNoWithSnailCoin("s1", "p2", "1.99", "Coin", "200", "e");
        // Three calls give only two orders. The bare p1 product sends none. The list x,p1,0.99,Gem
        // gives type 100 with its last three fields. The coin call gives type 300 with point 200,
        // and both extras are null.
        assertEquals(List.of("createOrderAbroad(100, p1, 0.99, Gem, null, null, null)",
                "createOrderAbroad(300, p2, 1.99, Coin, 200, null, null)"),
                logs("BillingService").stream().filter(m -> m.startsWith("createOrderAbroad")).collect(Collectors.toList()));
        answer(1, BillingCallback.ACTION_CREATE_ORDER, "ORD1");
        // The stub already answered each createOrderAbroad with a refused empty result, so only
        // the test's answer yields an order number.
        assertEquals(List.of("onPaymentCreateOrderNo(ORD1, null)"), engine("onPaymentCreateOrderNo.*", 1));

        SnailAnySDKKit.callPayFunction("ORD1", "p1", 1, 0.99f, "Gem", "d", "u", "f", "b", "t", "c", "sig", "e");
        // Of the thirteen pay arguments only the order id reaches paymentAbroad.
        assertEquals(1, billing("paymentAbroad(ORD1)"));
        answer(1, BillingCallback.ACTION_PAYMENT, "");
        // the two orders the billing service refused failed
        assertEquals(List.of("onPayFail()", "onPayFail()", "onPaySuccess(, p1)"), engine("onPay[A-Z].*", 3));
    }

    @Test
    public void submitLoginInfoUserCenterAndRechargeReachBilling() throws Exception {
        startGame();
        SnailAnySDKKit.callSubmitLoginInfoFunction(10, "Hero", "r1", 2, "s7", "Srv", "acc9", "x");
        SnailAnySDKKit.callEnterUserCenterFunction();
        SnailAnySDKKitOversea.callPopSnailCoinRechargeFunction();
        List<String> billing = logs("BillingService");
        int server = billing.indexOf("setServerId(s7)");
        assertTrue(server >= 0);
        // setAccountId must follow setServerId directly, and the float view is shown right after.
        assertEquals("setAccountId(acc9)", billing.get(server + 1));
        assertTrue(billing.get(server + 2).startsWith("userCenterFloatViewShow(Bundle[{"));
        // subList up to the end pins these as the last two billing lines; userCenterButton gets a
        // null Bundle.
        assertEquals(List.of("userCenterButton(null)", "imprestSnailCoin()"), billing.subList(server + 3, billing.size()));
    }

    /** What the analytics stand-ins were sent for one ads event (AdWords shortened to its label). */
    private static String sent(String event, String value, int number) {
        String[] tags = {"AppsFlyerLib", "AdWordsConversionReporter", "AppEventsLogger"};
        int[] before = new int[tags.length];
        for (int i = 0; i < tags.length; i++) {
            // Each tag's log size is taken before the call, so only lines logged during this one
            // event are kept below.
            before[i] = logs(tags[i]).size();
        }
        SnailAnySDKKitOversea.callActionAdsEventFunction(event, value, number);
        List<String> sent = new ArrayList<>();
        for (int i = 0; i < tags.length; i++) {
            List<String> all = logs(tags[i]);
            for (String m : all.subList(before[i], all.size())) {
                // newLogger() lines are skipped, so creating a Facebook logger does not count as
                // something sent.
                if (!m.equals("newLogger()")) {
                    // Shortens the AdWords prefix to aw( and drops the 0.00 value, so expected
                    // strings carry only label and flag.
                    sent.add(m.replace("reportWithConversionId(YOUR_ADWORDS_CONVERSION_ID, ", "aw(").replace(", 0.00", ""));
                }
            }
        }
        // Parts are joined in tag order (AppsFlyer, AdWords, Facebook), not by call time, and the
        // result is empty when nothing was sent.
        return String.join(" | ", sent);
    }

    private static String level(int level, String label) {
        // The pair the role level milestones send, for example level 17 with its label.
        return "aw(" + label + ", true) | logEvent(fb_mobile_level_achieved, Bundle[{fb_level=" + level + "}])";
    }

    @Test
    public void adsEventsReachTheAnalyticsAsOftenAsTheirRulesSay() throws Exception {
        startGame();
        assertEquals("trackEvent(registration, {af_registration_method=google}) | aw(2ulECKaMpmoQ_vOkvgM, true)"
                + " | logEvent(fb_mobile_complete_registration, Bundle[{fb_registration_method=google}])",
                sent("Registration", "google", 0));
        // Registration is sent only once; repeating it sends nothing.
        assertEquals("", sent("Registration", "google", 0));
        String login = "trackEvent(login, {Login=acc}) | aw(_4siCI2v4GEQ_vOkvgM, false) | logEvent(login, Bundle[{roleName=acc}])";
        assertEquals(login, sent("Login", "acc", 0));
        // Login is sent every time, with AdWords flag false.
        assertEquals(login, sent("Login", "acc", 0));

        // Tutorial completion is sent only for number 5; 4 and 6 send nothing.
        assertEquals("", sent("TutorialCompletion", "", 4));
        assertEquals("trackEvent(tutorialcompletion, null) | aw(CK4iCNfdoWoQ_vOkvgM, true)"
                + " | logEvent(fb_mobile_tutorial_completion, Bundle[{fb_success=1}])", sent("TutorialCompletion", "", 5));
        assertEquals("", sent("TutorialCompletion", "", 6));
        String vip = "aw(xoMuCLaKpmoQ_vOkvgM, true) | logEvent(fb_mobile_vip_level_achieved, Bundle[{fb_vip_level=3}])";
        assertEquals(vip, sent("VipLevel", "", 3));
        assertEquals(vip, sent("VipLevel", "", 3));

        // Role levels are sent only at 17, 20, 21, 30 and 40, each once. 16 and repeated levels
        // send nothing.
        assertEquals("", sent("RoleLevel", "", 16));
        assertEquals(level(17, "GfVlCKeajWoQ_vOkvgM"), sent("RoleLevel", "", 17));
        assertEquals("", sent("RoleLevel", "", 17));
        assertEquals(level(20, "NLvzCI6ZjWoQ_vOkvgM"), sent("RoleLevel", "", 20));
        // Level 21 reaches AppsFlyer alone, with an empty value map.
        assertEquals("trackEvent(level21, {})", sent("RoleLevel", "", 21));
        assertEquals("", sent("RoleLevel", "", 21));
        assertEquals(level(30, "sj2NCJ6ajWoQ_vOkvgM"), sent("RoleLevel", "", 30));
        assertEquals(level(40, "X3w4CO6JpmoQ_vOkvgM"), sent("RoleLevel", "", 40));
        assertEquals("", sent("RoleLevel", "", 40));

        assertEquals("trackEvent(revenue, {af_revenue=0.99}) | trackEvent(purchase, {af_content_id=gem})"
                + " | aw(I3vOCJeMpmoQ_vOkvgM, true) | logPurchase(0.99, USD)", sent("Revenue", "gem,0.99", 0));
        // Revenue needs "product,price"; a value without a price sends nothing, and CreateRole
        // sends nothing at all.
        assertEquals("", sent("Revenue", "gem", 0));
        assertEquals("", sent("CreateRole", "hero", 0));
    }

    @Test
    public void facebookShareInviteAndOpenUrl() throws Exception {
        MainActivity main = startGame();
        // Consumes the logo screen's intent so the next one read is the browser's.
        shadowOf(main).getNextStartedActivity(); // the logo screen
        SnailAnySDKKitOversea.callFacebookShareFunction("T", "C", "https://img.example/a.png", "https://example.com/s");
        SnailAnySDKKitOversea.callFacebookInviteFunction("https://example.com/app", "https://img.example/p.png");
        assertTrue(logs("ShareDialog").contains(
                "show(ShareLinkContent(T, C, https://img.example/a.png, https://example.com/s))"));
        assertTrue(logs("AppInviteDialog").contains("show(AppInviteContent(https://example.com/app, https://img.example/p.png))"));
        assertEquals(List.of("OnFacebookShareResult(0)", "OnFacebookInviteResult(-1)"), engine("OnFacebook.*", 2));

        SnailAnySDKKitOversea.callOpenURL("https://example.com/like");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/like", view.getDataString());
        SnailAnySDKKitOversea.callOpenURL("");
        // An empty URL starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void googleAchievementsReachPlayGames() throws Exception {
        startGame();
        SnailAnySDKKitOversea.callReportGoogleAchievementFunction("ach1");
        SnailAnySDKKitOversea.callShowGoogleAchievementsFunction();
        // Exactly these two Play Games calls, in this order.
        assertEquals(List.of("unlock(ach1)", "showAllAchievements()"), logs("PlayGame"));
    }
}
