package com.pelverel.libapplicationkit;

/** Hands calls from the Java side (SDK callbacks) to the game engine. */
public class AndroidJavaBridge {

    private static final AndroidJavaBridge sInstance = new AndroidJavaBridge();

    private AndroidJavaBridge() {
    }

    public static AndroidJavaBridge getInstance() {
        return sInstance;
    }

    public void invoke(String method, Object... args) {
        nativeInvoke(method, args == null ? new Object[0] : args);
    }

    private static native void nativeInvoke(String method, Object[] args);
}
