/*
 * Wraps the native "signurl" library, which is loaded once when the class initializes, behind
 * static Java entry points. signURL hands the host and path to the native HmacDataFromJNI, and
 * getVersion forwards to the native GetVersionCode. callCommand returns an empty string and does
 * no native work.
 */
package com.baidu.cloudtv.signurl;

import android.content.Context;

import java.util.Map;

public class SignURL {

    private static native int GetVersionCode(Context con);

    /**
     * signURL
     *
     * @return signed string computed by the native library
     */
    public static String signURL(Context con, String host, String path) {
        // Passing the application context means the native side never holds the caller's own,
        // possibly shorter-lived, context.
        return HmacDataFromJNI(con.getApplicationContext(), host, path);
    }

    private static native String HmacDataFromJNI(Context con, String host, String path);

    /**
     * getVersion
     *
     * @return int
     */
    public static int getVersion(Context con) {
        return GetVersionCode(con);
    }

    /**
     * callCommand
     *
     * @return String
     */
    public static String callCommand(Context con, long time, long size, Map<String, String> params, boolean prod) {
        return "";
    }

    private native String stringFromJNI();

    static {
        System.loadLibrary("signurl");
    }
}
