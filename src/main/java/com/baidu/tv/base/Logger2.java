/*
 * Static wrappers over android.util.Log; calls without a tag argument log under TAG.
 */
package com.baidu.tv.base;

import android.util.Log;

/**
 * The app's log, to logcat.
 */
public class Logger2 {

    static final String TAG = "BaiduTV";

    public static void d(Object msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
