/*
 * Requests a single runtime permission for an Activity and reports the outcome to one stored
 * listener. requestPermissions either succeeds at once or starts the system request. The hosting
 * Activity must forward its onRequestPermissionsResult here, and the listener is called only for
 * the write-storage request code.
 */
package com.tortetro.anysdk.third;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import snail.anysdk.utils.log.Logger;
import snail.anysdk.utils.log.LoggerFactory;

public class PermissionsManager {

    /**
     * One shared instance holds the listener field, so overlapping requests replace each other's
     * listener.
     */
    public static PermissionsManager instance = new PermissionsManager();

    private PermissionsManagerListener permissionsManagerListener;

    /**
     * Only results that carry this code reach the listener, so callers should pass it as
     * requestPermissionsRequestCode.
     */
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 0x00;

    /**
     * Hook Debug
     */
    private final static Logger _LOGGER = LoggerFactory.getLogger(PermissionsManager.class);

    private PermissionsManager() {
    }

    /**
     * Replaces any listener set by an earlier call. A permission already granted succeeds at once;
     * otherwise it is requested and the result comes through onRequestPermissionsResult.
     */
    public void requestPermissions(final Activity activity, final String permission, final int requestPermissionsRequestCode, final PermissionsManagerListener permissionsManagerListener) {
        this.permissionsManagerListener = permissionsManagerListener;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            permissionsManagerListener.success();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestPermissionsRequestCode);
        }
    }

    /**
     * Logs each permission with its grant result, indexing both arrays by the length of
     * permissions.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        _LOGGER.error("requestCode", requestCode);
        for (int position = 0; position < permissions.length; position++) {
            String permission = permissions[position];
            int grantResult = grantResults[position];
            _LOGGER.error("permissions" + position, permission);
            _LOGGER.error("grantResults" + position, grantResult);
        }

        // No callback at all is made when grantResults is empty, which Android delivers when the
        // request is interrupted, or when the request code differs. Only the first result decides
        // success, since one permission is requested at a time.
        if (grantResults != null && grantResults.length > 0
                && requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {

            if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionsManagerListener.success();

            } else {
                permissionsManagerListener.failed();
            }
        }
    }
}
