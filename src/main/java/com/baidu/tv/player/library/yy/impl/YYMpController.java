/*
 * Draws a translucent overlay for a video player: a title strip at the top and, at the bottom, a
 * bar with a play/pause button, two time labels and a seek bar. The constructor builds the views
 * from the app's own resources. It then starts a one-second timer that copies the controller's
 * position into the seek bar and hides the overlay six seconds after it was last shown. The widget
 * is its own bar listener: onPlayerReady supplies the controller used by the button, the seek bar
 * and the timer, and onMediaInfoFinish sets the seek range. Touches toggle the overlay, D-pad up
 * and down change the music volume, and close() stops the timer.
 */
package com.baidu.tv.player.library.yy.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cloudtv.tvmediaplayer.ITVControlBarWidget;
import com.baidu.cloudtv.tvmediaplayer.MediaInfos;
import com.baidu.cloudtv.tvmediaplayer.PlaybackController;
import com.baidu.tv.player.library.ResourceLoader;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class YYMpController extends ITVControlBarWidget implements com.baidu.cloudtv.tvmediaplayer.ITVControlBarWidget.ControlBarListener
{
    private Context mCtx;
    private LinearLayout mControlBarLayout;
    ImageButton mPlayBtn;
    SeekBar mSeekBar;
    RelativeLayout mTitleLayout;
    PlaybackController mController;
    /**
     * True while the user drags the seek bar; the timer then skips both its progress update and
     * the auto-hide, so the thumb is not pulled back mid-drag.
     */
    boolean isChanging;
    private TextView mCurTime;
    private TextView mTotalTime;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Starts false and is flipped by each play-button click; it decides whether the next click
     * pauses or resumes and which icon is shown.
     */
    boolean mIsPaused;
    private String mPkgName;
    Resources mRes;
    ResourceLoader mResLoader;
    private RelativeLayout mWholeLayout;
    MediaInfos mMediaInfo;
    private TextView mTitle;
    /**
     * Wall-clock millis of the last time the overlay was shown, or 0 while it is hidden; written
     * by setControlBarVisible and read on the timer thread.
     */
    long mLastShowTime;
    private boolean isBuffing;

    public YYMpController(Context context) {
        this(context, null);
    }

    public YYMpController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCtx = context;
        initView();
        // Started only after initView, because the task touches mSeekBar on its first tick, which
        // runs at once.
        initTimer();
    }

    private String formatTime(int secTime) {
        int hour = secTime / 3600;
        int minute = (secTime % 3600) / 60;
        int second = secTime % 60;
        return hour != 0
                ? String.format(
                "%02d:%02d:%02d", new Object[] { Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second) },
                Locale.CHINA)
                : String.format(
                "%02d:%02d", new Object[] { Integer.valueOf(minute), Integer.valueOf(second) },
                Locale.CHINA);
    }

    private void initControllbarView()
    {
        mControlBarLayout = new LinearLayout(this.mCtx);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; rule 12 is ALIGN_PARENT_BOTTOM, which pins
        // the bar to the bottom of the overlay.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1,-2);
        layoutParams.addRule(12);
        mControlBarLayout.setLayoutParams(layoutParams);
        // 16 is Gravity.CENTER_VERTICAL.
        mControlBarLayout.setGravity(16);
        mControlBarLayout.setBackgroundColor(Color.rgb(96, 96, 96));
        mControlBarLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout controlBarLayout = new LinearLayout(mCtx);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.setMargins(0, 10, 0, 5);
        controlBarLayout.setLayoutParams(lp);
        controlBarLayout.setOrientation(LinearLayout.HORIZONTAL);
        controlBarLayout.setGravity(Gravity.CENTER);
        mPlayBtn = new ImageButton(mCtx);
        LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(-2, -2);
        iParams.leftMargin = 25;
        iParams.rightMargin = 25;
        mPlayBtn.setLayoutParams(iParams);
        mPlayBtn.setImageDrawable(mRes.getDrawable(mResLoader
                .getDrawableID("playbtn")));
        mCurTime = new TextView(mCtx);
        mCurTime.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        mCurTime.setGravity(Gravity.CENTER);
        mCurTime.setPadding(4, 4, 4, 4);
        mCurTime.setText("00:00:00");
        mCurTime.setTextSize(24.0F);

        mTotalTime = new TextView(mCtx);
        mTotalTime.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        mTotalTime.setGravity(Gravity.CENTER);
        mTotalTime.setPadding(4, 4, 4, 4);
        mTotalTime.setText("00:00:00");
        mTotalTime.setTextSize(24.0F);
        mSeekBar = new SeekBar(mCtx);
        LinearLayout.LayoutParams sParam = new LinearLayout.LayoutParams(-2, -2);
        // Weight 1 gives the seek bar all the width left over between the play button and the two
        // time labels.
        sParam.weight = 1;
        sParam.leftMargin = 15;
        sParam.rightMargin = 15;
        mSeekBar.setLayoutParams(sParam);
        mSeekBar.setMinimumHeight(30);

        LayerDrawable drawable = mResLoader.getSeekBarLayerDrawable(mSeekBar);
        mSeekBar.setProgressDrawable(drawable);
        mSeekBar.setThumb(mRes.getDrawable(mResLoader.getDrawableID("litchiplayer_seekbar_ratio")));
        mSeekBar.setThumbOffset(0);
        controlBarLayout.addView(mPlayBtn);
        controlBarLayout.addView(mCurTime);
        controlBarLayout.addView(mSeekBar);
        controlBarLayout.addView(mTotalTime);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(-1, -2);
        layoutParam.setMargins(0, 10, 0, 5);
        mControlBarLayout.addView(controlBarLayout, layoutParam);
        // Works only because setBackgroundColor above installed a background drawable; alpha 60 of
        // 255 leaves the bar mostly see-through.
        mControlBarLayout.getBackground().setAlpha(60);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isChanging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isChanging = false;
                // Progress shares units with the max taken from the media duration and with the
                // position the timer writes, so it is passed to seekTo unchanged.
                mController.seekTo(seekBar.getProgress());
            }

        });
        // Seeking stays off until a caller enables the bar; passing false does not change
        // visibility.
        enableControllerBar(false);
        mPlayBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // While playing, a click pauses and shows the pause icon; while paused, it resumes
                // and restores the play icon.
                if(!mIsPaused) {
                    mController.pause();
                    mPlayBtn.setImageDrawable(mRes.getDrawable(mResLoader.getDrawableID("pausebtn")));
                }else {
                    mController.resume();
                    mPlayBtn.setImageDrawable(mRes.getDrawable(mResLoader.getDrawableID("playbtn")));
                }
                mIsPaused = !mIsPaused;
            }

        });
        // Starts hidden; initView then shows it through setControlBarVisible, which also starts
        // the auto-hide clock.
        mControlBarLayout.setVisibility(View.INVISIBLE);
    }

    private void initProgressView() {
    }

    private void initTimer() {
        mTimer = new Timer();
        mTimerTask = new java.util.TimerTask() {

            @Override
            public void run() {
                // Runs on the Timer's own thread, so the seek bar update is posted to the UI
                // thread instead of being done here.
                if(!isChanging) {
                    mSeekBar.post(new Runnable() {

                        @Override
                        public void run() {
                            // Ticks that run before onPlayerReady find no controller and leave the
                            // progress alone.
                            if(mController != null) {
                                mSeekBar.setProgress(mController.getCurrentPosition());
                            }
                        }});
                    long mShowTime = System.currentTimeMillis();
                    // hide the bar once it has been shown for 6 seconds
                    if(mLastShowTime > 1) {
                        // A stored time of 0 means hidden, so only a shown overlay is timed. With
                        // one tick per second it hides 6 to 7 seconds after being shown: shown at
                        // 10500 ms, the 16000 ms tick sees 5500 and waits, and the 17000 ms tick
                        // sees 6500 and hides it.
                        if((mShowTime - mLastShowTime) >= 6000) {
                            mLastShowTime = 0;
                            setControlBarVisible(View.INVISIBLE);
                        }
                    }
                }

            }
        };
        // First run at once, then every 1000 ms until close() cancels it.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    private void initTitleView()
    {
        mTitleLayout = new RelativeLayout(mCtx);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(-1,-2);
        // The title strip sits at the top of the overlay, opposite the bottom-aligned control bar.
        rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        mTitleLayout.setBackgroundColor(Color.rgb(96,96,96));
        mTitleLayout.setLayoutParams(rp);
        mTitle = new TextView(mCtx);
        RelativeLayout.LayoutParams titleRp = new RelativeLayout.LayoutParams(-2,-2);
        titleRp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mTitle.setLayoutParams(titleRp);
        mTitle.setTextSize(25.0F);
        mTitle.setPadding(15, 0, 0, 0);
        mTitle.setText("YY直播");

        TextView updateText = new TextView(mCtx);
        RelativeLayout.LayoutParams uRp = new RelativeLayout.LayoutParams(-2,-2);
        uRp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        updateText.setLayoutParams(uRp);
        mTitle.setPadding(15, 0, 15, 0);
        updateText.setTextSize(16.0f);

        mTitleLayout.addView(mTitle);
        mTitleLayout.addView(updateText);
        // Uses the same alpha step as the control bar and likewise relies on the background color
        // set above.
        mTitleLayout.getBackground().setAlpha(60);
    }

    private void initView() {
        mPkgName = mCtx.getPackageName();
        PackageManager manager;
        manager = mCtx.getPackageManager();
        try {
            // Resources are looked up by the app's own package name. If that name is not found,
            // the catch below only prints the trace and no overlay is added to the widget.
            mRes = manager.getResourcesForApplication(mPkgName);
            mResLoader = new ResourceLoader(mPkgName,mRes,mCtx);
            mWholeLayout = new RelativeLayout(mCtx);
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(-1,-1);
            mWholeLayout.setLayoutParams(rp);
            //add title layout
            initTitleView();
            //add progress layout
            initProgressView();
            //add controllbar layout
            initControllbarView();
            //init visible
            setControlBarVisible(View.VISIBLE);
            mWholeLayout.addView(mTitleLayout);
            mWholeLayout.addView(mControlBarLayout);
            this.addView(mWholeLayout);
        }catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        try{
            // Cancelling the task and the timer stops any further progress updates and auto-hides;
            // exceptions here are ignored.
            if(mTimerTask != null) {
                mTimerTask.cancel();
            }
            if(mTimer != null) {
                mTimer.cancel();
            }
        }catch(Exception e) {

        }


    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating: 20 dp at density 1.5 gives
     * 30.5, returned as 30.
     */
    int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Enabling also shows the overlay and restarts the six-second countdown; disabling only turns
     * off seeking.
     */
    public void enableControllerBar(boolean enable) {
        if (mSeekBar != null) {
            mSeekBar.setEnabled(enable);
        }
        if(enable) {
            setControlBarVisible(View.VISIBLE);
        }
    }


    @Override
    public ControlBarListener getBarListener() {
        // Because this widget is its own listener, onPlayerReady, onMediaInfoFinish, onBuffing and
        // the other callbacks below land in this class.
        return this;
    }

    @Override
    public PlaybackController getController() {
        return mController;
    }

    @Override
    public void onBuffing(final boolean isBuff) {
        isBuffing = !isBuff;
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event){
        boolean back = false;
        // 19 and 20 are KEYCODE_DPAD_UP and KEYCODE_DPAD_DOWN. Up raises the music volume and
        // returns false without calling super. Down lowers it and then, like any other key, goes
        // on to super. Volume errors are ignored.
        if (19 == keyCode) {
            try {
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            }catch (Exception e) {
            }
        } else {
            if (20 == keyCode) {
                try {
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }catch (Exception e) {
                }
            }
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }


    @Override
    public void onMediaInfoFinish( final MediaInfos mediaInfo) {
        this.mMediaInfo = mediaInfo;
        if (this.mMediaInfo != null) {
            // The duration becomes the seek range; a null info keeps the previous max.
            this.mSeekBar.setMax(mediaInfo.duration);
        }
    }

    @Override
    public void onPlayerReady(PlaybackController controller) {
        // Until this runs, mController is null. The timer checks for that, but the play button and
        // the seek handler need it to be set first.
        this.mController = controller;
    }

    @Override
    public void onPlayerStateChange(int state) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch flips the overlay; showing it again restarts the auto-hide countdown.
        if(mControlBarLayout.getVisibility() == View.VISIBLE) {
            setControlBarVisible(View.INVISIBLE);
        }else {
            setControlBarVisible(View.VISIBLE);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Inverse of dip2px: 45 px at density 1.5 gives 30.5, returned as 30.
     */
    int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public void setControlBarVisible(final int visibility) {
        // The timestamp is written at once on the caller's thread, so the next timer tick sees it.
        // Any value other than VISIBLE clears it.
        if(visibility == View.VISIBLE) {
            mLastShowTime = System.currentTimeMillis();
        }else {
            mLastShowTime = 0;
        }

        // The change is posted because the timer calls this from a background thread; the control
        // bar always gets the same visibility as the title.
        if(mTitleLayout != null)
            mTitleLayout.post(new Runnable() {

                @Override
                public void run() {
                    mTitleLayout.setVisibility(visibility);
                    if(mControlBarLayout != null) {
                        mControlBarLayout.setVisibility(visibility);
                    }
                }
            });
    }

    @Override
    public void setCustomEventListener(OnCustomEventListener listener) {

    }

    @Override
    public void setScreenType(int fullScreen) {

    }

    @Override
    public void setTitle(String title) {
        if(mTitle != null) {
            // A null title keeps the current text, which starts as the default set in
            // initTitleView.
            if(title != null) {
                mTitle.setText(title);
            }
        }
    }

}
