/*
 * Runs Android's system MediaPlayer inside a bound service and forwards its callbacks to a
 * registered MediaStateChangeListener as numeric state codes, and its errors to a
 * MediaErrorListener. Callers bind through LocalBinder, register listeners, then call play() and
 * setDisplay() in either order. Whichever of the two arrives second calls prepareAsync, and
 * onPrepared starts playback and applies any pending start seek. release() tears the player down
 * and nulls it, and play() or setDisplay() builds a new one. mIsFirstStarting turns the first
 * buffering or info event after creation into code 611.
 */
package com.baidu.tv.player.library.vlc.impl;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore.MediaErrorListener;
import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore.MediaStateChangeListener;
import com.baidu.cloudtv.tvmediaplayer.SurfaceSizeListener;

public class MediaService extends Service implements OnBufferingUpdateListener,
        OnCompletionListener, OnErrorListener, OnInfoListener,
        OnPreparedListener, OnSeekCompleteListener, OnVideoSizeChangedListener {
    public static final String PLAY_CMD = "play";
    public static final String PAUSE_CMD = "pause";
    public static final String RESUME_CMD = "resume";
    public static final String STOP_CMD = "stop";
    public static final String RELEASE_CMD = "release";
    public static final String SEEK_CMD = "seek";

    private static final String TAG = "SysMediaSvr";
    public static final String SURFACE_CMD = "surface";

    /**
     * One binder is returned from every onBind; in-process callers use getService1 on it to reach
     * this instance directly.
     */
    private final IBinder mBinder = new LocalBinder();

    private String mUri;
    private MediaPlayer mPlayer;
    private MediaErrorListener mErrorListener;
    private MediaStateChangeListener mStateListener;
    private SurfaceHolder mHolder;
    private SurfaceSizeListener mSurfaceListener;

    /**
     * Starts true and is cleared by the first buffering update or buffering/rendering info event,
     * which reports 611 instead of its usual code; nothing here sets it back to true.
     */
    private boolean mIsFirstStarting = true;

    /**
     * Set by setDisplay; play() only calls prepareAsync once this is true.
     */
    private boolean mIsSurfaceHolderCreated;
    /**
     * Both this and mIsVideoReadyToBePlayed must be true for onVideoSizeChanged to start playback.
     */
    boolean mIsVideoSizeKnown;
    boolean mIsVideoReadyToBePlayed;
    // start position in seconds, applied once playback has started
    int mFirstSeek = 0;

    /**
     * Last position in milliseconds, read only while playing; returned when paused or when the
     * player throws.
     */
    private int mCurPosition = 0;

    public class LocalBinder extends Binder {
        MediaService getService1() {
            return MediaService.this;
        }
    }

    /**
     * Registers this service for all seven player callbacks; setWakeMode holds a partial wake lock
     * while playing so the CPU keeps running.
     */
    private void initMediaPlayer() {
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
        mPlayer.setOnSeekCompleteListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnVideoSizeChangedListener(this);

        mPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
    }

    /**
     * Returns seconds by integer division, e.g. 125430 ms gives 125; when not playing it returns
     * the cached value instead of querying the player.
     */
    public int getCurrentPosition() {
        if (mPlayer == null)
            return 0;

        int rst = 0;
        try {
            if (mPlayer.isPlaying()) {
                mCurPosition = mPlayer.getCurrentPosition();
                rst = mCurPosition / 1000;
            }
            else
                rst = mCurPosition / 1000;
        } catch (IllegalStateException ex) {
            rst = mCurPosition / 1000;
        }
        return rst;
    }

    /**
     * Milliseconds, unlike getCurrentPosition which returns seconds.
     */
    public int getDuration() {
        return mPlayer.getDuration();
    }

    public int getVideoHeight() {
        return mPlayer.getVideoHeight();
    }

    public int getVideoWidth() {
        return mPlayer.getVideoWidth();
    }

    public boolean isPlaying() {
        if (mPlayer == null)
            return false;
        return mPlayer.isPlaying();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.i(TAG, "s6ys buffing:" + percent);
        if (mIsFirstStarting) {
            mIsFirstStarting = false;

            if (mStateListener != null)
                mStateListener.onStateChange(mUri, 611, null);

        } else {
            if (mStateListener != null)
                mStateListener.onStateChange(mUri, 703, percent + "%");
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (mStateListener != null)
            mStateListener.onStateChange(mUri, 602, player.getDuration() / 1000);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "CREATED!");
        initMediaPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
        Log.d(TAG, "DESTROYED!");
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Log.e("playererr", "sysMediaPlayer err: " + what + " ,extra:" + extra);

        if (mErrorListener != null)
            mErrorListener.onError(mUri, what, null);
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        Log.d(TAG, "oninfo " + what + " extra:" + extra);

        int state = -1;
        boolean rst = true;
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (mIsFirstStarting) {
                    mIsFirstStarting = false;

                    if (mStateListener != null)
                        mStateListener.onStateChange(mUri, 611, null);
                    return rst;
                }
                state = 701;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (mIsFirstStarting) {
                    mIsFirstStarting = false;
                    if (mStateListener != null)
                        mStateListener.onStateChange(mUri, 611, null);
                    return rst;
                }
                state = 702;
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                if (mIsFirstStarting) {
                    mIsFirstStarting = false;
                    if (mStateListener != null)
                        mStateListener.onStateChange(mUri, 611, null);
                    return rst;
                }
            default:
                break;
        }
        // Unknown events, and any event when no state listener is set, return false.
        if (state != -1 && mStateListener != null)
            mStateListener.onStateChange(mUri, state, null);
        else
            rst = false;
        return rst;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        try {
            mIsVideoReadyToBePlayed = true;
            if (mHolder != null)
                player.setDisplay(mHolder);

            if (mStateListener != null)
                mStateListener.onStateChange(mUri, 601, null);

            if (mIsVideoReadyToBePlayed) {
                mPlayer.start();
                // Values 0 and 1 skip the seek; clearing it afterwards keeps onVideoSizeChanged
                // from seeking a second time.
                if (mFirstSeek > 1) {
                    mPlayer.seekTo(mFirstSeek * 1000);
                    mFirstSeek = 0;
                }
            }

            if (mStateListener != null)
                mStateListener.onStateChange(mUri, 611, null);
        } catch (Exception e) {

        }
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
        if (mStateListener != null)
            mStateListener.onStateChange(mUri, 603, player.getDuration());
        try {
            player.start();
        } catch (Exception e) {

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // A zero dimension is logged and ignored, leaving mIsVideoSizeKnown unchanged.
        if (width == 0 || height == 0) {
            Log.e(TAG, "invalid video width(" + width + ") or height(" + height + ")");
            return;
        }
        mIsVideoSizeKnown = true;
        if (mSurfaceListener != null)
            mSurfaceListener.surfaceSizeChanged(width, height, width, height, 1, 1);
        try {
            // Starts again if already prepared; whichever of this and onPrepared runs first with
            // mFirstSeek above 1 performs the seek.
            if (mIsVideoReadyToBePlayed && mIsVideoSizeKnown) {
                mPlayer.start();
                if (mFirstSeek > 1) {
                    mPlayer.seekTo(mFirstSeek * 1000);
                    mFirstSeek = 0;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Code 911 is sent even when pause throws.
     */
    public void pause() {
        try {
            mPlayer.pause();
        } catch (Exception e) {

        }
        if (mStateListener != null)
            mStateListener.onStateChange(mUri, 911, null);
    }

    /**
     * Sets the source and, if a display exists, prepares asynchronously; otherwise setDisplay does
     * the preparing later. mUri is stored before any call that may throw, so error reports carry
     * the new URL.
     */
    public void play(String url, long seektime, java.util.Map<String, String> headers) {
        // The long is truncated to int seconds and stored for onPrepared or onVideoSizeChanged to
        // apply.
        int t = (int) seektime;
        try {
            mFirstSeek = t;
            Log.d(TAG, "play:" + url);
            mUri = url;

            // released by an earlier play's teardown
            if (mPlayer == null)
                initMediaPlayer();
            mPlayer.setDataSource(getApplicationContext(), Uri.parse(mUri), headers);
            // Prepares only when a display has been set; otherwise setDisplay() prepares once it
            // is called. onPrepared starts playback.
            if (mIsSurfaceHolderCreated) {
                mPlayer.setScreenOnWhilePlaying(true);

                mPlayer.prepareAsync();
            }
        } catch (Exception e) {
            Log.e(TAG, "play failed: " + url, e);
            // Failures are reported as MEDIA_ERROR_UNKNOWN whatever the cause, and 701 is then not
            // sent.
            if (mErrorListener != null)
                mErrorListener.onError(mUri, MediaPlayer.MEDIA_ERROR_UNKNOWN, null);
            return;
        }
        // Sent only when setDataSource and any prepare request did not throw.
        if (mStateListener != null)
            mStateListener.onStateChange(mUri, 701, "");
    }

    public void registerErrorListener(MediaErrorListener listener) {
        mErrorListener = listener;
    }

    public void registerStateChangeListener(MediaStateChangeListener listener) {
        mStateListener = listener;
    }

    public void registerSurfaceListener(SurfaceSizeListener listener) {
        mSurfaceListener = listener;
    }

    /**
     * Listeners are detached before release so no callback reaches this service afterwards.
     * mPlayer is nulled even when a step throws, which lets play or setDisplay rebuild it.
     */
    public void release() {
        try {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            }
            mPlayer.stop();
            mPlayer.setOnErrorListener(null);
            mPlayer.setOnCompletionListener(null);
            mPlayer.setOnInfoListener(null);
            mPlayer.setOnSeekCompleteListener(null);
            mPlayer.setOnBufferingUpdateListener(null);
            mPlayer.setOnVideoSizeChangedListener(null);
            mPlayer.release();
        } catch (Exception e) {

        }

        mPlayer = null;
    }

    /**
     * Code 912 is sent even when start throws.
     */
    public void resume() {
        try {
            mPlayer.start();
        } catch (Exception e) {

        }

        if (mStateListener != null)
            mStateListener.onStateChange(mUri, 912, null);
    }

    /**
     * Converts seconds to milliseconds, e.g. 30 gives seekTo(30000); onSeekComplete then restarts
     * playback.
     */
    public void seekto(int process) {
        try {
            mPlayer.seekTo(process * 1000);

        } catch (Exception e) {

        }
    }

    /**
     * Stores the holder for onPrepared and marks the display ready. It prepares only if play()
     * already set a URI.
     */
    public void setDisplay(SurfaceHolder holder) {
        try {
            mHolder = holder;
            if (mPlayer == null)
                initMediaPlayer();
            mPlayer.setDisplay(mHolder);

            mIsSurfaceHolderCreated = true;
            if (mUri != null) {
                // Prepares only if play() has already supplied a URI.
                mPlayer.prepareAsync();
            }
        } catch (Exception e) {
            // Any failure above, including a throwing setDisplay, falls back to a single
            // prepareAsync attempt.
            try {
                mPlayer.prepareAsync();

            } catch (Exception inner) {
                inner.printStackTrace();
            }

        }
    }

    /**
     * Sets the surface directly; it does not set mIsSurfaceHolderCreated, so play() will not
     * prepare after this call alone.
     */
    public void setSurface(Surface surface) {
        try {
            if (mPlayer != null) {
                mPlayer.setSurface(surface);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mutes before stopping and sends no state code, unlike pause and resume.
     */
    public void stop() {
        try {
            mPlayer.setVolume(0, 0);
            mPlayer.stop();

        } catch (Exception e) {

        }
    }
}
