// Plain stand-in, kept in stubs/, for Google's APK expansion downloader library, which needs
// Google Play and cannot be had here. Its licence check always refuses.
package com.google.android.vending.expansion.downloader;

/** Bytes done against the overall total of the download. */
public class DownloadProgressInfo {

    public long mOverallTotal;
    public long mOverallProgress;

    public DownloadProgressInfo(long overallTotal, long overallProgress) {
        mOverallTotal = overallTotal;
        mOverallProgress = overallProgress;
    }
}
