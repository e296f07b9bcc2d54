/*
 * Static bridge that native code and the activity use to reach Android services. init, called from
 * ApplicationActivity.onCreate, stores the activity and caches the writable directory, expansion
 * file path, package name, asset manager, accelerometer, APK path and screen brightness settings.
 * The getters return those cached values, so before init they return null. Calls that need the GL
 * thread or the screen flag cast _activity to ApplicationActivity. onResume and onPause, driven by
 * the activity's onStart and onStop, switch the accelerometer only after enableAccelerometer has
 * turned it on.
 */
package com.pelverel.libapplicationkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.snail.mobilesdk.platform.MobileSDKUtil;

import java.io.File;
import java.util.Locale;

public class ApplicationAdapter {

    private static Activity _activity = null;

    private static String _filesDirectory;

    private static String _packageName;

    private static AssetManager _assetManager = null;

    private static Accelerometer _accelerometer = null;

    /**
     * Remembers the request so that onResume and onPause can restore it.
     */
    private static boolean _accelerometerEnabled = false;

    private static final String EXP_PATH = "/Android/obb/";

    private static String _expansionFilePath = null;

    private static final String EXP_MAIN = "/main.";

    private static final String EXP_OBB = ".obb";

    private static String _apkPath;

    private static int _screenBrightnessMode;
    private static int _screenBrightnessValue;

