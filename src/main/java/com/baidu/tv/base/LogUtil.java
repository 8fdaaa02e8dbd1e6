/*
 * Forwards both levels to Logger2, so messages appear under its fixed tag.
 */
package com.baidu.tv.base;

/**
 * The players' log name for Logger2.
 */
public class LogUtil {

    public static void d(String msg) {
        Logger2.d(msg);
    }

    public static void e(String msg) {
        Logger2.e(msg);
    }
}
