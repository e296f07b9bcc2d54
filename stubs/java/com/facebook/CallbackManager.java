// Plain stand-in in stubs/ for the Facebook SDK, which can't be had here.
// The created manager only logs activity results and never handles one (returns false).
package com.facebook;

import android.content.Intent;
import android.util.Log;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        private static final String TAG = "CallbackManager";

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    Log.d(TAG, "onActivityResult(" + requestCode + ", " + resultCode + ", " + data + ")");
                    return false;
                }
            };
        }
    }
}
