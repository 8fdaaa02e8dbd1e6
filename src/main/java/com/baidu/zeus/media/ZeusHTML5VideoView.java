/*
 * Wraps a `ZeusVideoPlayerInterface` in a layout that holds the video surface and a
 * `ZeusVideoController`, and tracks playback as a small state machine (initialized, preparing,
 * prepared, playing, paused, completed, error). The player's callbacks move the state forward.
 * While playing, a `Timer` polls the position every 250 ms and posts controller updates back
 * through this `Handler`. The layout sits inline in the content view at `mRect` or inside a static
 * full-screen holder that the listener hosts. Callers use `load` to preload paused or `play` to
 * start, `show`/`hide` to attach or detach, and `updateVideoRect` to move the inline frame.
 */
package com.baidu.zeus.media;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import java.util.Timer;
import java.util.TimerTask;

public class ZeusHTML5VideoView extends Handler implements
        ZeusVideoController.VideoPlayer,
        ZeusVideoPlayerInterface.VideoPlayerListener,
        ZeusVideoWindowManager {
    private static String TAG = "ZeusHTML5VideoView";

    /**
     * Message codes handled by `handleMessage`; for `MSG_SHOW_CONTROLLER`, `arg1 == 1` tells the
     * controller to show in playing mode.
     */
    private static final int MSG_UPDATE_CONTROLLER = 0;
    private static final int MSG_SHOW_CONTROLLER = 1;

    /**
     * Milliseconds; used both as the first delay and as the repeat period of the position-polling
     * timer.
     */
    private static final long TIMEUPDATE_PERIOD = 250;

    ZeusVideoPlayerInterface mPlayer;

    /**
     * `reset()` returns to `STATE_INITIALIZED`. Only the preparing, prepared, playing and paused
     * states count as active, and only those make `reset()` end the player.
     */
    private static final int STATE_INITIALIZED = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;
    private static final int STATE_ERROR = 6;

    private ZeusVideoController mVideoController;

    private Context mContext;

    /**
     * False after `load()`, so the first `onPlayed` pauses the video. True after `play()`, so
     * playback continues.
     */
    private boolean mPlayWhenPrepared;
    int mCurrentState;
    private String mDataSource;
    private String mUaValue;
    private String mCookieValue;
    private boolean mIsPrivate;

    int mDuration;
    int mPosition;

    /**
     * Position to restore: `onPlayed` seeks here once preparation finishes. It is also the target
     * the timer compares against while a seek is pending. `reset()` keeps it after an error.
     */
    int mSaveSeekPosition;
    /**
     * Set by `seekTo`; cleared by the timer once the polled position reaches `mSaveSeekPosition`,
     * which is also when `onSeeked` fires.
     */
    boolean mSeeking;

    VideoViewListener mListener;

    private Rect mRect;
    private boolean mIsShown;
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * Static, so the mode is shared by every instance, and `attach`/`detach` of any instance
     * choose their container from it.
     */
    private static boolean mIsFullScreen = false;

    private ViewGroup mContentView;
    private FrameLayout mVideoLayout;
    private FrameLayout mVideoViewHolder;

    private static FrameLayout mFullScreenVideoHolder = null;
    /**
     * Set through `setNeedReattach`; the next `play()` then detaches and reattaches the layout. A
     * successful `attach` clears it.
     */
    private boolean mNeedReattach = false;

    public interface VideoViewListener {
        void onPlayed();
        void onPaused();
        void onEnded();
        void onSeeked();
        void onPrepared(int duration, int width, int height);
        void onTimeUpdate(int time);
        void onStartFullScreen(View fullScreenView);
        void onStopFullScreen();
        void onRestoreState();
    };

    /**
     * The controller and this view reference each other before the player is wired. `mRect` starts
     * as a 1×1 box at the origin until `updateVideoRect` supplies the real frame. The state fields
     * start at 0 (`STATE_INITIALIZED`), so the final `reset()` does not call `end()`.
     */
    public ZeusHTML5VideoView(ViewGroup contentView, ZeusVideoPlayerInterface player) {
        Log.d("zeusvideo", "[ZeusHTML5VideoView]===>create ZeusHTML5VideoView");
        mContext = contentView.getContext();
        mContentView = contentView;
        mVideoLayout = new FrameLayout(mContext);
        mVideoViewHolder = new FrameLayout(mContext);

        mVideoController = new ZeusVideoController(mContext, null);
        mVideoController.setVideoWindowManager(this);
        mVideoController.setVideoPlayer(this);

        mPlayer = player;
        mPlayer.setListener(this);
        mPlayer.setVideoViewHolder(mVideoViewHolder);

        if (!mPlayer.needShowDefaultController()) {
            mVideoController.setVisibility(View.GONE);
        }

        mRect = new Rect(0, 0, 1, 1);
        mIsShown = false;
        InitUI();
        reset();
    }

    /**
     * The controller is added after the video holder, so it draws on top of the video.
     */
    private void InitUI() {
        FrameLayout.LayoutParams _lp_full = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        mVideoLayout.addView(mVideoViewHolder, _lp_full);
        mVideoLayout.addView(mVideoController, _lp_full);
    }

    /**
     * Does nothing if the layout already has a parent. In full-screen mode nothing happens unless
     * a holder exists. Inline, the layout is placed with `AbsoluteLayout.LayoutParams` at `mRect`,
     * so the content view must accept those params.
     */
    public void attach() {
        if (mVideoLayout != null && mVideoLayout.getParent() == null) {
            if (mIsFullScreen) {
                if (mFullScreenVideoHolder != null) {
                    Log.d("zeusvideo", "[ZeusHTML5VideoView]===>attach to fullscreen this=" + this);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    mFullScreenVideoHolder.addView(mVideoLayout, params);
                    mNeedReattach = false;

                    if (mPlayer.needShowDefaultController()
                            && mVideoController != null) {
                        // Makes the controller take focus in full screen so it receives key and
                        // touch focus.
                        mVideoController.setFocusable(true);
                        mVideoController.setFocusableInTouchMode(true);
                        mVideoController.requestFocus();
                    }
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) { }
                }
            } else {
                if (mContentView != null && mVideoLayout != null && mRect != null) {
                    Log.d("zeusvideo", "[ZeusHTML5VideoView]===>attach to webview this=" + this);
                    Log.d("zeusvideo", "[ZeusHTML5VideoView]===>mRect=" + mRect);

                    AbsoluteLayout.LayoutParams _lp = new AbsoluteLayout.LayoutParams(
                            mRect.width(), mRect.height(), mRect.left, mRect.top);
                    mContentView.addView(mVideoLayout, _lp);
                    mNeedReattach = false;
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) { }
                }
            }
        }
    }

    /**
     * Removes the layout only when its parent is the container that matches the current mode. The
     * mode flag must therefore still hold its old value when this is called.
     */
    public void detach() {
        if (mVideoLayout != null && mVideoLayout.getParent() != null) {
            if (mIsFullScreen) {
                if (mFullScreenVideoHolder != null
                        && mFullScreenVideoHolder == mVideoLayout.getParent()) {
                    Log.d("zeusvideo", "[ZeusHTML5VideoView]===>detach from fullscreen this=" + this);
                    mFullScreenVideoHolder.removeView(mVideoLayout);
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) { }
                }
            } else {
                if (mContentView != null && mContentView == mVideoLayout.getParent()) {
                    Log.d("zeusvideo", "[ZeusHTML5VideoView]===>detach from webview this=" + this);
                    mContentView.removeView(mVideoLayout);
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) { }
                }
            }
        }
    }

    public void end() {
        if (mPlayer != null) {
            mPlayer.end();
        }
    }

    @Override
    public void pause() {
        if (mPlayer != null) {
            if (isPlaying()) {
                // The position is captured before pausing; when nothing is playing the call does
                // nothing.
                mSaveSeekPosition = mPlayer.getCurrentPosition();
                mPlayer.pause();
            }
        }
    }

    /**
     * Steps run in this order: pause, detach while still flagged full-screen, clear the flag,
     * notify the listener, drop the holder, then attach inline and resume. The flag has to flip
     * between `detach` and `attach`, because both choose their container from it.
     */
    @Override
    public void enterInlineMode() {
        if (mPlayer != null) {
            if (mVideoLayout != null && mIsFullScreen && mContentView != null) {
                Log.d("zeusvideo", "[ZeusHTML5VideoView]===>enterInlineMode");
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                }
                detach();
                mIsFullScreen = false;
                if (mListener != null) {
                    mListener.onStopFullScreen();
                }
                mFullScreenVideoHolder = null;
                attach();
                mPlayer.resume();
            }
        }
    }

    @Override
    public void enterFullScreenMode() {
        if (mPlayer != null) {
            if (mVideoLayout != null  && !mIsFullScreen) {
                // A fresh holder is created for each switch. The listener must add it to a parent
                // during `onStartFullScreen`; if it doesn't, the holder is discarded and the video
                // stays inline.
                mFullScreenVideoHolder = new FrameLayout(mContext);
                if (mListener != null) {
                    mListener.onStartFullScreen(mFullScreenVideoHolder);
                }

                // The listener is expected to place the holder into the window hierarchy
                if (mFullScreenVideoHolder.getParent() != null) {
                    Log.d("zeusvideo", "[ZeusHTML5VideoView]===>enterFullScreenMode");
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                    detach();
                    mIsFullScreen = true;
                    attach();
                    mPlayer.resume();
                } else {
                    mFullScreenVideoHolder = null;
                }
            }
        }
    }

    @Override
    public void enterFloatMode() {
    }

    @Override
    public int getCurrentMode() {
        // Returns 1 for full screen and 0 for inline.
        return mIsFullScreen ? 1 : 0;
    }

    @Override
    public int getCurrentPosition() {
        // Returns the value cached by the polling timer, not a live query of the player.
        return mPosition;
    }

    @Override
    public int getDuration() {
        return mDuration;
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public void onEnded() {
        Log.d("zeusvideo", "[ZeusHTML5VideoView]===>onEnded: mCurrentState=" + mCurrentState);
        if (mPlayer != null) {
            // An end reported after an error is ignored, so the error state and its saved position
            // survive.
            if (mCurrentState == STATE_ERROR) {
                return;
            }
            mCurrentState = STATE_COMPLETED;
            // Snaps the reported position to the end, since the timer skips a position equal to
            // the duration.
            mPosition = mDuration;
            if (mTimer != null) {
                mTimer.purge();
                mTimer.cancel();
                mTimer = null;
            }

            if (mListener != null) {
                mListener.onEnded();
            }

            Message msg = obtainMessage(MSG_SHOW_CONTROLLER);
            msg.arg1 = 0;
            sendMessage(msg);
        }
    }

    @Override
    public void onError(int error) {
        Log.d("zeusvideo", "[ZeusHTML5VideoView]===>onError: " + error);
        if (mPlayer != null) {
            mCurrentState = STATE_ERROR;
            // Keeps the last polled position. `reset()` does not clear it in the error state, so
            // the next preparation seeks back here in `onPlayed`.
            mSaveSeekPosition = mPosition;

            if (mTimer != null) {
                mTimer.purge();
                mTimer.cancel();
                mTimer = null;
            }

            if (mListener != null) {
                // The listener is told about a pause, not an error.
                mListener.onPaused();
            }

            Message msg = obtainMessage(MSG_SHOW_CONTROLLER);
            msg.arg1 = 0;
            sendMessage(msg);
        }
    }

    @Override
    public void onInfo(int what, Object extra) {
        Log.d("zeusvideo", "[ZeusHTML5VideoView]===>onInfo: what=" + what + " extra=" + extra);
    }

    @Override
    public void onPaused() {
        Log.d("zeusvideo", "[ZeusHTML5VideoView]===>onPaused");
        if (mPlayer != null) {
            // Stops polling and keeps the current position for the next resume or preparation.
            mCurrentState = STATE_PAUSED;
            mSaveSeekPosition = mPosition;

            if (mTimer != null) {
                mTimer.purge();
                mTimer.cancel();
                mTimer = null;
            }

            if (mListener != null) {
                mListener.onPaused();
            }

            Message msg = obtainMessage(MSG_SHOW_CONTROLLER);
            msg.arg1 = 1;
            sendMessage(msg);
        }
    }

    @Override
    public void onPlayed() {
        Log.d("zeusvideo", "[ZeusHTML5VideoView]===>onPlayed mCurrentState = " + mCurrentState);
        if (mPlayer != null) {
            // The first `onPlayed` after `load`/`play` completes preparation. It reads duration
            // and size, reports `onPrepared`, and seeks to the saved position.
            if (mCurrentState == STATE_PREPARING) {
                mCurrentState = STATE_PREPARED;
                mDuration = mPlayer.getDuration();
                mVideoWidth = mPlayer.getVideoWidth();
                mVideoHeight = mPlayer.getVideoHeight();
                if (mListener != null) {
                    mListener.onPrepared(mDuration, mVideoWidth, mVideoHeight);
                }
                mPlayer.seekTo(mSaveSeekPosition);
            }

            // Preload case. After `load()` the flag is false, so the player is paused and the flag
            // is set. The following `play()` on the same URL calls `resume()`, the next `onPlayed`
            // takes the else branch, and the state becomes `STATE_PLAYING` with the timer running.
            if (mCurrentState == STATE_PREPARED && !mPlayWhenPrepared) {
                mPlayer.pause();
                mPlayWhenPrepared = true;
            } else {
                mCurrentState = STATE_PLAYING;
                if (mTimer == null) {
                    mTimer = new Timer();
                    // The task runs on the Timer's own thread, so the controller refresh is sent
                    // to this Handler instead of touching views directly.
                    mTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (mCurrentState != STATE_PLAYING) {
                                return;
                            }
                            int time = mPlayer.getCurrentPosition();
                            if (mSeeking && time >= mSaveSeekPosition) {
                                if (mListener != null) {
                                    mListener.onSeeked();
                                }
                                mSeeking = false;
                            }
                            // Skips 0, the duration and an unchanged value. For example, polls of
                            // 5000, 5000 and 5250 give updates only for 5000 and 5250.
                            if (time != 0 && time != mDuration && time != mPosition) {
                                mPosition = time;
                                if (mListener != null) {
                                    mListener.onTimeUpdate(time);
                                }
                                sendEmptyMessage(MSG_UPDATE_CONTROLLER);
                            }
                        }
                    }, TIMEUPDATE_PERIOD, TIMEUPDATE_PERIOD);
                }

                if (mListener != null) {
                    mListener.onPlayed();
                }
            }

            Message msg = obtainMessage(MSG_SHOW_CONTROLLER);
            msg.arg1 = 1;
            sendMessage(msg);
        }
    }

    @Override
    public void play() {
        // Replays the stored source with its stored user agent, cookie and private flag. Nothing
        // happens before a non-empty source has been loaded.
        if (mPlayer != null && mDataSource != null && !mDataSource.isEmpty()) {
            if (mNeedReattach) {
                detach();
                attach();
            }
            play(mDataSource, mUaValue, mCookieValue, mIsPrivate);
        }
    }

    @Override
    public void seekTo(int msec) {
        Log.d("zeusvideo", "[ZeusHTML5VideoView]===>seekTo: " + msec);
        if (mPlayer != null) {
            mSeeking = true;
            // Clamps to the duration. With `mDuration` 60000, `seekTo(75000)` seeks to 60000;
            // before preparation the duration is 0, so any non-negative target becomes 0.
            if (msec >= mDuration) {
                msec = mDuration;
            }
            mPlayer.seekTo(msec);
            mSaveSeekPosition = msec;
        }
    }

    /**
     * Created when playback enters `STATE_PLAYING`; cancelled and cleared in `onEnded`, `onError`
     * and `onPaused`.
     */
    private Timer mTimer;

    /**
     * Runs on the looper of the thread that created this Handler, so controller calls stay on that
     * thread.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_CONTROLLER:
                if (mVideoController != null) {
                    boolean isPlaying = msg.arg1 == 1 ? true : false;
                    mVideoController.show(isPlaying);
                }
                break;
            case MSG_UPDATE_CONTROLLER:
                if (mVideoController != null) {
                    mVideoController.update();
                }
                break;
            default:
                break;
        }
    }

    public void load(String url, String userAgent, String cookie, boolean isPrivate) {
        Log.d("zeusvideo", "[ZeusHTML5VideoView]===>load: " + url);
        Log.d("zeusvideo", "[ZeusHTML5VideoView]===>mCurrentState=" + mCurrentState);
        // Restarts only for a different URL (compared ignoring case) or when the current one is
        // not active. Loading the same URL twice while it is preparing or playing has no effect.
        if (mPlayer != null && url != null
                && (!url.equalsIgnoreCase(mDataSource)
                || (mCurrentState != STATE_PREPARING
                && mCurrentState != STATE_PREPARED
                && mCurrentState != STATE_PLAYING
                && mCurrentState != STATE_PAUSED))) {
            reset();
            mDataSource = url;
            mUaValue = userAgent;
            mCookieValue = cookie;
            mIsPrivate = isPrivate;
            mPlayer.play(mDataSource, mUaValue, mCookieValue, mIsPrivate);
            mCurrentState = STATE_PREPARING;
            // Set after `mPlayer.play`, so the first `onPlayed` pauses the video instead of
            // playing on.
            mPlayWhenPrepared = false;
        }
    }

    public void play(String url, String userAgent, String cookie, boolean isPrivate) {
        Log.d("zeusvideo", "[ZeusHTML5VideoView]===>play: " + url);
        Log.d("zeusvideo", "[ZeusHTML5VideoView]===>mCurrentState=" + mCurrentState);
        if (mPlayer != null && url != null) {
            // Set even when the call returns early. A same-URL call during preparation therefore
            // turns a pending `load` into real playback.
            mPlayWhenPrepared = true;
            if (url.equalsIgnoreCase(mDataSource)) {
                if (mCurrentState == STATE_PREPARING) {
                    return;
                } else if (mCurrentState == STATE_PREPARED || mCurrentState == STATE_PAUSED) {
                    mPlayer.resume();
                    return;
                } else {
                    if (mCurrentState == STATE_PLAYING) {
                        return;
                    }
                }
            }
            // Reached for a new URL, or for the same URL in the initialized, completed or error
            // state; those start over from scratch.
            reset();
            mDataSource = url;
            mUaValue = userAgent;
            mCookieValue = cookie;
            mIsPrivate = isPrivate;
            mPlayer.play(url, userAgent, cookie, isPrivate);
            mCurrentState = STATE_PREPARING;
        }
    }

    public void reset() {
        // `end()` is sent only while the player is active. Fields reset to 0 except the saved seek
        // position after an error.
        if (mPlayer != null &&
                (mCurrentState == STATE_PREPARING
                || mCurrentState == STATE_PREPARED
                || mCurrentState == STATE_PLAYING
                || mCurrentState == STATE_PAUSED)) {
            mPlayer.end();
        }
        if (mCurrentState != STATE_ERROR) {
            mSaveSeekPosition = 0;
        }
        mCurrentState = STATE_INITIALIZED;
        mDuration = 0;
        mPosition = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
    }

    public void setListener(VideoViewListener listener) {
        mListener = listener;
    }

    public Rect getVideoRect() {
        // Returns null until the view is shown and either the holder has a child view or the
        // default controller is in use.
        return mIsShown
                && (mVideoViewHolder.getChildCount() > 0
                || (mPlayer != null
                && mPlayer.needShowDefaultController()))
                ? mRect
                : null;
    }

    private static final String INVOKE_FAIL = " invoke fail ...";

    public void updateVideoRect(Rect rect) {
        // The rect is always stored. Layout params are rewritten only inline and only when a
        // coordinate or size differs, which avoids needless relayouts. A params type that doesn't
        // cast is caught and logged.
        mRect = rect;
        if (mContentView != null && mVideoLayout != null && mRect != null && !mIsFullScreen) {
            try {
                if (mVideoLayout.getLayoutParams() != null) {
                    AbsoluteLayout.LayoutParams _lp = (AbsoluteLayout.LayoutParams) mVideoLayout.getLayoutParams();

                    if (_lp != null && (_lp.x != mRect.left
                            || _lp.y != mRect.top
                            || _lp.width != mRect.width()
                            || _lp.height != mRect.height())) {
                        Log.d("zeusvideo", "[ZeusHTML5VideoView]===>updateVideoRect: " + mRect
                                + " this=" + this);
                        _lp.x = mRect.left;
                        _lp.y = mRect.top;
                        _lp.width = mRect.width();
                        _lp.height = mRect.height();
                        mVideoLayout.setLayoutParams(_lp);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "updateVideoRect" + INVOKE_FAIL, e);
            }
        }
    }

    public boolean isShown() {
        return mIsShown;
    }

    public void show() {
        // `mIsShown` keeps `show` and `hide` from attaching or detaching twice.
        if (!mIsShown) {
            attach();
            mIsShown = true;
        }
    }

    public void hide() {
        if (mIsShown) {
            detach();
            mIsShown = false;
        }
    }

    /**
     * Also hands the holder to the player again. The reattach itself happens at the next `play()`.
     */
    public void setNeedReattach(boolean flag) {
        mNeedReattach = flag;
        mPlayer.setVideoViewHolder(mVideoViewHolder);
    }
}
