/*
 * Checks how MainActivity gates start-up on the game's expansion file. When a file of exactly
 * NxPlatform.fileSize bytes sits where the downloader looks, setup logs the platform init under
 * the BillingService tag and starts no download. Otherwise MainActivity starts ObbDownloadActivity
 * for a result and holds the init back. The download screen shows a non-cancelable progress dialog
 * whose text follows each downloader state and progress report, and it finishes with RESULT_OK
 * only on completion. Passing that result to MainActivity.onActivityResult then either runs the
 * init, or shows a failure toast and finishes the game.
 */
package com.pelverel.jyzjyd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.snail.obbsdk.library.ObbDownloadActivity;
import com.tortetro.anysdk.handler.NxPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.pelverel.jyzjyd.GameTestSupport.logs;
import static com.pelverel.jyzjyd.GameTestSupport.placeExpansionFile;
import static com.pelverel.jyzjyd.GameTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExpansionFileTest {

    /**
     * The line the platform init logs; tests tell whether the platform started by looking for it
     * among the BillingService log lines.
     */
    private static final String PLATFORM_INIT = "setGameId(38)";

    /**
     * Set by startExpectingDownload or startGame; the tests that hand a download result back call
     * onActivityResult on it, so it must be set first.
     */
    private MainActivity main;

    /** MainActivity started without the right file in place; returns the download it asked for. */
    private Intent startExpectingDownload() {
        // setup() runs create, start, resume and visible, so MainActivity has checked for the file
        // by the time this returns; nothing here places one, so a download request is expected.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult download = downloadStarted(main);
        assertNotNull("no download started", download);
        assertEquals(ObbDownloadActivity.REQUEST_DOWNLOAD_OBB, download.requestCode);
        return download.intent;
    }

    /**
     * Drains the queue of activities started for a result and returns the first one aimed at
     * ObbDownloadActivity, or null if there is none; entries read along the way are consumed, so a
     * second call only sees starts that come later.
     */
    private static ShadowActivity.IntentForResult downloadStarted(Activity activity) {
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (ObbDownloadActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    private static ProgressDialog progressDialog() {
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void fileOfExpectedSizeInitialisesPlatform() throws Exception {
        main = startGame();

        assertTrue(logs("BillingService").contains(PLATFORM_INIT));
        assertNull(downloadStarted(main));
    }

    @Test
    public void missingFileDownloadRefusedShowsFailureAndFinishesGame() {
        Intent intent = startExpectingDownload();
        assertFalse(logs("BillingService").contains(PLATFORM_INIT));

        // Only create() runs here, so the dialog can be checked before start() begins the download
        // attempt.
        ActivityController<ObbDownloadActivity> download = Robolectric.buildActivity(ObbDownloadActivity.class, intent).create();
        ProgressDialog dialog = progressDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Downloading game data", shadowOf(dialog).getTitle().toString());
        assertEquals("Starting download", shadowOf(dialog).getMessage().toString());

        // Under Robolectric, starting the screen and running the queued main-looper tasks ends
        // this attempt without success: the screen finishes, dismisses its dialog and sets a
        // result other than RESULT_OK.
        ObbDownloadActivity obb = download.start().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(obb.isFinishing());
        assertFalse(dialog.isShowing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(obb).getResultCode());

        // Hands the screen's result back as the system would; a result other than RESULT_OK makes
        // MainActivity toast the failure and finish instead of initialising.
        main.onActivityResult(ObbDownloadActivity.REQUEST_DOWNLOAD_OBB, shadowOf(obb).getResultCode(), shadowOf(obb).getResultIntent());
        assertEquals("Download expansion file failed", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertFalse(logs("BillingService").contains(PLATFORM_INIT));
    }

    @Test
    public void completedDownloadInitialisesPlatformAndStatesChangeDialogText() {
        // startExpectingDownload also sets main, which the result hand-off at the end of this test
        // relies on.
        ObbDownloadActivity obb = Robolectric.buildActivity(ObbDownloadActivity.class, startExpectingDownload()).create().get();
        ProgressDialog dialog = progressDialog();

        // Pairs of downloader state and the dialog message it must produce; the two
        // cellular-permission pause states share one text.
        Object[][] texts = {
                {IDownloaderClient.STATE_PAUSED_BY_REQUEST, "Download paused"},
                {IDownloaderClient.STATE_PAUSED_ROAMING, "Download paused while roaming"},
                {IDownloaderClient.STATE_PAUSED_SDCARD_UNAVAILABLE, "Download paused: storage is not available"},
                {IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION, "Download paused: waiting for Wi-Fi"},
                {IDownloaderClient.STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION, "Download paused: waiting for Wi-Fi"},
                {IDownloaderClient.STATE_PAUSED_WIFI_DISABLED, "Download paused: Wi-Fi is turned off"},
                {IDownloaderClient.STATE_IDLE, "Waiting for the download to start"},
                {IDownloaderClient.STATE_FETCHING_URL, "Looking for the download"},
                {IDownloaderClient.STATE_CONNECTING, "Connecting to the download server"},
                {IDownloaderClient.STATE_DOWNLOADING, "Downloading"},
        };
        for (Object[] text : texts) {
            obb.onDownloadStateChanged((Integer) text[0]);
            assertEquals("state " + text[0], text[1], shadowOf(dialog).getMessage().toString());
        }
        // Total first, then progress, both in bytes: 3L << 20 is 3,145,728 (3.00MB) and 3L << 19
        // is 1,572,864 (1.50MB), which gives "1.50MB / 3.00MB". A progress report alone keeps the
        // screen open.
        obb.onDownloadProgress(new DownloadProgressInfo(3L << 20, 3L << 19));
        assertEquals("1.50MB / 3.00MB", shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.isShowing());
        assertFalse(obb.isFinishing());

        obb.onDownloadStateChanged(IDownloaderClient.STATE_COMPLETED);
        assertTrue(obb.isFinishing());
        assertFalse(dialog.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(obb).getResultCode());

        // With RESULT_OK, MainActivity initialises the platform, keeps running and shows no toast.
        main.onActivityResult(ObbDownloadActivity.REQUEST_DOWNLOAD_OBB, shadowOf(obb).getResultCode(), shadowOf(obb).getResultIntent());
        assertTrue(logs("BillingService").contains(PLATFORM_INIT));
        assertFalse(main.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadScreenWithoutStartMethodOrWithFileFinishesWithoutResult() throws Exception {
        Intent intent = startExpectingDownload();

        // An empty Intent, lacking whatever the download request carries, makes the screen finish
        // during create without showing a dialog.
        Activity bare = Robolectric.buildActivity(ObbDownloadActivity.class, new Intent()).create().get();
        assertTrue(bare.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // Once the file has the expected size, the same request intent makes the screen finish on
        // setup with RESULT_CANCELED and no dialog.
        placeExpansionFile(NxPlatform.fileSize);
        Activity present = Robolectric.buildActivity(ObbDownloadActivity.class, intent).setup().get();
        assertTrue(present.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(present).getResultCode());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void fileOfAnotherSizeIsDownloadedAgainAndKept() throws Exception {
        // A file one byte short counts as wrong: MainActivity asks for a download and withholds
        // the init, but leaves the existing file at its length.
        File file = placeExpansionFile(NxPlatform.fileSize - 1);

        startExpectingDownload();

        assertFalse(logs("BillingService").contains(PLATFORM_INIT));
        assertEquals(NxPlatform.fileSize - 1, file.length());
    }

    @Test
    public void otherResultsDoNotEndTheGame() throws Exception {
        main = startGame();

        // A request code other than REQUEST_DOWNLOAD_OBB, even with RESULT_CANCELED and no data,
        // must neither finish the game nor show a toast.
        main.onActivityResult(64206, Activity.RESULT_CANCELED, null);

        assertFalse(main.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutObbFlagPlatformInitialisesWithoutFile() {
        // The manifest meta-data flag OVERSEA_OBB is set to false before the activity is built,
        // because setup reads it. With the flag off, the platform initialises and no download
        // starts, even though no file was placed.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo.metaData.putBoolean("OVERSEA_OBB", false);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(logs("BillingService").contains(PLATFORM_INIT));
        assertNull(downloadStarted(main));
    }
}
