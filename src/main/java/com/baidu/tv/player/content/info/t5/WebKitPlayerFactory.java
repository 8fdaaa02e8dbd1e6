/*
 * Engine factory that always returns the one player built in the constructor; each create call
 * re-initializes it through the core's reInit and ignores the passed context.
 */
package com.baidu.tv.player.content.info.t5;

import android.content.Context;

import com.baidu.cloudtv.tvmediaplayer.ITVVideoWidget;
import com.baidu.webkit.sdk.VideoPlayer;
import com.baidu.webkit.sdk.VideoPlayerFactory;

public class WebKitPlayerFactory extends VideoPlayerFactory {

    TVPlayer2WebKitPlayer mPlayer;

    public WebKitPlayerFactory(Context context, ITVVideoWidget core) {
        mPlayer = new TVPlayer2WebKitPlayer(context, core);
    }

    @Override
    public VideoPlayer create(Context context) {
        mPlayer.init();

        return mPlayer;
    }
}
