/*
 * Reports the device's API level and logs calls to SDK methods that the running platform cannot
 * serve.
 */
package com.baidu.webkit.sdk.internal;

import android.os.Build;

/**
 * The platform's API level, and the report of a call the platform cannot serve.
 */
public class VersionUtils {

    public static int getCurrentVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** Logs which SDK method was called that this platform version does not support. */
    public static void reportMethodNotSupport() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // Element 0 is this method, so element 1 names the caller, which is logged as
        // class.method; an empty trace logs ?.
        String caller = stack.length > 1 ? stack[1].getClassName() + "." + stack[1].getMethodName() : "?";
        LogUtils.e("VersionUtils", "%s is not supported on API level %d", caller, getCurrentVersion());
    }
}
