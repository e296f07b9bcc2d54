// Plain stand-in, kept in stubs/, for Google's APK expansion downloader library, which needs
// Google Play and cannot be had here. Its licence check always refuses.
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

/** What a download client is told: the connection, state changes and progress. */
public interface IDownloaderClient {

    int STATE_IDLE = 1;
    int STATE_FETCHING_URL = 2;
    int STATE_CONNECTING = 3;
    int STATE_DOWNLOADING = 4;
    int STATE_COMPLETED = 5;
    int STATE_PAUSED_NEED_CELLULAR_PERMISSION = 6;
    int STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION = 7;
    int STATE_PAUSED_WIFI_DISABLED = 8;
    int STATE_PAUSED_BY_REQUEST = 9;
    int STATE_PAUSED_ROAMING = 10;
    int STATE_PAUSED_SDCARD_UNAVAILABLE = 11;
    int STATE_FAILED_UNLICENSED = 12;
    int STATE_FAILED_FETCHING_URL = 13;
    int STATE_FAILED_SDCARD_FULL = 14;
    int STATE_FAILED_CANCELED = 15;
    int STATE_FAILED = 16;

    void onServiceConnected(Messenger m);

    void onDownloadStateChanged(int newState);

    void onDownloadProgress(DownloadProgressInfo progress);
}
