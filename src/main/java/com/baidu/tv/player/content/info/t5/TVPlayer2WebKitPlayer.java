/*
 * Adapts an ITVVideoWidget core to the web engine's VideoPlayer interface, so in-page video plays
 * through the core. Queries, play and seek are forwarded, with times multiplied or divided by 1000
 * between core and engine; pause, resume, end and setVideoViewHolder do nothing. The core reports
 * state changes through the listener registered in the constructor, and these become engine
 * listener callbacks once setListener has supplied one.
 */
package com.baidu.tv.player.content.info.t5;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;

import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore.MediaStateChangeListener;
import com.baidu.cloudtv.tvmediaplayer.ITVVideoWidget;
import com.baidu.webkit.sdk.VideoPlayer;
import com.baidu.webkit.sdk.VideoPlayer.VideoPlayerListener;

public class TVPlayer2WebKitPlayer extends VideoPlayer {

    private ITVVideoWidget mCore;

    private Handler mVideoHandler;

    private TVPlayer2WebKitPlayer() {
        super((Context) null);
    }

    private TVPlayer2WebKitPlayer(Context context) {
        super(context);
    }

    public TVPlayer2WebKitPlayer(Context context, ITVVideoWidget core) {
        super(context);
        createVideoHandler();
        mCore = core;
        mContext = context;

        core.registerStateChangeListener(mStateListener);
    }

    private void createVideoHandler() {
        mVideoHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };
    }

    @Override
    public void end() {
    }

    @Override
    public int getCurrentPosition() {
        // A core position of 42 is reported as 42000.
        return mCore.getCurrentPosition() * 1000;
    }

    @Override
    public int getDuration() {
        return mCore.getDuration() * 1000;
    }

    @Override
    public int getVideoHeight() {
        return mCore.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return mCore.getVideoWidth();
    }

    public void init() {
        mCore.reInit();
    }

    @Override
    public boolean isPlaying() {
        return mCore.isPlaying();
    }

    @Override
    public void pause() {
    }

    @Override
    public void play(String url, String info, String extra, boolean enabled) {
        // Always starts at offset 0; info, extra and enabled are ignored.
        mCore.setDataSource(url, 0L);
        mCore.start();
    }

    @Override
    public void resume() {
    }

    @Override
    public void seekTo(int msec) {
        // A seek to 0 is dropped; other targets are truncated by integer division, so 90500
        // becomes 90 and 999 becomes 0.
        if (msec == 0) {
            return;
        }

        int position = msec / 1000;
        mCore.seekTo(position);
    }

    VideoPlayerListener mListener;

    @Override
    public void setListener(VideoPlayerListener listener) {
        mListener = listener;
    }

    @Override
    public void setVideoViewHolder(FrameLayout holder) {
    }

    private MediaStateChangeListener mStateListener = new MediaStateChangeListener() {
        @Override
        public int onStateChange(String package1, int newState, Object object) {
            // Events that arrive before setListener are discarded, not queued.
            if (mListener != null) {
                Log.d("webkitPlayer", "state: " + newState);

                // State 602 carries an Integer object; only values above 65 are forwarded as
                // onEnded.
                if (newState == 602) {
                    int position = (Integer) object;
                    if (position > 65) {
                        mListener.onEnded();
                    }
                }

                // Code 911 maps to onPaused and codes 912 and 611 to onPlayed; any other code is
                // only logged.
                if (newState == 911) {
                    mListener.onPaused();
                }

                if (newState == 912
                        || newState == 611) {
                    mListener.onPlayed();
                }
            }

            return 0;
        }
    };
}
