/*
 * Declares a single-method callback through which implementers receive one String value and return
 * nothing.
 */
package com.snail.mobilesdk.platform;

/**
 * 用于接收PasteBoard拉取到的字符串。
 */

public interface PastPadListener {
    void onPullPastPadString(String str);
}
