// Plain stand-in in stubs/ for the Facebook SDK, which can't be had here.
// The error the stand-in dialogs report to their FacebookCallback.
package com.facebook;

public class FacebookException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public FacebookException(String message) {
        super(message);
    }
}
