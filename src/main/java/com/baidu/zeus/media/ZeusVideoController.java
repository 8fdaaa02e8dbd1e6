/*
 * Builds a video control overlay entirely in code: a bottom bar with a play/pause button, elapsed
 * and total time labels, a seek bar on a 0–1000 scale and a full-screen button, plus a centered
 * start button and a float button placed over the frame. Touch, seek and back-key events are
 * routed to a VideoPlayer given through setVideoPlayer and to a ZeusVideoWindowManager given
 * through setVideoWindowManager. Each action checks for null and does nothing if its target is
 * missing. show refreshes the views from the player through update and schedules a HIDE message on
 * mHandler, so the bar hides itself after three seconds; hide cancels that message.
 */
package com.baidu.zeus.media;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Formatter;
import java.util.Locale;

public class ZeusVideoController extends FrameLayout {
    /**
     * HIDE is the only message code mHandler acts on, and HIDE_TIME is the auto-hide delay in
     * milliseconds.
     */
    private static final int HIDE = 2;
    private static final int HIDE_TIME = 3000;
    private static final int UPDATE = 1;
    private static final int UPDATE_TIME = 250;

    TextView mCurrentTime;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch of the seek bar.
     */
    boolean mDragging = false;
    private TextView mEndTime;
    private RelativeLayout mControlBar;
    private ImageView mPlayButton;
    private ImageView mFullScreenButton;
    private ImageView mFloatButton;
    private Context mContext;
    private SeekBar mProgress;
    private ImageView mStartButton;
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    VideoPlayer mVideoPlayer;
    private ZeusVideoWindowManager mVideoWindowManager;
    /**
     * show and hide only change visibility when this flag says the bar is in the other state, so
     * repeated calls do not redo the work.
     */
    private boolean mShowing = false;
    /**
     * These start at -1 and are filled by getResId in the constructor before initControllerView
     * applies them as backgrounds.
     */
    private int mResIdStart = -1,
            mResIdPlay = -1,
            mResIdPause = -1,
            mResIdFullScreen = -1,
            mResIdFloat = -1;

