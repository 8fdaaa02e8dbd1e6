/*
 * Hands out view ids from 1 up to 0x00FFFFFF, then wraps to 1.
 */
package com.baidu.tv.base.view;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdUtils {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    /** A view id free of clashes with aapt ids (those are 0x7f......). */
    public static int generateViewId() {
        for (;;) {
            int result = NEXT_ID.get();
            int next = result + 1;
            if (next > 0x00FFFFFF) {
                next = 1;
            }
            // If another thread advanced the counter first, the compare fails and the loop retries
            // with the new value, so concurrent callers get distinct ids.
            if (NEXT_ID.compareAndSet(result, next)) {
                return result;
            }
        }
    }
}
