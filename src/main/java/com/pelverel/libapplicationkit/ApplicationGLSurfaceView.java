package com.pelverel.libapplicationkit;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** The game's view: an OpenGL ES 2 surface drawn by ApplicationRenderer. */
public class ApplicationGLSurfaceView extends GLSurfaceView {

    private ApplicationEditBox _editText;

    public ApplicationGLSurfaceView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
    }

    /** Any EGL config chooser must be set before this. */
    public void setApplicationRenderer(ApplicationRenderer renderer) {
        setRenderer(renderer);
    }

    public void setApplicationEditText(ApplicationEditBox editText) {
        _editText = editText;
    }
}
