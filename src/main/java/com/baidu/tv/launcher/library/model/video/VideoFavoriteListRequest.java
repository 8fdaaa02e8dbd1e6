/*
 * Unchecked public fields; an unset request asks for page 0 with 0 items.
 */
package com.baidu.tv.launcher.library.model.video;

/**
 * Page of the account's favourites to fetch: page pn (from 0) of rn items.
 */
public class VideoFavoriteListRequest {

    public int rn;
    public int pn;
}
