// Plain stand-in, kept in stubs/, for Google's APK expansion downloader library, which needs
// Google Play and cannot be had here. Its licence check always refuses.
package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

/**
 * Starts the download and makes the client's stub. Nothing is ever downloaded here, so a download
 * is always required, and a connected client is told the licence was refused.
 */
public class DownloaderClientMarshaller {

    public static final int NO_DOWNLOAD_REQUIRED = 0;
    public static final int LVL_CHECK_REQUIRED = 1;

    /** There is never a finished download, so the licence check is always still to do. */
    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient,
            Class<?> serviceClass) throws PackageManager.NameNotFoundException {
        return LVL_CHECK_REQUIRED;
    }

    public static IStub CreateStub(IDownloaderClient client, Class<?> downloaderService) {
        return new Stub(client);
    }

    /**
     * connect posts, on the main looper, onServiceConnected and then the state that follows the
     * refused licence check. disconnect drops whatever has not run yet.
     */
    private static class Stub implements IStub {

        private final IDownloaderClient mClient;
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final Messenger mClientMessenger = new Messenger(mHandler);
        private final Messenger mServiceMessenger = new Messenger(new Handler(Looper.getMainLooper()));
        private boolean mConnected;

        Stub(IDownloaderClient client) {
            mClient = client;
        }

        @Override
        public void connect(final Context c) {
            mConnected = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mConnected) {
                        mClient.onServiceConnected(mServiceMessenger);
                    }
                }
            });
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mConnected && !DownloaderService.isLicensed(c)) {
                        mClient.onDownloadStateChanged(IDownloaderClient.STATE_FAILED_UNLICENSED);
                    }
                }
            });
        }

        @Override
        public void disconnect(Context c) {
            mConnected = false;
            mHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public Messenger getMessenger() {
            return mClientMessenger;
        }
    }
}
