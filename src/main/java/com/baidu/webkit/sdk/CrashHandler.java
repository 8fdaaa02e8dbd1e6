/*
 * A single-method callback; the dump file arrives as a String argument.
 */
package com.baidu.webkit.sdk;

/**
 * Told when the engine's native side crashed, with the dump file written.
 */
public interface CrashHandler {
    void onCrash(String dumpFile);
}
