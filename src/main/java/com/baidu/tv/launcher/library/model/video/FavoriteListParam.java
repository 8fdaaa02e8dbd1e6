/*
 * Public fields with no checks; both default to 0.
 */
package com.baidu.tv.launcher.library.model.video;

/**
 * Page of the account's favourites to fetch: from start, count items.
 */
public class FavoriteListParam {

    public int start;
    public int count;
}
