/*
 * Launches the game with the expansion file in place and prints what happens instead of asserting
 * it: the application class, MainActivity's view tree, every activity it starts, and the engine's
 * log lines. A LogoActivity that gets started is itself set up and printed, then given three
 * seconds of main-looper time. The output then says whether it finished on its own.
 */
package com.pelverel.jyzjyd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (mvn -Pstart test): does what Android does when the icon is tapped, with the
 * expansion file in place, and prints what the screen shows. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + org.robolectric.RuntimeEnvironment.getApplication().getClass().getName());
        Activity main = GameTestSupport.startGame();
        show(main);
        Intent next;
        // Drains the activities MainActivity started; only LogoActivity is run further, and the
        // others are just named.
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            System.out.println("started: " + next.getComponent().getClassName());
            if (next.getComponent().getClassName().equals(LogoActivity.class.getName())) {
                Activity logo = Robolectric.buildActivity(LogoActivity.class, next).setup().get();
                show(logo);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                System.out.println("LogoActivity finished by itself: " + logo.isFinishing());
            }
        }
        // Engine calls arrive on the GL thread, so this pause gives them time to be logged before
        // they are read.
        Thread.sleep(500);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameEngine")) {
            System.out.println("engine: " + item.msg);
        }
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Prints the tree depth first, indenting two more spaces per level and appending the text of
     * each TextView.
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
