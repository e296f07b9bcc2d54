// Plain stand-in in stubs/ for the Play Games service SDK, which can't be had here.
// Achievement calls only log; nothing is unlocked or shown.
package com.snail.google.gameservice;

import android.app.Activity;
import android.util.Log;

public class PlayGame {
    private static final String TAG = "PlayGame";

    private PlayGame() {
    }

    public static class Achievements {
        private Achievements() {
        }

        public static void unlock(String achievementId) {
            Log.d(TAG, "unlock(" + achievementId + ")");
        }

        public static void showAllAchievements(Activity activity) {
            Log.d(TAG, "showAllAchievements()");
        }
    }
}
