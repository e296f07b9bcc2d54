// Plain stand-in, kept in stubs/, for Google's APK expansion downloader library, which needs
// Google Play and cannot be had here. Its licence check always refuses.
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

/** Makes the client's proxy for the service; the proxy only keeps what it is given. */
public class DownloaderServiceMarshaller {

    public static IDownloaderService CreateProxy(Messenger serviceMessenger) {
        return new Proxy(serviceMessenger);
    }

    private static class Proxy implements IDownloaderService {

        private final Messenger mServiceMessenger;
        private Messenger mClientMessenger;
        private int mFlags;

        Proxy(Messenger serviceMessenger) {
            mServiceMessenger = serviceMessenger;
        }

        @Override
        public void onClientUpdated(Messenger clientMessenger) {
            mClientMessenger = clientMessenger;
        }

        @Override
        public void setDownloadFlags(int flags) {
            mFlags = flags;
        }
    }
}
