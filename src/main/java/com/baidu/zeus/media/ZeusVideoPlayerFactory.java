/*
 * Interface the engine asks for a new video player, given a Context.
 */
package com.baidu.zeus.media;

import android.content.Context;

/**
 * Makes the player a page's video plays in.
 */
public interface ZeusVideoPlayerFactory {
    ZeusVideoPlayerInterface create(Context context);
}
