/*
 * Writes info-level logcat lines, with the tag taken from a string or from the logging object's
 * class.
 */
package com.yy.androidlib.util.logging;

import android.util.Log;

/**
 * Logcat logging for the YY library. The tag is a String or the object logging, which gives its
 * class's simple name; with args the message is a String.format pattern.
 */
public class Logger {

    public static void info(Object tag, String msg, Object... args) {
        // Without args the message is logged as is, so a literal "%" needs no escaping; with args
        // it must be a valid format pattern.
        Log.i(tagOf(tag), args.length == 0 ? msg : String.format(msg, args));
    }

    private static String tagOf(Object tag) {
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }
}
