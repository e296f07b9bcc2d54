// Plain stand-in in stubs/ for the billing and sign-in SDK, which can't be had here.
// Only the login callback type the project's code sets.
package com.cyrorel;

public enum BillingLoginCallbackType {
    NORMAL
}
