/*
 * Callback through which list adapters ask for their next page.
 */
package com.baidu.tv.launcher.pan;

/** Asked by a list adapter for the next page: start = items held, limit = page size. */
public interface PanLoadListener {
    void loadMore(int start, int limit);
}
