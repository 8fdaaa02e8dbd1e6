package com.yy.sdk;

/**
 * All methods are native, so calling any of them before the backing native library is loaded
 * throws UnsatisfiedLinkError.
 */
public class AppModel {
    private static String TAG = "astroboy_APPMODEL";

    /**
     * set application's name
     * @param appName application's name
     */
    public static native void setAppName(final String appName);

    /**
     * set application's version
     * @param version application's version
     */
    public static native void setAppVersion(final String version);

    /**
     * set application's identifier
     * @param appId application's identifier
     */
    public static native void setAppIdentifier(final String appId);


    public static native void init();

    public static native void uninit();

}
