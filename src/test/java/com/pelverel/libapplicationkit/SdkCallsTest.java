/*
 * Checks the bridge the game calls into. Each static call on SnailAnySDKKit or
 * SnailAnySDKKitOversea must reach a method on SnailAnySDKMain, whose name may differ, with
 * MainActivity first and the call's own arguments after; the Util class logs that call under
 * Snail_AnySDK. Other tests cover the web-page dialog and its size rules, the permission helper,
 * IronSource rewarded video and lifecycle forwarding. One more test covers a call whose SDK class
 * cannot be loaded, which is logged as an error while the game keeps running.
 */
package com.pelverel.libapplicationkit;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.pelverel.jyzjyd.GameTestSupport;
import com.pelverel.jyzjyd.MainActivity;
import com.pelverel.libapplicationkitoversea.SnailAnySDKKitOversea;
import com.tortetro.anysdk.third.PermissionsManager;
import com.tortetro.anysdk.third.PermissionsManagerListener;
import com.tortetro.anysdk.util.WebManager;
import com.tortetro.joinutil.SnailAnySDKUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.pelverel.jyzjyd.GameTestSupport.awaitEngine;
import static com.pelverel.jyzjyd.GameTestSupport.logs;
import static com.pelverel.jyzjyd.GameTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SdkCallsTest {

    /**
     * Prefix of every line the Util class logs; expect and the missing-class test both filter on
     * it.
     */
    private static final String UTIL = "[com.tortetro.joinutil.Util]";

    /**
     * Set by startGame at the start of each test; expect puts it first in the expected argument
     * list.
     */
    private MainActivity main;

    /** Makes the call and checks that the last thing Util logged is SnailAnySDKMain.method[main, args...]. */
    private void expect(Runnable call, String method, Object... args) {
        // Only the newest Util line is compared after the call, so a line logged by an earlier
        // call cannot satisfy a later check.
        call.run();
        List<Object> all = new ArrayList<>(Collections.singletonList(main));
        all.addAll(Arrays.asList(args));
        List<String> util = new ArrayList<>();
        for (String m : logs("Snail_AnySDK")) {
            if (m.startsWith(UTIL)) {
                util.add(m);
            }
        }
        // The expected text is List.toString of main followed by the arguments. For example,
        // callRoleRankFunction(4, "s1", "Asia") must log UTIL + "called
        // SnailAnySDKMain.callRefreshRank[" + main + ", 4, s1, Asia]". If Util logged nothing,
        // util.get(-1) throws instead of failing the assertion.
        assertEquals(UTIL + "called SnailAnySDKMain." + method + all, util.get(util.size() - 1));
    }

    @Test
    public void everyKitCallReachesSnailAnySDKMainWithItsArgumentsInOrder() throws Exception {
        main = startGame();
        // Kit and SnailAnySDKMain names can differ: role rank goes to callRefreshRank, role cost
        // to callCostSubmit and exit to callExitGameSDK.
        expect(SnailAnySDKKit::callLoginFunction, "callLogin");
        expect(SnailAnySDKKit::callLogoutFunction, "callLogout");
        expect(SnailAnySDKKit::callSwitchAccountFunction, "callSwitchAccount");
        expect(SnailAnySDKKit::callChannelhasSwitchAccountFunction, "callChannelhasSwitchAccount");
        expect(SnailAnySDKKit::callEnterUserCenterFunction, "callEnterUserCenter");
        expect(() -> SnailAnySDKKit.callSubmitLoginInfoFunction(12, "Hero", "r7", 3, "s1", "Asia", "a9", "ex"),
                "callSubmitLoginInfo", 12, "Hero", "r7", 3, "s1", "Asia", "a9", "ex");
        expect(() -> SnailAnySDKKit.callCreateOrderNoFunction("s1", "a9", "x,p1,0.99,Gem"),
                "callCreateOrderNo", "s1", "a9", "x,p1,0.99,Gem");
        // The float 0.99f prints as 0.99 in both the logged list and the expected one, since
        // arguments are compared by their text.
        expect(() -> SnailAnySDKKit.callPayFunction("ser", "p1", 2, 0.99f, "Gem", "desc", "u1", "front", "back",
                "tok", "co", "sig", "ex"), "callPay", "ser", "p1", 2, 0.99f, "Gem", "desc", "u1", "front", "back",
                "tok", "co", "sig", "ex");
        expect(() -> SnailAnySDKKit.callCreateRoleFunction("Hero", "r7", "s1", "Asia", "ex"),
                "callCreateRole", "Hero", "r7", "s1", "Asia", "ex");
        expect(() -> SnailAnySDKKit.callRoleLevelUpFunction(13, "Hero", "r7", "s1", "Asia", "ex"),
                "callRoleLevelUp", 13, "Hero", "r7", "s1", "Asia", "ex");
        expect(() -> SnailAnySDKKit.callRoleSubmitTaskFunction(5, "Quest", "s1", "Asia"),
                "callRoleSubmitTask", 5, "Quest", "s1", "Asia");
        expect(() -> SnailAnySDKKit.callRoleRankFunction(4, "s1", "Asia"), "callRefreshRank", 4, "s1", "Asia");
        expect(() -> SnailAnySDKKit.callRoleCostFunction(60, "s1", "Asia"), "callCostSubmit", 60, "s1", "Asia");
        expect(() -> SnailAnySDKKit.callFriendNumFunction(8, "s1", "Asia"), "callFriendNum", 8, "s1", "Asia");
        expect(() -> SnailAnySDKKit.callLaunchSuccessFunction("a9"), "callLaunchSuccess", "a9");
        expect(SnailAnySDKKit::callLaunchFailFunction, "callLaunchFail");

        expect(() -> SnailAnySDKKitOversea.callOpenURL("https://example.com/like"),
                "callOpenURL", "https://example.com/like");
        expect(() -> SnailAnySDKKitOversea.callFacebookInviteFunction("link", "preview"),
                "callFacebookInviteFunction", "link", "preview");
        expect(() -> SnailAnySDKKitOversea.callFacebookShareFunction("title", "content", "img", "link"),
                "callFacebookShareFunction", "title", "content", "img", "link");
        expect(() -> SnailAnySDKKitOversea.callActionAdsEventFunction("level", "v", 9),
                "callActionAdsEventFunction", "level", "v", 9);
        expect(SnailAnySDKKitOversea::callPopPayplatformSelectView, "callPopPayplatformSelectView");
        expect(() -> SnailAnySDKKitOversea.callReportGoogleAchievementFunction("ach1"),
                "callReportGoogleAchievement", "ach1");
        expect(SnailAnySDKKitOversea::callShowGoogleAchievementsFunction, "callShowGoogleAchievements");
        expect(() -> SnailAnySDKKitOversea.callCreateOrderNoWithPayPlatform("s1", "p1", "0.99", "Gem", "USD"),
                "callCreateOrderNoWithPayPlatform", "s1", "p1", "0.99", "Gem", "USD");
        expect(SnailAnySDKKitOversea::callKakaoGetInvitableFriends, "callKakaoGetInvitableFriends");
        expect(SnailAnySDKKitOversea::callKakaoGetInstalledFriends, "callKakaoGetInstalledFriends");
        expect(() -> SnailAnySDKKitOversea.callKakaoInviteFriend("t1", "k1", "ex"),
                "callKakaoInviteFriend", "t1", "k1", "ex");
        expect(SnailAnySDKKitOversea::callKakaoLogout, "callKakaoLogout");
        expect(SnailAnySDKKitOversea::callKakaoLogoffAccount, "callKakaoLogoffAccount");
        expect(() -> SnailAnySDKKitOversea.callDownloadIcon("https://example.com/i.png", "md5"),
                "callDownloadIcon", "https://example.com/i.png", "md5");
        expect(SnailAnySDKKitOversea::callPopLanguageSelectView, "callPopLanguageSelectView");
        expect(SnailAnySDKKitOversea::callPopSnailCoinRechargeFunction, "callPopSnailCoinRechargeFunction");
        expect(() -> SnailAnySDKKitOversea.callCreateOrderNoWithSnailCoin("s1", "p1", "0.99", "Gem", "100", "ex"),
                "callCreateOrderNoWithSnailCoin", "s1", "p1", "0.99", "Gem", "100", "ex");
        expect(() -> SnailAnySDKKitOversea.callShowRewardedVideo("Home"), "callShowRewardedVideo", "Home");

        // None of the calls above finished MainActivity; only the exit call does.
        assertFalse(main.isFinishing());
        expect(SnailAnySDKKit::callExitGameFunction, "callExitGameSDK");
        assertTrue(main.isFinishing());
    }

    /**
     * Depth-first, pre-order search that checks the view itself before its children and returns
     * the first view of the type, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Starts the game, opens the page with the given alignment code, height rate and aspect, and
     * returns the dialog once it is showing.
     */
    private Dialog showWebView(int align, float heightRate, float aspect) throws Exception {
        main = startGame();
        SnailAnySDKKitOversea.callShowWebView("https://example.com/notice", align, heightRate, aspect);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * getRealMetrics reports the full display size, which the window sizes below are compared to.
     */
    private DisplayMetrics screen() {
        DisplayMetrics metrics = new DisplayMetrics();
        main.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    @Test
    public void showWebViewOpensThePageWithGravityAndSizeAndCloses() throws Exception {
        // RIGHT | CENTER_VERTICAL: the highest bit set wins.
        Dialog dialog = showWebView(2 | 32, 0.8f, 1.2f);
        View content = dialog.findViewById(android.R.id.content);
        assertEquals("https://example.com/notice", shadowOf(find(content, WebView.class)).getLastLoadedUrl());
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        int screenHeight = screen().heightPixels;
        assertTrue(screenHeight > 0);
        assertEquals(Gravity.CENTER_VERTICAL, attrs.gravity);
        // Both sizes come from the screen height: width is height times aspect and height is
        // height times rate, each truncated to int. For an 800-pixel-tall screen that gives 960 by
        // 640.
        assertEquals((int) (screenHeight * 1.2f), attrs.width);
        assertEquals((int) (screenHeight * 0.8f), attrs.height);

        // The dialog's button closes it.
        find(content, Button.class).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showWebViewWithZeroHeightRateFillsTheScreen() throws Exception {
        // With align 64 and a height rate of 0, the window gets FILL gravity and the screen's full
        // width and height; the aspect of 0.5 leaves no trace.
        Dialog dialog = showWebView(64, 0f, 0.5f);
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        assertEquals(Gravity.FILL, attrs.gravity);
        assertEquals(screen().widthPixels, attrs.width);
        assertEquals(screen().heightPixels, attrs.height);
    }

    @Test
    public void showWebPageByScreenSharesSizesTheWindowToThoseShares() throws Exception {
        main = startGame();
        // The last two arguments are shares of the screen's width and height, so 0.5 and 0.5 give
        // half of each, matching the integer halves asserted below.
        Dialog dialog = WebManager.showWebPage(main, "https://example.com/notice", 4, 0, 0, 0.5, 0.5);
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        assertEquals(screen().widthPixels / 2, attrs.width);
        assertEquals(screen().heightPixels / 2, attrs.height);
    }

    @Test
    public void permissionIsAskedForWhenMissingAndTheAnswerReachesTheListener() throws Exception {
        main = startGame();
        List<String> got = new ArrayList<>();
        PermissionsManagerListener listener = new PermissionsManagerListener() {
            public void success() {
                got.add("success");
            }

            public void failed() {
                got.add("failed");
            }
        };
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // The permission is not granted yet, so the helper asks the activity for it; request code
        // 0 is what ties the later result back.
        PermissionsManager.instance.requestPermissions(main, write, 0, listener);
        assertEquals(write, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Delivers the denial as the system would, and the listener records failed.
        PermissionsManager.instance.onRequestPermissionsResult(0, new String[]{write}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(main).grantPermissions(write);
        // Once granted, asking again reports success; the list shows each answer reached the
        // listener exactly once, in order.
        PermissionsManager.instance.requestPermissions(main, write, 0, listener);
        assertEquals(Arrays.asList("failed", "success"), got);
    }

    @Test
    public void rewardedVideoIsShownRewardReachesEngineAndLifecycleReachesIronSource() throws Exception {
        ActivityController<MainActivity> controller = GameTestSupport.launchGame();
        SnailAnySDKKitOversea.callShowRewardedVideo("Home");
        assertTrue(logs("IronSource").contains("showRewardedVideo(Home)"));

        // The listener registered with IronSource is kept in a static field, read here by
        // reflection with get(null), so the test can fire a reward as the SDK would.
        Field field = IronSource.class.getDeclaredField("rewardedVideoListener");
        field.setAccessible(true);
        ((RewardedVideoListener) field.get(null)).onRewardedVideoAdRewarded(new Placement(3, "Home", "Gold", 50));
        // The reward reaches the engine on the GL thread, so this polls for it.
        awaitEngine("OnRewardedVideoAdRewarded(1, Home)");

        // Clearing the logs leaves only lifecycle traffic, so pause and resume must each forward
        // exactly one IronSource call.
        ShadowLog.clear();
        controller.pause();
        assertEquals(Collections.singletonList("onPause()"), logs("IronSource"));
        controller.resume();
        assertEquals(Arrays.asList("onPause()", "onResume()"), logs("IronSource"));
    }

    @Test
    public void callToMissingSdkClassIsLoggedAndTheGameGoesOn() throws Exception {
        main = startGame();
        // Points the SnailAnySDKUser singleton at a class that does not exist, and restores the
        // saved name in finally so later calls are routed normally again.
        Field className = SnailAnySDKUser.class.getDeclaredField("className");
        className.setAccessible(true);
        Object saved = className.get(SnailAnySDKUser.getInstance());
        className.set(SnailAnySDKUser.getInstance(), "com.tortetro.joinutil.Missing");
        try {
            SnailAnySDKKit.callLoginFunction();
        } finally {
            className.set(SnailAnySDKUser.getInstance(), saved);
        }
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Snail_AnySDK")) {
            // Looks for an ERROR-level line naming the missing class, the method and its parameter
            // types; if none is found, the failure message lists every Snail_AnySDK line.
            logged |= item.type == Log.ERROR
                    && item.msg.startsWith(UTIL + "no com.tortetro.joinutil.Missing.callLogin[class android.app.Activity]");
        }
        assertTrue(logs("Snail_AnySDK").toString(), logged);

        // The failed call leaves the game running, and the next call still reaches
        // SnailAnySDKMain.
        assertFalse(main.isFinishing());
        expect(SnailAnySDKKit::callLogoutFunction, "callLogout");
    }
}
