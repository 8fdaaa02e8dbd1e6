/*
 * Adapts a YYPlayer to the ITVVideoWidget interface, passing almost every call straight to the
 * player. The view itself only supplies a black full-size frame; the player's surface events place
 * the video view into that frame. The constructor creates the player, initialises it and wires it
 * to this view's state and surface listeners. The player then lives until quit releases it.
 */
package com.baidu.tv.player.library.yy.impl;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.cloudtv.tvmediaplayer.ITVControlBarWidget;
import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore;
import com.baidu.cloudtv.tvmediaplayer.ITVVideoWidget;
import com.baidu.cloudtv.tvmediaplayer.MediaInfos;
import com.duowan.media.YYMediaGLSurfaceView;

import java.util.HashMap;

/**
 * Video widget for YY live channels. It owns one YYPlayer from construction on; the player's
 * stream events make VideoViewSurfaceListener put the YY video view into mSurfaceFrame, and its
 * states pass through VideoViewStateListener. Must be built on the UI thread (YYPlayer.init makes
 * a Handler there).
 */
public class YYVideoView extends ITVVideoWidget {

    private static final String TAG = "YYVideoView";
    Context mCtx;
    ITVControlBarWidget.ControlBarListener mBar;
    /**
     * Kept here rather than registered on the player, which only knows VideoViewStateListener.
     */
    ITVPlayerCore.MediaStateChangeListener mExternalStateListener;
    MediaInfos mMinfo;
    ITVPlayerCore mMediaPlayer;
    /**
     * Null until assigned from outside this class; quit removes it from mSurfaceFrame and clears
     * it.
     */
    YYMediaGLSurfaceView mMediaView;
    /**
     * Black container that holds the video view, so the widget shows black before and after the
     * video.
     */
    ViewGroup mSurfaceFrame;

    public YYVideoView(Context context) {
        super(context);
        mCtx = context;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.BLACK);
        mSurfaceFrame = new RelativeLayout(context);
        mSurfaceFrame.setBackgroundColor(Color.BLACK);
        addView(mSurfaceFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mMediaPlayer = new YYPlayer();
        mMediaPlayer.init(context);
        // Both listeners are given this view, so player events can reach the view's fields.
        mMediaPlayer.registerStateChangeListener(new VideoViewStateListener(this));
        mMediaPlayer.registerSurfaceListener(new VideoViewSurfaceListener(this));
        setFocusable(true);
        // Focus is taken at once, so key events reach this widget.
        requestFocus();
    }

    @Override
    public void bindControlBar(ITVControlBarWidget.ControlBarListener bar) {
        mBar = bar;
        // The bar drives this view as its controller from now on.
        bar.onPlayerReady(this);
    }

    @Override
    public void reInit() {
        // Nothing to rebuild: the player lives as long as this view.
    }

    @Override
    public ITVPlayerCore getPlayer() {
        return mMediaPlayer;
    }

    @Override
    public void registerErrorListener(ITVPlayerCore.MediaErrorListener listener) {
        // Error listeners go straight to the player, unlike state listeners.
        mMediaPlayer.registerErrorListener(listener);
    }

    @Override
    public void registerStateChangeListener(ITVPlayerCore.MediaStateChangeListener listener) {
        mExternalStateListener = listener;
    }

    @Override
    public void setCorePolicy(int policy) {
        mMediaPlayer.setCorePolicy(policy);
    }

    /**
     * path is "<channel>_<subchannel>".
     */
    @Override
    public void setDataSource(String path, long pos) {
        // pos is passed to the player unchanged.
        mMediaPlayer.setDataSource(path, pos);
    }

    @Override
    public void start() {
        mMediaPlayer.start();
    }

    @Override
    public void reset() {
        mMediaPlayer.reset();
    }

    /**
     * Leaves the channel and takes the video view away.
     */
    @Override
    public void quit() {
        Log.d(TAG, "quit");
        // The player is released first. The video view is removed only if one was attached, so a
        // second quit skips the removal.
        mMediaPlayer.release();
        if (mMediaView != null) {
            mSurfaceFrame.removeView(mMediaView);
            mMediaView = null;
        }
    }

    @Override
    public void seekTo(int time) {
        mMediaPlayer.seekto(time);
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    @Override
    public void pause() {
        mMediaPlayer.pause();
    }

    @Override
    public void resume() {
        mMediaPlayer.resume();
    }

    @Override
    public int getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public void setHttpParams(HashMap<String, String> params) {
        // The params are handed to the player as HTTP headers.
        mMediaPlayer.setHttpHeader(params);
    }
}
