// Plain stand-in in stubs/ for the Facebook share SDK, which can't be had here.
// Only the share result type the project's callback receives.
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
