package com.pelverel.jyzjyd;

import android.content.ContentResolver;
import android.provider.Settings;

import com.google.android.vending.expansion.downloader.Helpers;
import com.tortetro.anysdk.handler.NxPlatform;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.fail;

/** Starts the game as the launcher does and reads what the stand-ins and the engine logged. */
public class GameTestSupport {

    /** The expansion file at the path ObbHelper checks, of the given size (sparse). */
    public static File placeExpansionFile(long size) throws IOException {
        File dir = new File(Helpers.getSaveFilePath(RuntimeEnvironment.getApplication()));
        dir.mkdirs();
        File file = new File(dir, "main.117.com.ralvavik.swordofshadow.obb");
        try (RandomAccessFile obb = new RandomAccessFile(file, "rw")) {
            obb.setLength(size);
        }
        return file;
    }

    /**
     * MainActivity created, started, resumed and shown, with the expansion file in place and the
     * screen brightness settings a device has.
     */
    public static MainActivity startGame() throws IOException {
        return launchGame().get();
    }

    public static ActivityController<MainActivity> launchGame() throws IOException {
        placeExpansionFile(NxPlatform.fileSize);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 128);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Waits for the engine stand-in to log message (bridge calls arrive on the GL thread). */
    public static void awaitEngine(String message) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (logs("GameEngine").contains(message)) {
                return;
            }
            Thread.sleep(50);
        }
        fail("engine never got " + message + "; it got " + logs("GameEngine"));
    }
}
