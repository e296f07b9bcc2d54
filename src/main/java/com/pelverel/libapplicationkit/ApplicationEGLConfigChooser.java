/*
 * Picks the EGL config for an OpenGL ES 2 surface from seven sizes the engine supplies: red,
 * green, blue, alpha, depth, stencil and sample count, at indices 0 to 6. The public chooser tries
 * a multisampled config when the sample count is positive, falls back to one without samples, and
 * throws when neither matches. The private chooser queries EGL twice and prefers a config whose
 * colour sizes match exactly.
 */
package com.pelverel.libapplicationkit;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Chooses an OpenGL ES 2 config with the sizes the engine asks for: red, green, blue, alpha,
 * depth, stencil and multisample samples, in that order. Without a multisampled config it takes
 * one without multisampling.
 */
public class ApplicationEGLConfigChooser implements GLSurfaceView.EGLConfigChooser {

    /**
     * Must hold at least seven entries; the constructor keeps the caller's array itself, so later
     * changes to it reach the chooser.
     */
    private final int[] _attrs;

    public ApplicationEGLConfigChooser(int[] attrs) {
        _attrs = attrs;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        EGLConfig config = null;
        // Example: {8, 8, 8, 8, 24, 8, 4} first asks for 4 samples with one sample buffer; if no
        // config has them, the second call asks for 0 samples and no sample buffer.
        if (_attrs[6] > 0) {
            config = chooseConfig(egl, display, _attrs[6]);
        }
        if (config == null) {
            config = chooseConfig(egl, display, 0);
        }
        if (config == null) {
            throw new IllegalArgumentException("No EGL config matches the engine's attributes");
        }
        return config;
    }

    private EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, int samples) {
        int[] spec = {
                EGL10.EGL_RED_SIZE, _attrs[0],
                EGL10.EGL_GREEN_SIZE, _attrs[1],
                EGL10.EGL_BLUE_SIZE, _attrs[2],
                EGL10.EGL_ALPHA_SIZE, _attrs[3],
                EGL10.EGL_DEPTH_SIZE, _attrs[4],
                EGL10.EGL_STENCIL_SIZE, _attrs[5],
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SAMPLE_BUFFERS, samples > 0 ? 1 : 0,
                EGL10.EGL_SAMPLES, samples,
                EGL10.EGL_NONE};
        int[] count = new int[1];
        // The first call passes a null array only to learn how many configs match; the second
        // fills an array of exactly that size.
        if (!egl.eglChooseConfig(display, spec, null, 0, count) || count[0] <= 0) {
            return null;
        }
        EGLConfig[] configs = new EGLConfig[count[0]];
        if (!egl.eglChooseConfig(display, spec, configs, configs.length, count)) {
            return null;
        }
        // EGL lists configs with at least the sizes asked; take the first with exactly the colour
        // sizes asked, else the first.
        for (int i = 0; i < count[0]; i++) {
            // A failed attribute query gives -1, which never equals a requested size, so that
            // config is passed over.
            if (configs[i] != null
                    && attribute(egl, display, configs[i], EGL10.EGL_RED_SIZE) == _attrs[0]
                    && attribute(egl, display, configs[i], EGL10.EGL_GREEN_SIZE) == _attrs[1]
                    && attribute(egl, display, configs[i], EGL10.EGL_BLUE_SIZE) == _attrs[2]
                    && attribute(egl, display, configs[i], EGL10.EGL_ALPHA_SIZE) == _attrs[3]) {
                return configs[i];
            }
        }
        return count[0] > 0 ? configs[0] : null;
    }

    private static int attribute(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
        int[] value = new int[1];
        return egl.eglGetConfigAttrib(display, config, attribute, value) ? value[0] : -1;
    }
}
