/*
 * Abstract player contract. Subclasses implement playback control (play, pause, resume, seekTo,
 * end) and the state and size queries, and they take a FrameLayout holder for their view and a
 * listener for events. The only state kept here is the Context given at construction.
 */
package com.baidu.webkit.sdk;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A player that plays a page's video for the engine. Times are milliseconds; state changes are
 * reported through VideoPlayerListener.
 */
public abstract class VideoPlayer {

    public interface VideoPlayerListener {
        void onPlayed();

        void onPaused();

        void onEnded();

        void onError(int type);

        void onInfo(int what, Object extra);
    }

    /**
     * Set once by the constructor; it is protected and not final, so subclasses can read or
     * replace it.
     */
    protected Context mContext;

    public VideoPlayer(Context context) {
        mContext = context;
    }

    /** Parent view the player's video view goes into. */
    public abstract void setVideoViewHolder(FrameLayout holder);

    public abstract void setListener(VideoPlayerListener listener);

    public abstract void play(String url, String userAgent, String cookie, boolean hideUrlLog);

    public abstract void end();

    public abstract void pause();

    public abstract void resume();

    public abstract void seekTo(int msec);

    public abstract boolean isPlaying();

    public abstract int getDuration();

    public abstract int getCurrentPosition();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();
}
