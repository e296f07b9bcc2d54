/*
 * Shows the bundled logo image, scaled to fit inside a plain image view, and closes itself two
 * seconds later. Callers open it with startActivity from any activity.
 */
package com.pelverel.jyzjyd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.ralvavik.swordofshadow.R;

/**
 * The logo screen shown over the loading game; it finishes by itself.
 */
public class LogoActivity extends Activity {

    private static final long SHOW_MILLIS = 2000;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LogoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView logo = new ImageView(this);
        logo.setImageResource(R.drawable.logo);
        logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setContentView(logo);
        // The Handler is tied to the main looper, since onCreate runs there, so finish runs on
        // that thread after SHOW_MILLIS.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SHOW_MILLIS);
    }
}
