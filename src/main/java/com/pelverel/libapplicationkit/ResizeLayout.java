package com.pelverel.libapplicationkit;

import android.content.Context;
import android.widget.FrameLayout;

/** The layout that holds the game's views. */
public class ResizeLayout extends FrameLayout {

    public ResizeLayout(Context context) {
        super(context);
    }
}
