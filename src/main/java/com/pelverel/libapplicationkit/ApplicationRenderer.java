package com.pelverel.libapplicationkit;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/** Hands the surface and each frame to the engine, one frame per animation interval at most. */
public class ApplicationRenderer implements GLSurfaceView.Renderer {

    private static final long NANOSECONDS_PER_SECOND = 1000000000L;
    private static final long NANOSECONDS_PER_MILLISECOND = 1000000L;

    private static volatile long sAnimationInterval = NANOSECONDS_PER_SECOND / 60;

    private long _lastFrameNanos;

    /** Time between frames in seconds. */
    public static void setAnimationInterval(float interval) {
        sAnimationInterval = (long) (interval * NANOSECONDS_PER_SECOND);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The size of the surface just made current on this thread.
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetCurrentDisplay();
        EGLSurface surface = egl.eglGetCurrentSurface(EGL10.EGL_DRAW);
        int[] width = new int[1];
        int[] height = new int[1];
        egl.eglQuerySurface(display, surface, EGL10.EGL_WIDTH, width);
        egl.eglQuerySurface(display, surface, EGL10.EGL_HEIGHT, height);
        nativeInit(width[0], height[0]);
        _lastFrameNanos = System.nanoTime();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        nativeOnSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Sleeps what is left of the interval since the last frame began.
        long rest = sAnimationInterval - (System.nanoTime() - _lastFrameNanos);
        if (rest > 0) {
            try {
                Thread.sleep(rest / NANOSECONDS_PER_MILLISECOND, (int) (rest % NANOSECONDS_PER_MILLISECOND));
            } catch (InterruptedException e) {
                // The frame is drawn now.
            }
        }
        _lastFrameNanos = System.nanoTime();
        nativeRender();
    }

    private static native void nativeInit(int width, int height);

    private static native void nativeOnSurfaceChanged(int width, int height);

    private static native void nativeRender();
}
