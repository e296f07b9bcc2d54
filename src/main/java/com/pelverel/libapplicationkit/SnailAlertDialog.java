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

/**
 * Full-screen language picker. The choice is saved to shared preferences and then reported through
 * the single static ILanguage listener.
 */
public class SnailAlertDialog extends Dialog {
    public static void showLanguage(final Activity activity, final List<HashMap<String, String>> lanuages) {
        // Translucent full-screen theme so only the custom background shows.
        final SnailAlertDialog builder = new SnailAlertDialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        // Not cancelable, so the back key cannot close the picker without a choice.
        builder.setCancelable(false);

        RelativeLayout rlLayOut = new RelativeLayout(activity);

        Resources resource = activity.getResources();
        int jyyd_language_bg = resource.getIdentifier("jyyd_language_bg", "drawable", activity.getApplicationContext().getPackageName());
        rlLayOut.setBackgroundResource(jyyd_language_bg);

        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The header is half the screen wide; a 1080 px wide screen gives 540 px.
        RelativeLayout.LayoutParams gridLayoutParam = new RelativeLayout.LayoutParams(DeviceInfo.getScreenWidth() / 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
        gridLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        gridLayoutParam.setMargins(0, 50, 0, 100);

        TextView tView = new TextView(activity);
        int jyyd_paimingtiao = resource.getIdentifier("jyyd_paimingtiao", "drawable", activity.getApplicationContext().getPackageName());
        rlLayOut.setBackgroundResource(jyyd_language_bg);
        tView.setBackgroundResource(jyyd_paimingtiao);
        tView.setText(SharedPrefsUtil.getValue(activity, "title", "Please select a game language"));
        tView.setTextColor(Color.rgb(255, 255, 255));
        // This id ties the header to the grid's BELOW rule, so it must be set before the grid is
        // laid out.
        int id = activity.getResources().getIdentifier("head_id", "id", AppInfo.getAppPackage());
        tView.setId(id);
        tView.setGravity(Gravity.CENTER_HORIZONTAL);
        tView.setLayoutParams(gridLayoutParam);

        GridView gridView = new GridView(activity);
        gridView.setNumColumns(3);
        RelativeLayout.LayoutParams mainlayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mainlayoutParam.setMargins(0, 100, 0, 0);
        mainlayoutParam.addRule(RelativeLayout.BELOW, id);
        gridView.setPadding(10, 0, 0, 0);
        gridView.setVerticalSpacing(30);
        gridView.setLayoutParams(mainlayoutParam);

        rlLayOut.setLayoutParams(layoutParam);
        rlLayOut.addView(tView);
        rlLayOut.addView(gridView);

        // requestWindowFeature has to come before setContentView; Android throws if the order is
        // reversed.
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(rlLayOut);

        GridAdapter gridAdapter = new GridAdapter(activity, lanuages);
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is the tapped position in lanuages. languageIndex and title are saved
                // before dismissing, so the listener already sees the new values.
                SharedPrefsUtil.putValue(activity, "languageIndex", lanuages.get(arg2).get("language_package"));
                SharedPrefsUtil.putValue(activity, "title", lanuages.get(arg2).get("language_header"));
                builder.dismiss();
                // Throws NullPointerException unless setOnLanguageListener was called before the
                // tap.
                iLanguage.onLanguageListener(lanuages.get(arg2).get("language_package"));
            }
        });

        builder.show();
    }

    @SuppressLint("NewApi")
    public SnailAlertDialog(Context context, int theme) {
        super(context, theme);
        // The context must be an Activity, otherwise the cast throws ClassCastException.
        setOwnerActivity((Activity) context);
    }

    public SnailAlertDialog(Context context) {
        super(context);
        setOwnerActivity((Activity) context);
    }

    public interface ILanguage {
        public void onLanguageListener(String language);
    }

    /**
     * Static and single: each setOnLanguageListener call replaces the previous listener.
     */
    private static ILanguage iLanguage;

    public static void setOnLanguageListener(ILanguage language) {
        iLanguage = language;
    }
}
