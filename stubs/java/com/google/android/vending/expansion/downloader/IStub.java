// Plain stand-in, kept in stubs/, for Google's APK expansion downloader library, which needs
// Google Play and cannot be had here. Its licence check always refuses.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Messenger;

/** The client's end of the connection to the download service. */
public interface IStub {

    void connect(Context c);

    void disconnect(Context c);

    Messenger getMessenger();
}
