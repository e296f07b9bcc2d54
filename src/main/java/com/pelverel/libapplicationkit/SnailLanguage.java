/*
 * Picks a language entry that matches the device locale and saves its language_package as
 * languageIndex and its language_header as title through SharedPrefsUtil. Entries are tried in
 * list order and the first match wins. With no match, a stored non-English choice is kept, and
 * otherwise English is stored.
 */
package com.pelverel.libapplicationkit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SnailLanguage {
    @SuppressLint("DefaultLocale")
    public static void getLocal(Activity activity, List<HashMap<String, String>> list) {
        // toString gives the underscore form such as "zh_CN", while getLanguage gives only "zh";
        // the loop tests both.
        String languageCountry = Locale.getDefault().toString();
        String language = Locale.getDefault().getLanguage();
        Log.w("appstore", "languageCountry =" + languageCountry + "|language=" + language);
        try {
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    String[] languagePrefixes = list.get(i).get("language_prefix").split(",");
                    // First test: the whole comma list contains the full locale, so "zh_CN,zh_SG"
                    // matches zh_CN. Second test: the first prefix equals the bare language, so
                    // "en,en_US" matches en_GB through "en".
                    if (list.get(i).get("language_prefix").contains(languageCountry)) {
                        SharedPrefsUtil.putValue(activity, "languageIndex", list.get(i).get("language_package"));
                        SharedPrefsUtil.putValue(activity, "title", list.get(i).get("language_header"));
                        return;
                    }
                    if (languagePrefixes[0].equals(language)) {
                        SharedPrefsUtil.putValue(activity, "languageIndex", list.get(i).get("language_package"));
                        SharedPrefsUtil.putValue(activity, "title", list.get(i).get("language_header"));
                        return;
                    }
                }
            }
            // Reached only when no entry matched or the list is null or empty; a stored value
            // other than "english" is left unchanged.
            if (SharedPrefsUtil.getValue(activity, "languageIndex", "english").equals("english")) {
                SharedPrefsUtil.putValue(activity, "languageIndex", "english");
                SharedPrefsUtil.putValue(activity, "title", "Select English as game language");
            }
        } catch (Exception e) {
            // Any exception, such as an entry without a language_prefix key, forces English.
            SharedPrefsUtil.putValue(activity, "languageIndex", "english");
            SharedPrefsUtil.putValue(activity, "title", "Select English as game language");
        }
    }
}
