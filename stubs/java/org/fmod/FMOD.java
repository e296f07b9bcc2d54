// Plain stand-in, kept in stubs/, for the FMOD audio library's Java part, which cannot be had
// here. It only logs that it was started.
package org.fmod;

import android.content.Context;
import android.util.Log;

public class FMOD {

    private static final String TAG = "FMOD";

    public static void init(Context context) {
        Log.d(TAG, "init");
    }
}
