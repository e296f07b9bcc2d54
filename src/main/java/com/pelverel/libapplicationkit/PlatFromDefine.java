/*
 * Holds app-wide static settings: the Context stored by Init, the language list, a temporary
 * server ID, and debug and SDK-open flags, each read and written through static getters and
 * setters. Init must run before getContext or getPackageName, because getPackageName reads the
 * package name from the stored context's application info.
 */
package com.pelverel.libapplicationkit;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * Android平台 入口信息
 */
public class PlatFromDefine {

    private static String _packageName;

    /**
     * Set only by Init, so getPackageName throws NullPointerException if it is called before Init.
     */
    private static Context _gameBaseContext;

    private static boolean _suBaoSDKIsOpend;

    /**
     * One map per language, the same shape as the lists SnailLanguage and SnailAlertDialog read
     * through their language_prefix, language_package and language_header keys.
     */
    private static List<HashMap<String, String>> localLanguages;

    public static List<HashMap<String, String>> getLocalLanguages() {
        return localLanguages;
    }

    public static void setLocalLanguages(List<HashMap<String, String>> localLanguages) {
        PlatFromDefine.localLanguages = localLanguages;
    }

    private static boolean _platformIsdebug;

    /**
     * Starts as an empty string rather than null, so the getter returns "" until
     * setStrTempServerID is called.
     */
    private static String strTempServerID = "";

    public PlatFromDefine() {
    }

    public static void Init(Context context) {
        _gameBaseContext = context;
    }

    public static Context getContext() {
        return _gameBaseContext;
    }

    public static String getStrTempServerID() {
        return strTempServerID;
    }

    public static void setStrTempServerID(String serverId) {
        strTempServerID = serverId;
    }

    public static String getPackageName() {
        return getContext().getApplicationInfo().packageName;
    }

    /**
     * 获取包名
     *
     * @return 包名
     */
    public String get_packageName() {
        return _packageName;
    }

    public static boolean getPlatformIsdebug() {
        return _platformIsdebug;
    }

    public static void setPlatformIsdebug(boolean platformIsdebug) {
        _platformIsdebug = platformIsdebug;
    }

    public static boolean is_suBaoSDKIsOpend() {
        return _suBaoSDKIsOpend;
    }

    public static void set_suBaoSDKIsOpend(boolean opened) {
        _suBaoSDKIsOpend = opened;
    }
}
