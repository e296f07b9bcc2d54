/*
 * Exposes two Google Play Games achievement actions through a singleton: opening the achievements
 * screen from an Activity, and unlocking an achievement by its id.
 */
package com.tortetro.anysdk.third;

import android.app.Activity;

import com.snail.google.gameservice.PlayGame;

public class NxGoogle {

    private static class NxGooglesSelf {
        private static final NxGoogle INSTANCE = new NxGoogle();
    }
    public static NxGoogle getInstance() {
        return NxGooglesSelf.INSTANCE;
    }

    public void GoogleShowAchievement(Activity activity){
        PlayGame.Achievements.showAllAchievements(activity);
    }

    public void GoogleReportAchievement(Activity activity, String achievementId) {
        PlayGame.Achievements.unlock(achievementId);
    }
}
