/*
 * Thin wrappers over android.util.Log. They build the message with String.format only when
 * arguments are given, so a bad pattern or a missing argument never makes a log call throw. The
 * class also has a tag builder and a call-stack dump.
 */
package com.baidu.tv.player.library.vlc.impl.utils;

import android.os.Bundle;
import android.util.Log;

/**
 * Logcat helpers of the video core: messages are String.format patterns with their arguments.
 */
public class LogUtils {

    private static final String PREFIX = "tvplayer_";

    public static String makeLogTag(Class<?> cls) {
        // For example, WheelView gives "tvplayer_WheelView".
        return PREFIX + cls.getSimpleName();
    }

    private static String format(String fmt, Object... args) {
        if (fmt == null) {
            return "null";
        }
        // Without arguments, fmt is logged as it is, so a literal '%' is harmless here.
        if (args == null || args.length == 0) {
            return fmt;
        }
        try {
            return String.format(fmt, args);
        } catch (RuntimeException e) {
            // A pattern that does not match its arguments throws an IllegalFormatException, which
            // is a RuntimeException; the raw pattern is logged instead.
            return fmt;
        }
    }

    public static void v(String tag, String fmt, Object... args) {
        Log.v(tag, format(fmt, args));
    }

    public static void d(String tag, String fmt, Object... args) {
        Log.d(tag, format(fmt, args));
    }

    /** Logs msg followed by every key=value of the bundle. */
    public static void d(String tag, Bundle bundle, String msg) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Values pass through String.valueOf, so a null value prints as "null".
                sb.append(' ').append(key).append('=').append(bundle.get(key));
            }
        }
        Log.d(tag, sb.toString());
    }

    public static void i(String tag, String fmt, Object... args) {
        Log.i(tag, format(fmt, args));
    }

    public static void e(String tag, String fmt, Object... args) {
        Log.e(tag, format(fmt, args));
    }

    public static void e(String tag, Throwable tr, String fmt, Object... args) {
        Log.e(tag, format(fmt, args), tr);
    }

    /** The current call stack, one frame a line, without this method's own frames. */
    public static String printCallStack() {
        StringBuilder sb = new StringBuilder("call stack:");
        StackTraceElement[] frames = new Throwable().getStackTrace();
        // Frame 0 is printCallStack itself, so the first line shown is its caller.
        for (int i = 1; i < frames.length; i++) {
            sb.append("\n\tat ").append(frames[i]);
        }
        return sb.toString();
    }
}
