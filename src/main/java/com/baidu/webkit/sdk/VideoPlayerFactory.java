/*
 * A single abstract method that returns a VideoPlayer for a given Context.
 */
package com.baidu.webkit.sdk;

import android.content.Context;

/**
 * Makes the player a page's video is handed to (see WebView.setVideoPlayerFactory).
 */
public abstract class VideoPlayerFactory {
    public abstract VideoPlayer create(Context context);
}
