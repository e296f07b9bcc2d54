// Plain stand-in, kept in stubs/, for Google's APK expansion downloader library, which needs
// Google Play and cannot be had here. Its licence check always refuses.
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

/** The client's handle on the download service. */
public interface IDownloaderService {

    int FLAGS_DOWNLOAD_OVER_CELLULAR = 1;

    void onClientUpdated(Messenger clientMessenger);

    void setDownloadFlags(int flags);
}
