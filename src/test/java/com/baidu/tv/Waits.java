/*
 * Polls a condition until it holds. Between polls it advances the Robolectric main looper by 50 ms
 * and sleeps 10 ms of real time, so other threads, such as a local HTTP server's, can make
 * progress. It fails with an AssertionError once about 10 seconds of wall-clock time have passed.
 */
package com.baidu.tv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Lets the main looper run, and the stand-in server answer, until a condition holds (at most 10 s). */
public final class Waits {
    private Waits() {
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
