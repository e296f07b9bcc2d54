// Plain stand-in in stubs/ for the billing and sign-in SDK, which can't be had here.
// The handler a BillingCallback hands each result to.
package com.cyrorel;

public interface BillingCallbackResult {
    void onResult(int resultCode, String action, String[] args);
}