    private View.OnKeyListener mKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Reacts only to the press of the back key, not its release. Returning false leaves
            // the event unconsumed, so other handlers still see it.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                Log.d("zeusvideo", "[ZeusVideoController]===>back key down");
                exitFullScreen();
            }
            return false;
        }
    };

    private OnTouchListener mPlayListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acts on ACTION_DOWN. Returning true claims the gesture, so the rest of it goes to
            // this button rather than to the controller's own toggle.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Log.d("zeusvideo", "[ZeusVideoController]===>play click");
                doPlayPause();
            }
            return true;
        }
    };

    private OnTouchListener mFullScreenListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Log.d("zeusvideo", "[ZeusVideoController]===>fullscreen click");
                enterFullScreen();
            }
            return true;
        }
    };

    private OnTouchListener mFloatListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Consumes touches on the float button without doing anything.
            return true;
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // update calls setProgress as playback advances, which also fires this callback.
            // Skipping non-user changes keeps the player from seeking back to the position it just
            // reported.
            if (!fromuser)
                return;
            if (mVideoPlayer != null) {
                Log.d("zeusvideo", "[ZeusVideoController]===>onProgressChanged:" + progress);
                // Maps the 0–1000 scale back to milliseconds. For example, progress 500 on a
                // 600000 ms video gives 300000. Long math matters for long videos: 3000000 ms
                // times 1000 would overflow an int.
                long newposition = (long)mVideoPlayer.getDuration() * progress / 1000L;
                mVideoPlayer.seekTo((int)newposition);
                if (mCurrentTime != null)
                    mCurrentTime.setText(stringForTime((int)newposition));
            }
        }

        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            // Cancels any pending auto-hide so the bar stays visible while the user drags.
            mHandler.removeMessages(HIDE);
        }

        public void onStopTrackingTouch(SeekBar bar) {
            mDragging = false;
            // Restarts the three-second hide countdown once the drag ends.
            show(true);
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the controller.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE:
                    hide();
                    break;
            }
        }
    };

    public ZeusVideoController(Context context, AttributeSet atts) {
        super(context, atts);
        mContext = context;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        // getResId must run before initControllerView, which reads the ids. initControllerView
        // ends with show(true), so the hide timer is already running before any player is
        // attached.
        getResId();
        initControllerView();
        setOnKeyListener(mKeyListener);
    }

    /**
     * Chooses pause or play from the current isPlaying state. It then calls show(true) to swap the
     * icons through update and restart the hide timer.
     */
    final void doPlayPause() {
        if (mVideoPlayer != null) {
            if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.pause();
            } else {
                mVideoPlayer.play();
            }
            show(true);
        }
    }

    // mode 1 is the full-screen mode of the window manager
    final void enterFullScreen() {
        // The mode check stops the manager from being asked to re-enter full screen;
        // exitFullScreen uses the reverse check.
        if (mVideoWindowManager != null
                && mVideoWindowManager.getCurrentMode() != 1) {
            mVideoWindowManager.enterFullScreenMode();
        }
    }

    final void exitFullScreen() {
        if (mVideoWindowManager != null
                && mVideoWindowManager.getCurrentMode() == 1) {
            mVideoWindowManager.enterInlineMode();
        }
    }

    /**
     * Looks up each drawable by name in the host package. Each lookup has its own try block, so an
     * exception in one falls back to a platform drawable without affecting the others.
     */
    private void getResId() {
        try {
            mResIdStart = mContext.getResources().getIdentifier("zeus_toggle_fullscreen_plugin",
                    "drawable", mContext.getPackageName());
        } catch (Exception e) {
            mResIdStart = android.R.drawable.ic_media_play;
        }
        try {
            mResIdPlay = mContext.getResources().getIdentifier("zeus_ic_media_play", "drawable",
                    mContext.getPackageName());
        } catch (Exception e) {
            mResIdPlay = android.R.drawable.ic_media_play;
        }
        try {
            mResIdPause = mContext.getResources().getIdentifier("zeus_ic_media_pause", "drawable",
                    mContext.getPackageName());
        } catch (Exception e) {
            mResIdPause = android.R.drawable.ic_media_pause;
        }
        try {
            mResIdFullScreen = mContext.getResources().getIdentifier("zeus_ic_media_fullscreen",
                    "drawable", mContext.getPackageName());
        } catch (Exception e) {
            mResIdFullScreen = android.R.drawable.ic_menu_zoom;
        }
        try {
            mResIdFloat = mContext.getResources().getIdentifier("zeus_ic_media_float", "drawable",
                    mContext.getPackageName());
        } catch (Exception e) {
            mResIdFloat = android.R.drawable.ic_menu_set_as;
        }
    }

    private void initControllerView() {
        mPlayButton = new ImageView(mContext);
        mPlayButton.setBackgroundResource(mResIdPlay);
        mPlayButton.setOnTouchListener(mPlayListener);
        // Ids 100–103 are referenced by the RelativeLayout rules below, which place the time
        // labels and the seek bar between the two buttons.
        mPlayButton.setId(100);
        mFullScreenButton = new ImageView(mContext);
        mFullScreenButton.setBackgroundResource(mResIdFullScreen);
        mFullScreenButton.setOnTouchListener(mFullScreenListener);
        mFullScreenButton.setId(101);
        mFloatButton = new ImageView(mContext);
        mFloatButton.setBackgroundResource(mResIdFloat);
        mFloatButton.setOnTouchListener(mFloatListener);
        mCurrentTime = new TextView(mContext);
        mCurrentTime.setTextColor(Color.WHITE);
        mCurrentTime.setText("00:00");
        mCurrentTime.setId(102);
        mEndTime = new TextView(mContext);
        mEndTime.setTextColor(Color.WHITE);
        mEndTime.setText("00:00");
        mEndTime.setId(103);
        mStartButton = new ImageView(mContext);
        mStartButton.setBackgroundResource(mResIdStart);
        mStartButton.setOnTouchListener(mPlayListener);
        mProgress = new SeekBar(mContext);
        // A max of 1000 sets the per-mille scale that update and mSeekListener both convert with.
        mProgress.setMax(1000);
        mProgress.setOnSeekBarChangeListener(mSeekListener);
        mControlBar = new RelativeLayout(mContext);
        mControlBar.setBackgroundColor(0xe0000000);
        RelativeLayout.LayoutParams PlayButtonParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        PlayButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        PlayButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mControlBar.addView(mPlayButton, PlayButtonParams);

        RelativeLayout.LayoutParams fullScreenParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        fullScreenParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        fullScreenParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mControlBar.addView(mFullScreenButton, fullScreenParams);

        RelativeLayout.LayoutParams scrTimeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        scrTimeParams.addRule(RelativeLayout.RIGHT_OF, 100);
        scrTimeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mControlBar.addView(mCurrentTime, scrTimeParams);

        RelativeLayout.LayoutParams endTimeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        endTimeParams.addRule(RelativeLayout.LEFT_OF, 101);
        endTimeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mControlBar.addView(mEndTime, endTimeParams);

        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The seek bar is matched to the parent's width but bounded by the current-time label
        // (102) and the end-time label (103). It therefore fills the space between them.
        progressParams.addRule(RelativeLayout.RIGHT_OF, 102);
        progressParams.addRule(RelativeLayout.LEFT_OF, 103);
        progressParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mProgress.setPadding(mProgress.getPaddingLeft(), 10,
                mProgress.getPaddingRight(), 10);
        mControlBar.addView(mProgress, progressParams);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the bar spans the full width at the
        // bottom.
        FrameLayout.LayoutParams controlParams = new FrameLayout.LayoutParams(-1, -2,
                Gravity.BOTTOM);
        this.addView(mControlBar, controlParams);

        FrameLayout.LayoutParams floatParams = new FrameLayout.LayoutParams(-2, -2,
                Gravity.RIGHT);
        this.addView(mFloatButton, floatParams);

        FrameLayout.LayoutParams startParams = new FrameLayout.LayoutParams(-2, -2,
                Gravity.CENTER);
        // The start button is added last, so it draws above the bar and the float button.
        this.addView(mStartButton, startParams);

        // With no player yet, update returns early and both labels keep "00:00".
        show(true);
    }

    /**
     * Integer division drops the milliseconds, and minutes are not split into hours. For example,
     * 3725000 ms becomes 3725 s and then "62:05". Clearing the shared builder first stops the
     * Formatter from appending to the previous result.
     */
    final String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;

        mFormatBuilder.setLength(0);
        return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public void hide() {
        if (mShowing) {
            mControlBar.setVisibility(View.GONE);
            mFloatButton.setVisibility(View.GONE);
            mShowing = false;
        }
        // Runs even when the bar is already hidden, so any pending HIDE is always cancelled.
        mHandler.removeMessages(HIDE);
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * A touch on the controller area toggles the bar. Returning false leaves the gesture
     * unclaimed, so only its ACTION_DOWN reaches this method.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        if (mShowing) {
            hide();
        } else {
            show(true);
        }
        return false;
    }

    public void setVideoPlayer(VideoPlayer playerController) {
        mVideoPlayer = playerController;
        // Refreshes the icons, progress and labels right away for the new player.
        this.update();
    }

    public void setVideoWindowManager(ZeusVideoWindowManager manager) {
        mVideoWindowManager = manager;
    }

    /**
     * With autohide false, the bar stays visible until hide or a touch toggles it.
     */
    public void show(boolean autohide) {
        update();
        if (!mShowing) {
            mControlBar.setVisibility(View.VISIBLE);
            mFloatButton.setVisibility(View.INVISIBLE);
            mShowing = true;
        }
        // Removing the message before sending keeps at most one HIDE pending, so each call
        // restarts the three-second countdown.
        mHandler.removeMessages(HIDE);
        if (autohide) {
            mHandler.sendEmptyMessageDelayed(HIDE, HIDE_TIME);
        }
    }

    public void update() {
        if (mVideoPlayer == null)
            return;
        // While playing, the bar shows the pause icon and the centered start button is hidden;
        // when paused, both are restored.
        if (mVideoPlayer.isPlaying()) {
            mPlayButton.setBackgroundResource(mResIdPause);
            mStartButton.setVisibility(View.GONE);
        } else {
            mPlayButton.setBackgroundResource(mResIdPlay);
            mStartButton.setVisibility(View.VISIBLE);
        }

        int position = mVideoPlayer.getCurrentPosition();
        int duration = mVideoPlayer.getDuration();
        // A duration of zero or less leaves the progress unchanged and avoids dividing by zero.
        // For example, position 90000 of 360000 gives 250.
        if (duration > 0) {
            // use long to avoid overflow
            long pos = 1000L * position / duration;
            mProgress.setProgress((int)pos);
        }
        // The labels are still set when the duration is not positive; a zero duration shows as
        // "00:00".
        if (mEndTime != null)
            mEndTime.setText(stringForTime(duration));
        if (mCurrentTime != null)
            mCurrentTime.setText(stringForTime(position));
    }

    /**
     * The player the controller drives. stringForTime treats getDuration and getCurrentPosition as
     * milliseconds, and seekTo receives positions computed in the same unit.
     */
    public interface VideoPlayer {
        void play();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();
    }
}