    /**
     * Example: package "a.b" with versionCode 7 gives "<external
     * storage>/Android/obb/a.b/main.7.a.b.obb". If the version lookup fails, -1 is used, giving
     * "main.-1.a.b.obb".
     */
    private static String assembleExpansionFilePath(Activity activity){

        String packageName = activity.getApplicationInfo().packageName;
        PackageManager packageManager = activity.getPackageManager();
        int version = -1;
        try {
            version = packageManager.getPackageInfo(activity.getPackageName(),0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String obbPath =  Environment.getExternalStorageDirectory().getPath()+ EXP_PATH + packageName
                + EXP_MAIN + version + "." + packageName + EXP_OBB;

        Log.d("ApplicationAdapter" , "============= obb packagesystem path "+obbPath);
        return obbPath;
    }

    /**
     * Returns true when the path already exists or mkdirs succeeds, and false only when creation
     * fails. An existing plain file also counts as present.
     */
    public static boolean createFolderIfNotExists(String path){
        boolean ret = true;
        File file = new File(path);
        if(!file.exists()) {
            if(!file.mkdirs()) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Needs init to have been called with an ApplicationActivity.
     */
    public static void runOnGLThread(Runnable r) {
        ((ApplicationActivity)_activity).runOnGLThread(r);
    }

    public static void init(Activity activity) {
        _activity = activity;
        ApplicationInfo ai = activity.getApplicationInfo();

        // Prefers app-specific external storage. When that is unavailable, it falls back to
        // "snailfiles" under the internal files directory.
        if( activity.getExternalFilesDir(null) != null ){
            _filesDirectory = activity.getExternalFilesDir(null).getAbsolutePath();
        }else{
            _filesDirectory = activity.getFilesDir().getAbsolutePath() + "/snailfiles";
        }

        _expansionFilePath = assembleExpansionFilePath(activity);

        _packageName = ai.packageName;
        _assetManager = activity.getAssets();

        _accelerometer = new Accelerometer(activity);

        _apkPath = ai.sourceDir;
        
        try {
            /**
             _screenBrightnessMode ==0：手动模式
             _screenBrightnessMode ==1：自动模式
             */
            _screenBrightnessMode = Settings.System.getInt(_activity.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE);
            // Reached only when the mode read succeeded. A missing setting leaves the remaining
            // field at its default of 0.
            _screenBrightnessValue = Settings.System.getInt(_activity.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

    }

    public static Activity getActivity() {
        return _activity;
    }

    public static void end() {

    }

    public static String getWritablePath() {
        return _filesDirectory;
    }

    public static String getExpansionPath(){
        return _expansionFilePath;
    }

    public static String getPackageName() {
        return _packageName;
    }

    public static String getApkPath() {
        return _apkPath;
    }

    /**
     * On API 29 (Q) and later, this is the app-specific external directory. Earlier, it is a
     * folder named after the package at the external storage root. File.getPath drops the trailing
     * slash so the final "/" appears once, e.g. "/sdcard/" + "a.b" + "/" becomes "/sdcard/a.b/".
     */
    public static String getPersistentStoragePath() {
        String path = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){

            path =  _activity.getExternalFilesDir(null).getAbsolutePath();
        }else{
            path = Environment.getExternalStorageDirectory().getPath() + "/";
            path += _packageName;
            path += "/";
            File file = new File(path);
            path = file.getPath();
        }

        path += "/";
        Log.d("ApplicationAdapter" , "==================getPersistentStoragePath "+path);



        return path;
    }

    public static AssetManager getAssetManager() {
        return _assetManager;
    }

    public static String getCurrentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Also sets the flag that onResume checks, so the sensor comes back after the activity
     * restarts.
     */
    public static void enableAccelerometer() {
        _accelerometerEnabled = true;
        _accelerometer.enable();
    }

    public static void setAccelerometerInterval(float interval) {
        _accelerometer.setInterval(interval);
    }

    public static void disableAccelerometer() {
        _accelerometerEnabled = false;
        _accelerometer.disable();
    }

    public static void setKeepScreenOn(boolean value) {
        ((ApplicationActivity)_activity).setKeepScreenOn(value);
    }

    public static void setAnimationInterval(final float interval) {
        ApplicationRenderer.setAnimationInterval(interval);
    }

    public static void onEnterForeground() {

    }

    public static void onEnterBackground() {

    }

    /**
     * Returns true only when startActivity returns normally. A malformed URL or no matching app is
     * swallowed and gives false.
     */
    public static boolean openURL(String url) {
        boolean ret = false;

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            _activity.startActivity(intent);
            ret = true;
        } catch (Exception e) {
            // nothing
        }

        return ret;
    }

    /**
     * Kills the process; System.exit runs only if the kill has not already ended it.
     */
    public static void terminateProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public static void setScreenBrightness(float value, boolean manual) {

    }

    /**
     * Scales density by DENSITY_DEFAULT (160) and truncates, e.g. 2.625 gives 420. Returns -1 when
     * no activity, window manager or display is available.
     */
    public static int getDPI() {
        if (_activity != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = _activity.getWindowManager();
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    display.getMetrics(metrics);
                    metrics.density *= DisplayMetrics.DENSITY_DEFAULT;
                    return (int) (metrics.density);
                }
            }
        }
        return -1;
    }

    /**
     * Called from ApplicationActivity.onStart, and pairs with onPause, which is called from
     * onStop.
     */
    public static void onResume() {
        if (_accelerometerEnabled) {
            _accelerometer.enable();
        }
    }

    public static void onPause() {
        if (_accelerometerEnabled) {
            _accelerometer.disable();
        }
    }

    /**
     * Both buttons only dismiss the dialog, so the caller gets no result.
     */
    public static void messageBox(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * String values are returned as they are and Integer values as text, e.g. 5 becomes "5". A
     * missing key, another value type or any exception gives "".
     */
    public static String getMetaData(String metaDataName) {
        String metaDataValue = "";
        try {
            Object metaDataObj = _activity.getPackageManager().getApplicationInfo(_activity.getPackageName(), PackageManager.GET_META_DATA).metaData.get(metaDataName);
            if (metaDataObj instanceof String) {
                metaDataValue = (String) metaDataObj;
            } else if (metaDataObj instanceof Integer) {
                metaDataValue = metaDataObj.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return metaDataValue;
    }

    /**
     * A missing OVERSEA_VERSION reads as "" and takes the single-argument branch. Whether
     * "<writable>/debug" exists picks the boolean passed to MobileSDKUtil.init. Always returns
     * true.
     */
    public static boolean initSDKs(String obb) {
        String writablePath = getWritablePath();
        String debugPath = writablePath + "/debug";
        String overseaVersion = getMetaData("OVERSEA_VERSION");
        if (!overseaVersion.equals("true")) {
            MobileSDKUtil.dataCollectInit(obb);
        } else {
            MobileSDKUtil.dataCollectInit(obb, true);
        }
        if (FileUtils.isFileExist(debugPath)) {
            MobileSDKUtil.init("", 2, true, getActivity());
        } else {
            MobileSDKUtil.init("", 2, false, getActivity());
        }
        SnailAnySDKKit.init((ApplicationActivity) getActivity());
        return true;
    }

    /**
     * Implemented in native code, so it can only be called once the native libraries are loaded.
     */
    public native static void nativeSetContext(final Context context, final AssetManager assets);

}
