/*
 * Callback for paged loading: start is the count already held, limit the page size wanted.
 */
package com.baidu.tv.launcher.search.online.adapter;

/**
 * Asked by an adapter for the next page: limit items from start.
 */
public interface LoadMoreListener {

    void loadMore(int start, int limit);
}
