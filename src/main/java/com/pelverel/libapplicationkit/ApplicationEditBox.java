package com.pelverel.libapplicationkit;

import android.content.Context;
import android.widget.EditText;

/** The text input the engine uses; it lies under the game view. */
public class ApplicationEditBox extends EditText {

    public ApplicationEditBox(Context context) {
        super(context);
    }
}
