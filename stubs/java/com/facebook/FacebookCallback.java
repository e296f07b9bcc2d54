// Plain stand-in in stubs/ for the Facebook SDK, which can't be had here.
// The callback the project's code registers on the share and invite dialogs.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
