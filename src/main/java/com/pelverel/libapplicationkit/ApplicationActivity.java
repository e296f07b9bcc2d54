/*
 * Base activity that hosts a GL surface and ties the Android lifecycle to native code and the SDK
 * wrappers. onCreate runs a fixed order: window flags, ApplicationAdapter.init, the overridable
 * library-loading hook, an optional language setup, SDK and FMOD init, then the native GL context
 * attributes that onCreateView needs, and finally init to build the views. Most lifecycle
 * callbacks are forwarded to SnailAnySDKActivityWrapper, while onStart and onStop also resume and
 * pause the accelerometer and the GL surface. For one channel, a phone-state listener reuses
 * onStop and onStart to pause during a ringing call, sharing _isStarted and _phoneRinging with
 * them.
 */
package com.pelverel.libapplicationkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.snail.mobilesdk.helper.SnailUtil;
import com.snail.mobilesdk.platform.MobileSDKUtil;
import com.tortetro.joinutil.SnailAnySDKActivityWrapper;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.fmod.FMOD;

public abstract class ApplicationActivity extends Activity {

    private static final String TAG = ApplicationActivity.class.getSimpleName();

    private static final String CHANNEL_NAME_KOREA_GOOGLE = "android_overseas_hanguo";
    private static final String CHANNEL_NAME_KOREA_ONE = "android_overseas_hanguo_one";

    /**
     * Last created instance, set in onCreate. getContext and the GL view's focus listener read it.
     */
    private static ApplicationActivity _activityContext = null;
    private ApplicationGLSurfaceView _GLSurfaceView = null;
    private ApplicationEditBoxHelper _editBoxHelper = null;
    /**
     * Attributes returned by native code in onCreate. onCreateView reads index 3, so this must be
     * filled before init runs.
     */
    private int[] _GLContextAttrs = null;

    private boolean _hasFocus = false;

    protected ResizeLayout _frameLayout = null;

    public ApplicationGLSurfaceView getGLSurfaceView(){
        return _GLSurfaceView ;
    }

    public static Context getContext() {
        return _activityContext;
    }

