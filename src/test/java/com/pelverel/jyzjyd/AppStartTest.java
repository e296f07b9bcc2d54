/*
 * Robolectric tests that start the game through GameTestSupport and check its startup, loading a
 * library from storage, SDK callbacks, the adapter's services to the engine, frame pacing, the
 * debug flag, lifecycle forwarding, phone call handling and file helpers. Most checks read the
 * messages recorded per log tag through logs, or wait for an engine record through awaitEngine,
 * rather than inspecting objects directly.
 */
package com.pelverel.jyzjyd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelverel.libapplicationkit.ApplicationActivity;
import com.pelverel.libapplicationkit.ApplicationAdapter;
import com.pelverel.libapplicationkit.ApplicationEditBox;
import com.pelverel.libapplicationkit.ApplicationGLSurfaceView;
import com.pelverel.libapplicationkit.ResizeLayout;
import com.tortetro.anysdk.handler.bmActivityPlatform;
import com.tortetro.anysdk.third.ImageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import static com.pelverel.jyzjyd.GameTestSupport.awaitEngine;
import static com.pelverel.jyzjyd.GameTestSupport.logs;
import static com.pelverel.jyzjyd.GameTestSupport.placeExpansionFile;
import static com.pelverel.jyzjyd.GameTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startLoadsEngineInitialisesSdksAndShowsLogo() throws Exception {
        MainActivity main = startGame();

        // These checks test that the SDK and library start records are present, not their order;
        // only the engine's first record, nativeSetContext, is checked by position.
        assertTrue(logs("Snail_AnySDK").stream().anyMatch(m -> m.contains("SnailAnySDKActivityMain.onApplicationOnCreate[")));
        assertTrue(logs("AppEventsLogger").contains("activateApp()"));
        assertTrue(logs("LibraryManager").containsAll(java.util.List.of(
                "loadLibrary fmod", "loadLibrary googlebreakpad", "loadLibrary fmodstudio", "loadLibrary app")));
        assertTrue(logs("BillingService").contains("setGameId(38)"));
        assertTrue(logs("AppsFlyerLib").stream().anyMatch(m -> m.startsWith("init(")));
        // Startup logs true as the third argument, and the flag-file test counts this record as
        // one of its two true records.
        assertTrue(logs("MobileSDKUtil").contains("init(, 2, true)"));
        assertTrue(logs("FMOD").contains("init"));
        assertEquals("nativeSetContext", logs("GameEngine").get(0));

        ViewGroup content = main.findViewById(android.R.id.content);
        // The edit box must be the frame's first child and the GL view its second, so the text
        // input lies beneath the game view.
        ResizeLayout frame = (ResizeLayout) content.getChildAt(0);
        assertTrue(frame.getChildAt(0) instanceof ApplicationEditBox);
        assertTrue(frame.getChildAt(1) instanceof ApplicationGLSurfaceView);

        // The main activity launches the logo screen; Robolectric records the intent instead of
        // starting it, so the test builds the activity from that intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LogoActivity.class.getName(), next.getComponent().getClassName());
        Activity logo = Robolectric.buildActivity(LogoActivity.class, next).setup().get();
        assertTrue(((ViewGroup) logo.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView);
        assertTrue(!logo.isFinishing());
        // Idling three seconds of main looper time passes the logo's two-second delay, so its
        // finish has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(logo.isFinishing());
    }

    @Test
    public void libraryOnStorageIsCopiedAndLoadedFromPrivateDir() throws Exception {
        // A libfmod.so in the dll folder of the external files dir makes LibraryManager copy it
        // into the private libs dir and load that copy instead of loading by name.
        File dll = new File(RuntimeEnvironment().getExternalFilesDir(null), "dll");
        dll.mkdirs();
        Files.copy(new File(System.getProperty("java.library.path"), "libfmod.so").toPath(), new File(dll, "libfmod.so").toPath());

        MainActivity main = startGame();

        File copy = new File(main.getDir("libs", Activity.MODE_PRIVATE), "libfmod.so");
        assertTrue(copy.isFile());
        assertTrue(logs("LibraryManager").contains("load " + copy.getAbsolutePath()));
        // Libraries without a copy on storage, such as app, still load by name.
        assertTrue(logs("LibraryManager").contains("loadLibrary app"));
    }

    private static android.app.Application RuntimeEnvironment() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    @Test
    public void sdkCallbackReachesEngineOnGlThread() throws Exception {
        startGame();
        // Fired directly on the SDK's game callback; awaitEngine then waits for the engine's
        // matching record, where the empty third argument shows as nothing between commas.
        bmActivityPlatform._gamecallback.onLoginSuccess("acc", "pw", "", 0);
        awaitEngine("onLoginSuccess(acc, pw, , 0)");
    }

    @Test
    public void adapterGivesTheEngineItsPathsSettingsAndServices() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment().getSystemService(Activity.SENSOR_SERVICE);
        // The sensor is added before startGame because an Accelerometer looks up the default
        // accelerometer only in its constructor; without it, enable would only log.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainActivity main = startGame();
        String files = main.getExternalFilesDir(null).getAbsolutePath();

        assertEquals(files, ApplicationAdapter.getWritablePath());
        // The persistent path is the writable path plus a trailing slash.
        assertEquals(files + "/", ApplicationAdapter.getPersistentStoragePath());
        assertTrue(ApplicationAdapter.getExpansionPath().endsWith(
                "/Android/obb/com.ralvavik.swordofshadow/main.117.com.ralvavik.swordofshadow.obb"));
        assertEquals(main.getApplicationInfo().sourceDir, ApplicationAdapter.getApkPath());
        assertEquals("com.ralvavik.swordofshadow", ApplicationAdapter.getPackageName());
        assertEquals(java.util.Locale.getDefault().getLanguage(), ApplicationAdapter.getCurrentLanguage());
        assertEquals(android.os.Build.MODEL, ApplicationAdapter.getDeviceModel());
        // DPI is density times 160; for example, a density of 1.5 gives 240.
        assertEquals((int) (main.getResources().getDisplayMetrics().density * 160), ApplicationAdapter.getDPI());
        assertEquals("android_overseas_en", ApplicationAdapter.getMetaData("SNAIL_CHANNEL_NAME"));
        assertEquals("38", ApplicationAdapter.getMetaData("SNAIL_GAME_ID"));

        assertTrue(ApplicationAdapter.openURL("https://example.com/forum"));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/forum", view.getDataString());

        ApplicationAdapter.messageBox("Notice", "Server busy");
        android.app.AlertDialog box = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(box.isShowing());
        assertEquals("Server busy", shadowOf(box).getMessage().toString());

        ApplicationAdapter.setKeepScreenOn(true);
        assertTrue(main.getGLSurfaceView().getKeepScreenOn());

        ApplicationAdapter.enableAccelerometer();
        ApplicationAdapter.setAccelerometerInterval(0.05f);
        // setInterval(0.05) unregisters and then registers again at 50000 microseconds, so one
        // listener remains.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] {0f, 9.5f, 0f}).build());
        // The values appear with two decimals, so 9.5f shows as 9.50, and the record has no
        // timestamp.
        awaitEngine("onSensorChanged(0.00, 9.50, 0.00)");
        ApplicationAdapter.disableAccelerometer();
        assertEquals(0, shadowOf(sensors).getListeners().size());

        String[] thread = new String[1];
        ApplicationAdapter.runOnGLThread(() -> thread[0] = Thread.currentThread().getName());
        // Polls up to 100 times at 50 ms each, five seconds in all, for the GL thread to run the
        // task.
        for (int i = 0; i < 100 && thread[0] == null; i++) {
            Thread.sleep(50);
        }
        assertTrue(thread[0], thread[0].startsWith("GLThread"));
    }

    @Test
    public void animationIntervalSpacesTheFrames() throws Exception {
        startGame();
        ApplicationAdapter.setAnimationInterval(0.2f);
        // A fresh renderer starts with _lastFrameNanos at 0, so its first frame finds no time left
        // and draws at once, then stamps the time. With the interval at 0.2 s, the second frame
        // sleeps almost all of it, so the pair takes at least 150 ms with margin to spare.
        com.pelverel.libapplicationkit.ApplicationRenderer renderer = new com.pelverel.libapplicationkit.ApplicationRenderer();
        long start = System.nanoTime();
        renderer.onDrawFrame(null);
        renderer.onDrawFrame(null);
        assertTrue(System.nanoTime() - start >= 150_000_000L);
    }

    @Test
    public void initSdksTurnsOnDebugOnlyWithTheFlagFile() throws Exception {
        startGame();
        // With no debug file in the writable path, the SDK init logs false. Once an empty file
        // named debug exists, a second call logs true, which with the startup record makes two
        // true records.
        ApplicationAdapter.initSDKs("main.obb");
        assertTrue(logs("MobileSDKUtil").contains("dataCollectInit(main.obb, true)"));
        assertTrue(logs("MobileSDKUtil").toString(), logs("MobileSDKUtil").contains("init(, 2, false)"));
        new File(ApplicationAdapter.getWritablePath(), "debug").createNewFile();
        ApplicationAdapter.initSDKs("main.obb");
        assertEquals(2, logs("MobileSDKUtil").stream().filter("init(, 2, true)"::equals).count());
    }

    @Test
    public void lifecycleReachesSdkActivityMain() throws Exception {
        ActivityController<MainActivity> controller = GameTestSupport.launchGame();
        MainActivity main = controller.get();
        // RESULT_OK is -1, so the forwarded record ends with 7, -1 and the intent.
        main.onActivityResult(7, Activity.RESULT_OK, new Intent("done"));
        controller.newIntent(new Intent("push"));
        controller.saveInstanceState(new Bundle());
        // Pausing and then stopping produces the callOnStop record checked below.
        controller.pause().stop();

        String[] calls = {"callOnStart", "callOnActivityResult", "callOnNewIntentFunction", "callOnSaveInstanceState", "callOnStop"};
        for (String call : calls) {
            assertTrue(call, sdkCalls(call) > 0);
        }
        assertTrue(logs("Snail_AnySDK").stream().anyMatch(m -> m.contains("callOnActivityResult[") && m.endsWith(", 7, -1, Intent { act=done }]")));
    }

    @Test
    public void phoneCallStopsAndStartsOnlyAGameOnScreen() throws Exception {
        ActivityController<MainActivity> controller = GameTestSupport.launchGame();
        // The phone state listener is a private field of ApplicationActivity, read by reflection
        // under the name listener, so renaming that field breaks this test.
        Field field = ApplicationActivity.class.getDeclaredField("listener");
        field.setAccessible(true);
        PhoneStateListener phone = (PhoneStateListener) field.get(controller.get());
        phone.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        phone.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        // On a visible game, ringing gives one stop and idle gives one start, so starts total two:
        // the launch's plus this one.
        assertEquals(2, sdkCalls("callOnStart"));
        assertEquals(1, sdkCalls("callOnStop"));

        controller.pause().stop();
        // controller.stop gives the second stop; once the activity has stopped, ringing and idle
        // change neither count.
        phone.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        phone.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        assertEquals(2, sdkCalls("callOnStart"));
        assertEquals(2, sdkCalls("callOnStop"));
    }

    private static long sdkCalls(String call) {
        // Counts records naming SnailAnySDKActivityMain with the call followed by an opening
        // bracket, so one call name can't match a longer name that starts with it.
        return logs("Snail_AnySDK").stream().filter(m -> m.contains("SnailAnySDKActivityMain." + call + "[")).count();
    }

    @Test
    public void imageUtilCopiesPastesWritesAndSavesAfterStart() throws Exception {
        MainActivity main = startGame();
        File dir = main.getFilesDir();
        // Writes 2048 zero bytes; the copy callback reports the copied size as the string 2048.
        Files.write(new File(dir, "a.dat").toPath(), new byte[2048]);
        String[] copied = new String[1];
        ImageUtil.CopyFileToFile(new File(dir, "a.dat").getPath(), dir.getPath(), "b.dat", new ImageUtil.FileCallbackListener() {
            public void onSuccess(String result) {
                copied[0] = result;
            }

            public void onFailure(String error, Throwable throwable) {
                copied[0] = "failed " + error;
            }
        });
        // Idling the main looper lets any posted callback run before copied[0] is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2048", copied[0]);
        assertEquals(2048, new File(dir, "b.dat").length());

        ImageUtil.setCopy(main, " invite-code ");
        // The pasted text comes back without the surrounding spaces.
        assertEquals("invite-code", ImageUtil.getPaste(main));

        ImageUtil.writeText(dir.getPath() + "/notes", "n.txt", "hello");
        // The notes folder did not exist before, so writeText must create it.
        assertEquals("hello", new String(Files.readAllBytes(new File(dir, "notes/n.txt").toPath())));

        // The photo is written; the gallery's copy (MediaStore decoding it) needs Robolectric's
        // native graphics, which Arm lacks, so the path it returns is not checked here.
        ImageUtil.savePhotoToDevice(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "shot.jpg");
        // The photo is written to the Images folder under the package name, inside the path that
        // getSdCardPath returns.
        File photo = new File(ImageUtil.getSdCardPath(), "com.ralvavik.swordofshadow/Images/shot.jpg");
        assertTrue(photo.length() > 0);
    }
}
