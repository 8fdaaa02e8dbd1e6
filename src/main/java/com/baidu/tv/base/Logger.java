/*
 * Thin forwarder: both overloads pass straight to the matching Logger2 methods.
 */
package com.baidu.tv.base;

/**
 * The home screen's log name for Logger2.
 */
public class Logger {

    public static void d(Object msg) {
        Logger2.d(msg);
    }

    public static void d(String tag, String msg) {
        Logger2.d(tag, msg);
    }
}
