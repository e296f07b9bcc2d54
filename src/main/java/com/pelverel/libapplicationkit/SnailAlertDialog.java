/*
 * Shows a full-screen, non-cancellable language picker and reports the choice. showLanguage builds
 * the view tree in code: a background layout, a header showing the stored title, and a
 * three-column grid that GridAdapter fills from the language maps. A tap saves the chosen
 * language_package as languageIndex and language_header as title through SharedPrefsUtil, closes
 * the dialog, then passes the package value to the static listener registered by
 * setOnLanguageListener.
 */
package com.pelverel.libapplicationkit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.snail.mobilesdk.helper.AppInfo;
import com.snail.mobilesdk.helper.DeviceInfo;

import java.util.HashMap;
import java.util.List;

public class SnailAlertDialog extends Dialog {
    public static void showLanguage(final Activity activity, final List<HashMap<String, String>> languages) {
        // Because setCancelable(false) follows, the back button cannot dismiss the dialog, and it
        // closes only through a grid tap.
        final SnailAlertDialog dialog = new SnailAlertDialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        dialog.setCancelable(false);

        RelativeLayout rootLayout = new RelativeLayout(activity);

        Resources resource = activity.getResources();
        // Drawables are looked up by name in the running app's package. getIdentifier returns 0
        // for a missing name, and setBackgroundResource(0) then leaves no background.
        int backgroundId = resource.getIdentifier("jyyd_language_bg", "drawable", activity.getApplicationContext().getPackageName());
        rootLayout.setBackgroundResource(backgroundId);

        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The header is half the screen width that DeviceInfo reports, for example 540 px on a
        // 1080 px wide screen. The margins are raw pixels: 50 above and 100 below.
        RelativeLayout.LayoutParams headerLayoutParam = new RelativeLayout.LayoutParams(DeviceInfo.getScreenWidth() / 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        headerLayoutParam.setMargins(0, 50, 0, 100);

        TextView headerView = new TextView(activity);
        int headerBackgroundId = resource.getIdentifier("jyyd_paimingtiao", "drawable", activity.getApplicationContext().getPackageName());
        headerView.setBackgroundResource(headerBackgroundId);
        // Shows the title saved by the last selection or by SnailLanguage, and falls back to the
        // English prompt when none is stored.
        headerView.setText(SharedPrefsUtil.getValue(activity, "title", "Please select a game language"));
        headerView.setTextColor(Color.WHITE);
        // The header needs an id so the grid can sit under it through RelativeLayout.BELOW. The id
        // is resolved by name in the package that AppInfo reports.
        int id = activity.getResources().getIdentifier("head_id", "id", AppInfo.getAppPackage());
        headerView.setId(id);
        headerView.setGravity(Gravity.CENTER_HORIZONTAL);
        headerView.setLayoutParams(headerLayoutParam);

        GridView gridView = new GridView(activity);
        gridView.setNumColumns(3);
        RelativeLayout.LayoutParams gridLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // RelativeLayout adds the anchor's bottom margin to this top margin when placing a view
        // BELOW, so the header and grid end up 100 + 100 = 200 px apart.
        gridLayoutParam.setMargins(0, 100, 0, 0);
        gridLayoutParam.addRule(RelativeLayout.BELOW, id);
        gridView.setPadding(10, 0, 0, 0);
        gridView.setVerticalSpacing(30);
        gridView.setLayoutParams(gridLayoutParam);

        rootLayout.setLayoutParams(layoutParam);
        rootLayout.addView(headerView);
        rootLayout.addView(gridView);

        // This call must come before setContentView, because Android throws when a window feature
        // is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootLayout);

        // The adapter gets the same list that the click handler indexes, so grid position i maps
        // to languages.get(i).
        GridAdapter gridAdapter = new GridAdapter(activity, languages);
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // position is the tapped position in languages. languageIndex and title are saved
                // before dismissing, so the listener already sees the new values.
                SharedPrefsUtil.putValue(activity, "languageIndex", languages.get(position).get("language_package"));
                SharedPrefsUtil.putValue(activity, "title", languages.get(position).get("language_header"));
                dialog.dismiss();
                // This runs after dismiss and sends the same language_package value that was just
                // stored as languageIndex.
                languageListener.onLanguageListener(languages.get(position).get("language_package"));
            }
        });

        dialog.show();
    }

    /**
     * The context must be an Activity, because the cast for setOwnerActivity throws
     * ClassCastException otherwise.
     */
    @SuppressLint("NewApi")
    public SnailAlertDialog(Context context, int theme) {
        super(context, theme);
        setOwnerActivity((Activity) context);
    }

    /**
     * Same Activity requirement as the themed constructor, but with the default dialog theme.
     */
    public SnailAlertDialog(Context context) {
        super(context);
        setOwnerActivity((Activity) context);
    }

    public interface ILanguage {
        public void onLanguageListener(String language);
    }

    /**
     * Shared by every dialog that showLanguage creates. Setting it again replaces the previous
     * listener, and it has to be set before the user taps a language.
     */
    private static ILanguage languageListener;

    public static void setOnLanguageListener(ILanguage listener) {
        languageListener = listener;
    }
}
