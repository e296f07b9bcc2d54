/*
 * Reads one application meta-data entry from the manifest and returns it as a string, or null when
 * nothing is found.
 */
package snail.anysdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {
    public static String getMeta(String key, Context context) throws PackageManager.NameNotFoundException {
        String value = null;
        if (context != null) {
            // Throws NameNotFoundException if the package cannot be resolved, and the exception is
            // passed on to the caller.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null && key != null) {
                // These ids are numeric in the manifest and are stored as ints in the meta-data bundle
                if (key.equals("SNAIL_GAME_ID")
                        || key.equals("SNAIL_CHANNEL_ID")
                        || key.equals("SNAIL_PARTNER_ID")) {
                    // Bundle.getInt returns 0 for a missing key, so an absent id comes back as "0"
                    // and not null.
                    value = String.valueOf(applicationInfo.metaData.getInt(key));
                } else {
                    value = applicationInfo.metaData.getString(key);
                }

            }
        }
        // Applies even when context is null, so SNAIL_CHANNEL_NAME never comes back null or empty;
        // for example, a missing entry returns "official".
        if (key != null && key.equals("SNAIL_CHANNEL_NAME") && (value == null || value.isEmpty())) {
            value = "official";
        }
        return value;
    }
}
