/*
 * Relays player state changes to a video view. Each event is logged with its percent, which is
 * read only when obj is an Integer. States 701 and 702 set the bar's buffering flag to false and
 * true. The event then goes to the external listener, whose result is returned, or 0 when none is
 * set.
 */
package com.baidu.tv.player.library.yy.impl;

import android.util.Log;

import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore;

class VideoViewStateListener implements ITVPlayerCore.MediaStateChangeListener
{
    final YYVideoView videoView;

    VideoViewStateListener(YYVideoView videoView)
    {this.videoView = videoView;}

    @Override
    public int onStateChange(String url, int state, Object obj) {
        int percent = 0;
        if ((obj instanceof Integer))
            percent = ((Integer)obj).intValue();
        Log.d("tvv", "buffing: " + state + " percent:" + percent);
        if (state == 701)
            videoView.mBar.onBuffing(false);
        if (state == 702)
            videoView.mBar.onBuffing(true);
        if (videoView.mExternalStateListener != null)
            return videoView.mExternalStateListener.onStateChange(url, state, obj);
        return 0;
    }
}
