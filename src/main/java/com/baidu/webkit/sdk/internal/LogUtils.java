/*
 * Writes formatted messages and exceptions to the Android log, gated by a level threshold or by
 * the tag being loggable at DEBUG.
 */
package com.baidu.webkit.sdk.internal;

import android.util.Log;

/**
 * The SDK's log; messages are String.format patterns. Levels below GlobalConstants.LOG_LEVEL
 * are dropped.
 */
public class LogUtils {

    public static void i(String tag, String format, Object... args) {
        log(Log.INFO, tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        log(Log.ERROR, tag, format, args);
    }

    public static void dumpException(Throwable t) {
        // Exceptions are logged at WARN under the fixed tag webkit, whatever tag the caller uses
        // elsewhere.
        if (Log.WARN >= GlobalConstants.LOG_LEVEL || Log.isLoggable("webkit", Log.DEBUG)) {
            Log.w("webkit", t);
        }
    }

    private static void log(int level, String tag, String format, Object... args) {
        if (level < GlobalConstants.LOG_LEVEL && !Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }
        // Without args the pattern is printed as it is, so a stray % needs no escaping in that
        // case.
        String msg = args == null || args.length == 0 ? format : String.format(format, args);
        Log.println(level, tag, msg);
    }
}
