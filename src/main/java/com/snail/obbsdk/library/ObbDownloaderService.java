package com.snail.obbsdk.library;

import com.google.android.vending.expansion.downloader.DownloaderService;

/**
 * The app's expansion file download service. ObbDownloadActivity sets the licence public key
 * before the download starts; the service would hand it to the licence check.
 */
public class ObbDownloaderService extends DownloaderService {

    private static String sPublicKey;

    public static void setPublicKey(String publicKey) {
        sPublicKey = publicKey;
    }
}
