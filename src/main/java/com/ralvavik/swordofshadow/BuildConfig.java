package com.ralvavik.swordofshadow;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ralvavik.swordofshadow";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "obb";
    public static final int VERSION_CODE = 117;
    public static final String VERSION_NAME = "19.0.0";
}
