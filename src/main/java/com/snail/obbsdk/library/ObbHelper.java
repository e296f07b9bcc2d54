package com.snail.obbsdk.library;

import android.content.Context;

import com.google.android.vending.expansion.downloader.Helpers;

/**
 * Static checks for expansion files already on external storage.
 */
public class ObbHelper {

    /**
     * Check the external storage for the existence of the main OBB file. Uses {@code Helpers#doesFileExist(Context, String, long, boolean)}
     * to determine if the main OBB file exists.
     *
     * @param context   The context used to query the file.
     * @param fileSize  The file size of the OBB file.
     * @param version   The version of the OBB file.
     * @return Returns true if the OBB file exists; false otherwise.
     */

    public static boolean isMainExpansionFileExists(Context context, long fileSize, int version) {
        // The file name is built from the version, so a file for another version counts as
        // missing. Passing false means a file of the wrong size is reported missing but not
        // deleted.
        String fileName = Helpers.getExpansionAPKFileName(context, true, version);
        return Helpers.doesFileExist(context, fileName, fileSize, false);
    }

    /**
     * Check the external storage for the existence of the patch OBB file. Uses {@code Helpers#doesFileExist(Context, String, long, boolean)}
     * to determine if the patch OBB file exists.
     *
     * @param context   The context used to query the file.
     * @param fileSize  The file size of the OBB file.
     * @param version   The version of the OBB file.
     * @return Returns true if the OBB file exists; false otherwise.
     */

    public static boolean isPatchExpansionFileExists(Context context, long fileSize, int version) {
        // Same as the main-file check, but builds the patch file name.
        String fileName = Helpers.getExpansionAPKFileName(context, false, version);
        return Helpers.doesFileExist(context, fileName, fileSize, false);
    }
}
