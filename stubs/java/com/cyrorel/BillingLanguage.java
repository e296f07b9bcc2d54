// Plain stand-in in stubs/ for the billing and sign-in SDK, which can't be had here.
// The languages the project's code picks from.
package com.cyrorel;

public enum BillingLanguage {
    DEFAULT,
    ENGLISH,
    CHINESE_SIMPLIFIED,
    CHINESE_TRADITIONAL,
    RUSSIAN,
    FRENCH,
    THAI,
    INDONESIAN,
    GERMAN
}
