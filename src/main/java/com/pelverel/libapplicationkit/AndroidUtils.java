package com.pelverel.libapplicationkit;

import android.app.Activity;
import android.view.View;

public class AndroidUtils {

    /**
     * Immersive full screen: hides the status and navigation bars on the window's decor view; a
     * swipe shows them for a moment and they hide again by themselves.
     */
    @SuppressWarnings("deprecation")
    public static void hideNavbar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
