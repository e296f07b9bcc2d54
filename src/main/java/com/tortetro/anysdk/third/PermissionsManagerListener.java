package com.tortetro.anysdk.third;

/**
 * The result of PermissionsManager.requestPermissions.
 */
public interface PermissionsManagerListener {
    void success();

    void failed();
}