    /**
     * Can be reached from other threads through ApplicationAdapter.setKeepScreenOn, so the view
     * change is posted to the UI thread. Needs init to have created the surface view.
     */
    public void setKeepScreenOn(final boolean newValue) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _GLSurfaceView.setKeepScreenOn(newValue);
            }
        });
    }

    /**
     * The default hook loads the library named by the "android.app.lib_name" meta-data. Any
     * failure, including absent meta-data, is only printed, and onCreate goes on.
     */
    protected void onLoadNativeLibraries(){
        ApplicationInfo ai = null;
        try{
            ai = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String libName = bundle.getString("android.app.lib_name");
            System.loadLibrary(libName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands r to the surface view's event queue, so it is valid only after init.
     */
    public void runOnGLThread(Runnable r) {
        _GLSurfaceView.queueEvent(r);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AndroidUtils.hideNavbar(this);
        // From here on, getContext returns this instance.
        _activityContext = this;
        ApplicationAdapter.init(this);

        // Comes after ApplicationAdapter.init, so an override can use the writable path, and
        // before every native call below.
        onLoadNativeLibraries();

        try {
            // The language setup runs only for the channel "android_overseas_en". A failed package
            // lookup is only printed.
            String channelName = getMetaData("SNAIL_CHANNEL_NAME");
            if ( "android_overseas_en".equals(channelName)) {
                setLanguage(ApplicationAdapter.getWritablePath());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SnailAnySDKKit.init(this);
        // 整合SDK初始化
        MobileSDKUtil.init("", 2, true, this);

        // A native method, so it needs the libraries loaded above.
        ApplicationAdapter.nativeSetContext(this, ApplicationAdapter.getAssetManager());

        FMOD.init(this);

        // Fetched before init because onCreateView reads it.
        _GLContextAttrs = nativeGetGLContextAttrs();
        init();

        // Built after init, which creates the _frameLayout it receives.
        if (_editBoxHelper == null) {
            _editBoxHelper = new ApplicationEditBoxHelper(_frameLayout);
        }
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks the activity as on screen, which the phone listener checks.
        _isStarted = true;
        SnailAnySDKActivityWrapper.getInstance().callOnStartFunction(this);
        ApplicationAdapter.onResume();
        // While the phone rings, the surface stays paused. The listener calls onStart again when
        // the call goes idle.
        if (_GLSurfaceView != null && !_phoneRinging) {
            _GLSurfaceView.onResume();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SnailAnySDKActivityWrapper.getInstance().callOnRestartFunction(this);
    }

    @Override
    protected void onResume() {
        Logger.d(TAG, "onResume()");
        super.onResume();
        SnailAnySDKActivityWrapper.getInstance().callOnResumeFunction(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Logger.d(TAG, "onWindowFocusChanged() _hasFocus=" + hasFocus);
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            AndroidUtils.hideNavbar(this);
        }
    }

    @Override
    protected void onPause() {
        Logger.d(TAG, "onPause()");
        super.onPause();
        SnailAnySDKActivityWrapper.getInstance().callOnPauseFunction(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared here. The ringing branch sets it back so that the idle branch can restart.
        _isStarted = false;
        SnailAnySDKActivityWrapper.getInstance().callOnStopFunction(this);
        ApplicationAdapter.onPause();
        if (_GLSurfaceView != null) {
            _GLSurfaceView.onPause();
        }
    }

    @Override
    protected void onDestroy()
    {
        SnailAnySDKActivityWrapper.getInstance().callOnDestroyFunction(this);
        super.onDestroy();
        // Ends the app's own process after the wrapper and the framework teardown, so static state
        // such as _activityContext and the native state do not outlive this activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult( requestCode,resultCode,data);
        SnailAnySDKActivityWrapper.getInstance().callOnActivityResultFunction(this, requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SnailAnySDKActivityWrapper.getInstance().callOnSaveInstanceState(this, outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SnailAnySDKActivityWrapper.getInstance().callonConfigurationChanged(this, newConfig);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SnailAnySDKActivityWrapper.getInstance().callOnNewIntentFunction(this, intent);
    }

    /**
     * Builds the views: a full-width edit box is added first, then the GL surface is added after
     * it in the same ResizeLayout, and the layout becomes the content view.
     */
    public void init() {
        ViewGroup.LayoutParams frameLayoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        _frameLayout = new ResizeLayout(this);
        _frameLayout.setLayoutParams(frameLayoutParams);

        ViewGroup.LayoutParams editTextLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ApplicationEditBox editText = new ApplicationEditBox(this);
        editText.setLayoutParams(editTextLayoutParams);
        _frameLayout.addView(editText);

        _GLSurfaceView = onCreateView();
        _GLSurfaceView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    AndroidUtils.hideNavbar(_activityContext);
                }
            }
        });
        _frameLayout.addView(_GLSurfaceView);
        // On an emulator, a fixed-size config chooser replaces the one onCreateView set, because
        // this call comes later.
        if (isAndroidEmulator()){
            _GLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        }
        _GLSurfaceView.setApplicationRenderer(new ApplicationRenderer());
        _GLSurfaceView.setApplicationEditText(editText);
        setContentView(_frameLayout);

        /**
         * 适配韩国电话状态
         */
        if (isChannelName(CHANNEL_NAME_KOREA_ONE)) {
            // Reached only for CHANNEL_NAME_KOREA_ONE, so other channels never pause on calls.
            TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Pauses while the phone rings and resumes when the line goes idle, but only if the activity
     * was on screen. OFFHOOK changes nothing, so _phoneRinging stays true through the call until
     * IDLE.
     */
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:  // 电话空闲
                    // Cleared before onStart, whose check would otherwise keep the surface paused.
                    _phoneRinging = false;
                    // Only a game on screen stops and starts itself for a call; a stopped one
                    // starts again at its own onStart.
                    if (_isStarted) {
                        onStart();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:   // 通话状态
                    break;
                case TelephonyManager.CALL_STATE_RINGING:   // 响铃
                    _phoneRinging = true;
                    if (_isStarted) {
                        // onStop pauses the wrapper, the accelerometer and the GL surface, but it
                        // also clears _isStarted, hence the reset below.
                        onStop();
                        _isStarted = true; // still on screen
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Static, so it is shared by all instances; onStart reads it.
     */
    private static boolean _phoneRinging = false;
    private boolean _isStarted = false;

    /**
     * A positive attribute at index 3 makes the surface format translucent. The chooser receives
     * the full attribute array.
     */
    public ApplicationGLSurfaceView onCreateView() {
        ApplicationGLSurfaceView glSurfaceView = new ApplicationGLSurfaceView(this);

        if (_GLContextAttrs[3] > 0) {
            glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }

        ApplicationEGLConfigChooser chooser = new ApplicationEGLConfigChooser(_GLContextAttrs);

        glSurfaceView.setEGLConfigChooser(chooser);
        return glSurfaceView;
    }

    /**
     * A product of exactly "sdk", or one containing "_sdk" or "sdk_" such as "sdk_gphone_x86",
     * counts as an emulator. A null product counts as a device.
     */
    private static final boolean isAndroidEmulator() {
        String model = Build.MODEL;
        Logger.d(TAG, "model=" + model);
        String product = Build.PRODUCT;
        Logger.d(TAG, "product=" + product);
        boolean isEmulator = false;
        if (product != null) {
            isEmulator = product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_");
        }
        Logger.d(TAG, "isEmulator=" + isEmulator);
        return isEmulator;
    }

    /**
     * Maps the saved language key to the code SnailUtil takes. An unknown key, and "en" itself,
     * fall back to "en".
     */
    private void updateLanguage(String lang) {
        String sdkLanguage;
        switch (lang) {
            // 俄语
            case "russian":
                sdkLanguage = "ru";
                break;
            // 德语
            case "german":
                sdkLanguage = "de";
                break;
            // 泰语
            case "thai":
                sdkLanguage = "th";
                break;
            // 印尼
            case "indonesia":
                sdkLanguage = "id";
                break;
            // 繁体中文
            case "chineset":
                sdkLanguage = "zh_TW";
                break;
            // 简体中文
            case "chineses":
                sdkLanguage = "zh_CN";
                break;
            // 法语
            case "french":
                sdkLanguage = "fr";
                break;
            default:
                sdkLanguage = "en";
        }
        SnailUtil.setSelectedLanguage(sdkLanguage);
    }

    /**
     * Reads the language list from config.ini under the writable path. When that file gives no
     * system count, the same name is read again with the reader's flag set to true.
     */
    private void setLanguage(String writablePath) {
        String iniPath = writablePath + File.separator + "config.ini";
        IniReader iniReader = new IniReader(this, iniPath, false);
        String languageCount = iniReader.getValue("system", "count");
        if (languageCount != null) {
            int count = Integer.parseInt(languageCount);
            List<HashMap<String, String>> list = iniReader.getListValues("system", count);
            PlatFromDefine.setLocalLanguages(list);
            // The device locale is consulted only while no languageIndex has been saved. After
            // that, the saved choice wins.
            if (!SharedPrefsUtil.contains(this, "languageIndex")) {
                SnailLanguage.getLocal(this, PlatFromDefine.getLocalLanguages());
            }
        } else {
            iniPath = "config.ini";
            iniReader = new IniReader(this, iniPath, true);
            languageCount = iniReader.getValue("system", "count");
            if (languageCount != null) {
                int count = Integer.parseInt(languageCount);
                List<HashMap<String, String>> list = iniReader.getListValues("system", count);
                PlatFromDefine.setLocalLanguages(list);
                if (!SharedPrefsUtil.contains(this, "languageIndex")) {
                    SnailLanguage.getLocal(this, PlatFromDefine.getLocalLanguages());
                }
            }
        }
        // Whichever branch ran, the saved languageIndex (default "en") is what reaches the SDK.
        String savedLanguage = SharedPrefsUtil.getValue(this, "languageIndex", "en");
        updateLanguage(savedLanguage);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /**
         * 韩国Google权限适配
         */
        if (isChannelName(CHANNEL_NAME_KOREA_GOOGLE) || isChannelName(CHANNEL_NAME_KOREA_ONE)) {
            // Forwarded only for the two channel constants.
            SnailAnySDKActivityWrapper.getInstance().callOnRequestPermissionsResult(this, requestCode,permissions, grantResults);
        }
    }

    /**
     * Returns false when the meta-data is absent, does not match, or the lookup throws.
     */
    private boolean isChannelName(String channelName) {
        try {
            String channel = getMetaData("SNAIL_CHANNEL_NAME");
            if (channel != null && channelName.equals(channel)) {
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Returns null when the key is absent, and throws when the package lookup fails.
     */
    private String getMetaData(String key) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = getPackageManager();
        Bundle bundle = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
        String value = bundle.getString(key);
        Log.d(TAG, " msg == " + value);
        return value;
    }

    /**
     * Implemented in native code, so it is callable only after the libraries are loaded.
     */
    private static native int[] nativeGetGLContextAttrs();
}
