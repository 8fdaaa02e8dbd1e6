/*
 * Builds a TV media player overlay entirely in code: a top title bar, a bottom control bar (play
 * button, elapsed time, seek bar, total time) and a centred pause overlay, all inside one
 * full-size RelativeLayout. The widget is also its own ControlBarListener, so the player passes it
 * a PlaybackController through onPlayerReady and the media length through onMediaInfoFinish, and
 * pause, resume and seek requests go back through that controller. A self-rescheduling Handler
 * message polls the playback position once a second and hides the bars about six seconds after
 * they were last shown. D-pad keys, touches and the on-screen buttons drive pause/resume, volume
 * and seeking, while mIsPaused and isChanging keep the polling from overwriting user input.
 */
package com.baidu.tv.player.library.vlc.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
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
import com.baidu.cloudtv.tvmediaplayer.ITVControlBarWidget.ControlBarListener;
import com.baidu.cloudtv.tvmediaplayer.ITVControlBarWidget.OnCustomEventListener;
import com.baidu.cloudtv.tvmediaplayer.MediaInfos;
import com.baidu.cloudtv.tvmediaplayer.PlaybackController;
import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.view.ViewIdUtils;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.player.library.ResourceLoader;
import com.baidu.tv.player.library.vlc.impl.widget.TVSeekBar;

import java.util.Locale;

@SuppressWarnings("unused")
public class BaiduTVMpController extends ITVControlBarWidget implements
		ControlBarListener {
	/**
	 * Wall-clock millis when the bars were last shown through setControlBarVisible; 0 means
	 * hidden, so updateProgress's auto-hide check is skipped.
	 */
	private long mLastShowTime;
	private String TAG = "BaiduTVMpController";
	private Context mCtx;
	RelativeLayout mTitleLayout, mProgressLayout;
	LinearLayout mControlBarLayout;
	private TextView mTitle, mCurTime;
	TextView mTotalTime;
	private TVSeekBar mSeekBar;
	ImageButton mPlayBtn;

	private RelativeLayout mWholeLayout;
	private int mScreenType = 0;
	ResourceLoader mResLoader;
	private MediaInfos mMediaInfo;
	private String mPkgName;

	Resources mRes;
	
	/**
	 * Local pause flag, flipped by doPauseorResume and set by onPlayerStateChange and
	 * onMediaInfoFinish; while true, left/right keys do not seek.
	 */
	private boolean mIsPaused = false;
	/**
	 * Message code for the once-a-second polling loop run by mUIHandler; removeMsgs cancels it and
	 * initTimer restarts it.
	 */
	private final int UI_EVENT_UPDATE_PROGRESS = 1000;


	private final int UI_EVENT_DISMISS_CONTROLLERBAR = 1010;
	/**
	 * Message code that makes the title and control bars visible without touching mLastShowTime.
	 */
	private final int UI_EVENT_SHOW_TITLE_CONTROL_BAR = 1011;

	public BaiduTVMpController(Context context, boolean showtitle) {
		this(context, null, showtitle);
	}

	public BaiduTVMpController(Context context, AttributeSet attrs,
			boolean showtitle) {
		// The mUIHandler field initializer has already run by the time the body below executes, so
		// initTimer finds a non-null handler.
		super(context, attrs);
		mCtx = context;
		// Views must exist before the timer starts, because the first tick calls updateProgress,
		// which reads mSeekBar and mCurTime.
		initView(showtitle);
		initTimer();
	}

	/**
	 * Toggles playback through mController and keeps the UI consistent: on pause it shows the play
	 * icon and the centre overlay and locks seek-bar dragging; on resume it does the reverse. Does
	 * nothing until onPlayerReady has supplied a controller.
	 */
	final void doPauseorResume(){
	    Log.d("keytest", "doporR");
		if (mController == null) {
			return;
		}
		if(!mIsPaused){
		    Log.d("keytest", "do pause");
			mIsPaused = mIsPaused ? false : true;
			mController.pause();
			mPlayBtn.setImageDrawable(mRes.getDrawable(mResLoader.getDrawableID("playbtn")));
			mProgressLayout.setVisibility(View.VISIBLE);
			mSeekBar.setEnableDrag(false);
		}else{
		    Log.d("keytest", "do resume");
			mIsPaused = mIsPaused ? false : true;
			mController.resume();
			mPlayBtn.setImageDrawable(mRes.getDrawable(mResLoader.getDrawableID("pausebtn")));
			mProgressLayout.setVisibility(View.INVISIBLE);
			mSeekBar.setEnableDrag(true);
		}
	}

	/**
	 * Renders a count of seconds as HH:MM:SS, e.g. 3725 gives 3725/3600=1, 3725%3600/60=2,
	 * 3725%60=5, so "01:02:05". Hours are not capped, so 100 hours gives "100:00:00".
	 */
	@SuppressLint("DefaultLocale") final String formatTime(int seconds) {
		return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600,
				seconds % 3600 / 60, seconds % 60);
	}

	/**
	 * Builds the bottom bar; needs mRes and mResLoader already set by initView.
	 */
	private void initControllbarView() {
		mControlBarLayout = new LinearLayout(mCtx);		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DimenUtils.getDimensionVertical(mCtx, 100));

		// Height is 100 vertical units from DimenUtils, pinned to the bottom of mWholeLayout.
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mControlBarLayout.setLayoutParams(lp);
		mControlBarLayout.setGravity(Gravity.CENTER_VERTICAL);
		mControlBarLayout.setBackgroundColor(Color.rgb(10, 10, 10));
		mControlBarLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout layout = new LinearLayout(mCtx);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);

		//播放按钮
		mPlayBtn = new ImageButton(mCtx);
		LinearLayout.LayoutParams bar_lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		bar_lp.leftMargin = DimenUtils.getDimensionHorizontal(mCtx, 30);
		bar_lp.rightMargin= DimenUtils.getDimensionHorizontal(mCtx, 30);
		mPlayBtn.setLayoutParams(bar_lp);
		mPlayBtn.setImageDrawable(mRes.getDrawable(mResLoader.getDrawableID("pausebtn")));
		// Makes the default ImageButton background fully transparent so only the icon shows.
		mPlayBtn.getBackground().setAlpha(0);
		mPlayBtn.setFocusable(false);

		//当前播放位置
		mCurTime = new TextView(mCtx);
		mCurTime.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mCurTime.setGravity(Gravity.CENTER);
		mCurTime.setText("00:00:00");
		mCurTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimensionTextSize(mCtx, 21));
		mCurTime.setTextColor(Color.rgb(241, 241, 241));

		//总时间
		mTotalTime = new TextView(mCtx);
		LinearLayout.LayoutParams time_lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		time_lp.rightMargin = DimenUtils.getDimensionHorizontal(mCtx, 30);
		mTotalTime.setLayoutParams(time_lp);
		mTotalTime.setGravity(Gravity.CENTER);
		mTotalTime.setText("00:00:00");
		mTotalTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimensionTextSize(mCtx, 21));
		mTotalTime.setTextColor(Color.rgb(241, 241, 241));

		//进度条
		mSeekBar = new TVSeekBar(mCtx);
		LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Weight 1 makes the seek bar take all horizontal space left over by the button and the
		// two time labels.
		lps.weight = 1.0f;	
		lps.leftMargin = DimenUtils.getDimensionHorizontal(mCtx, 20);
		lps.rightMargin = DimenUtils.getDimensionHorizontal(mCtx, 20);
		mSeekBar.setPadding(DimenUtils.getDimensionHorizontal(mCtx, 15), 0,  DimenUtils.getDimensionHorizontal(mCtx, 15), 0);
  		mSeekBar.setMinimumHeight(DimenUtils.getDimensionVertical(mCtx, 40));
		LayerDrawable layerDrawable = mResLoader.getSeekBarLayerDrawable(mSeekBar);
		mSeekBar.setProgressDrawable(layerDrawable);
		mSeekBar.setBackgroundColor(0x777777);
		mSeekBar.setThumb(mRes.getDrawable(mResLoader.getDrawableID("litchiplayer_seekbar_ratio")));
		mSeekBar.setPopBackground(mRes.getDrawable(mResLoader.getDrawableID("vplayer_seekbar_pop")));
		mSeekBar.setThumbOffset(5);
		// Each D-pad step moves the bar 60 progress units; progress is shown through formatTime as
		// seconds, so one step is one minute.
		mSeekBar.setKeyProgressIncrement(60);
		mSeekBar.setLayoutParams(lps);
		// Not focusable, so D-pad keys reach this widget's onKeyDown, which forwards left/right to
		// the seek bar itself.
		mSeekBar.setFocusable(false);
		//将进度条，播放按钮，时间加入视图
		layout.addView(mPlayBtn);
		layout.addView(mCurTime);
		layout.addView(mSeekBar);
		layout.addView(mTotalTime);		
		LinearLayout.LayoutParams layoutLp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    layoutLp.setMargins(0, DimenUtils.getDimensionVertical(mCtx, 10), 0, DimenUtils.getDimensionVertical(mCtx, 5));
		mControlBarLayout.addView(layout, layoutLp);
		// The background is the ColorDrawable from setBackgroundColor, so it is non-null here;
		// alpha 80 of 255 leaves the video visible through the bar.
		mControlBarLayout.getBackground().setAlpha(80);

		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// While the user drags, isChanging stops updateProgress from moving the thumb back
				// to the current playback position.
				isChanging = true;
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (mController == null) {
					isChanging = false;
					return;
				}
				// The seek happens only on release, using the bar's progress as the target
				// position; isChanging is cleared on both paths so polling resumes.
				mController.seekTo(seekBar.getProgress());		
				isChanging = false;
			}

		});

		// Also shows the bars and stamps mLastShowTime, which initView later resets by hiding
		// them.
		enableControllerBar(true);

		//点击播放按钮时的处理事件
		mPlayBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    doPauseorResume();
			}
		});
	}

	/**
	 * Builds the centred overlay with a large button that stays hidden during playback; it becomes
	 * visible while paused and tapping it resumes through doPauseorResume.
	 */
	private void initProgressView() {
		mProgressLayout = new RelativeLayout(mCtx);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		mProgressLayout.setLayoutParams(params);
		mProgressLayout.setVisibility(View.INVISIBLE);
		ImageButton playButton = new ImageButton(mCtx);
		RelativeLayout.LayoutParams btls = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		btls.addRule(RelativeLayout.CENTER_IN_PARENT);
		playButton.setLayoutParams(btls);
		playButton.setBackgroundDrawable(mRes.getDrawable(mResLoader.getDrawableID("litchiplayer_pausing")));
		playButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    doPauseorResume();
			}
		});
		mProgressLayout.addView(playButton);
	}

	/**
	 * Schedules the first progress tick after a 5 s delay; later ticks come from handleMessage
	 * every 1 s. Calling this while a tick is already queued would queue a second one.
	 */
	private void initTimer() {
		if (mUIHandler != null) {
			mUIHandler.sendEmptyMessageDelayed(UI_EVENT_UPDATE_PROGRESS,
					5 * 1000L);
		}
	}
	/**
	 * Builds the right-hand title widget: on a pad a clickable "设置" button with a settings icon,
	 * otherwise a plain hint text with an inline menu-key icon.
	 */
	private TextView initTitleHintView(){
		TextView tvBtn = new TextView(mCtx);
		RelativeLayout.LayoutParams rl_lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rl_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		tvBtn.setLayoutParams(rl_lp);
		tvBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimensionTextSize(mCtx, 24));
		tvBtn.setTextColor(Color.rgb(213, 233, 253)); 	
		tvBtn.setPadding(DimenUtils.getDimensionHorizontal(mCtx, 15), 0, DimenUtils.getDimensionHorizontal(mCtx, 15), 0);
		if(DeviceUtils.checkIsPad(mCtx)){
			// The width and height are changed on the same LayoutParams object already set, then
			// it is set again so the new size is applied.
			rl_lp.width = DimenUtils.getDimensionHorizontal(mCtx, 124);
	        rl_lp.height = DimenUtils.getDimensionVertical(mCtx, 44);
			tvBtn.setLayoutParams(rl_lp);
			
			
			
			tvBtn.setBackgroundDrawable(mRes.getDrawable(mResLoader.getDrawableID("bg_pad_common_btn_selector")));
			tvBtn.setGravity(Gravity.CENTER);
			tvBtn.setText("设置");
			tvBtn.setCompoundDrawablePadding(DimenUtils.getDimensionHorizontal(mCtx, 10));//图标和文字之间的间距
			
			Drawable leftDrawable = mRes.getDrawable(mResLoader.getDrawableID("vplayer_setting"));
			leftDrawable.setBounds(0, 0, DimenUtils.getDimensionHorizontal(mCtx, 21), DimenUtils.getDimensionHorizontal(mCtx, 21));
			tvBtn.setCompoundDrawables(leftDrawable, null, null, null);
			tvBtn.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					if (mCustomEventListener != null){
						// Reports the click to the host as custom event 111; nothing happens if no
						// listener is registered.
						mCustomEventListener.onEvent(111);
					}
				}
				
			});
		}else{	
			SpannableString ss = new SpannableString("点击 菜单键进行设置");
			Drawable itemIcon = mRes.getDrawable(mResLoader.getDrawableID("ic_appmgr_menu"));		
			itemIcon.setBounds(0, 0, DimenUtils.getDimensionHorizontal(mCtx, 21), DimenUtils.getDimensionHorizontal(mCtx, 21));
			
			ImageSpan span = new ImageSpan(itemIcon, ImageSpan.ALIGN_BASELINE);
			// Span range 2..3 covers the space at index 2 of the hint text, so the icon replaces
			// that single character.
			ss.setSpan(span, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvBtn.append(ss);
			
		}
		return tvBtn;
	}

	/**
	 * Builds the top title bar; when showtitle is true it also adds the hint view on the right.
	 */
	private void initTitleView(boolean showtitle) {
		mTitleLayout = new RelativeLayout(mCtx);
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DimenUtils.getDimensionVertical(mCtx, 56));
		rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rl.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
		mTitleLayout.setBackgroundColor(Color.rgb(10, 10, 10));
		mTitleLayout.setLayoutParams(rl);
		mTitle = new TextView(mCtx);
		// The id is created up front so the title's LEFT_OF rule can point at the hint view; when
		// showtitle is false no child gets this id.
		int rightViewId = ViewIdUtils.generateViewId();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.addRule(RelativeLayout.LEFT_OF,rightViewId);
		params.setMargins(params.leftMargin, params.topMargin, DimenUtils.getDimensionHorizontal(mCtx, 10), params.bottomMargin);
		mTitle.setSingleLine();
		mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);//添加滚动字幕		
		// Marquee scrolling only runs while the view is selected and single-line, so both are set
		// here.
		mTitle.setSelected(true);
		mTitle.setLayoutParams(params);
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimensionTextSize(mCtx, 32));
		mTitle.setPadding(DimenUtils.getDimensionHorizontal(mCtx, 15), 0, 0, 0);
		// Starts with a single space until setTitle provides real text.
		mTitle.setText(" ");
		mTitle.setTextColor(Color.rgb(213, 233, 253));
		mTitleLayout.addView(mTitle);
		Logger2.d("isMenuShow:" + showtitle);
		if(showtitle){
			TextView tvBtn = initTitleHintView();
			tvBtn.setId(rightViewId);
			mTitleLayout.addView(tvBtn);
		}

		mTitleLayout.getBackground().setAlpha(80);
	}

	/**
	 * Loads this package's Resources through PackageManager and builds all sub-layouts from them.
	 * If the lookup fails the stack trace is printed and no views are created.
	 */
	private void initView(boolean showtitle) {
		mPkgName = mCtx.getPackageName();

		PackageManager pm = mCtx.getPackageManager();
		try {
			mRes = pm.getResourcesForApplication(mPkgName);
			mResLoader = new ResourceLoader(mPkgName, mRes, mCtx);
			mWholeLayout = new RelativeLayout(mCtx);
			RelativeLayout.LayoutParams vp = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			mWholeLayout.setLayoutParams(vp);
			initTitleView(showtitle);
			initProgressView();
			initControllbarView();
			// Showing then hiding at the end leaves the bars invisible with mLastShowTime reset to
			// 0.
			setControlBarVisible(View.VISIBLE);
			mWholeLayout.addView(mTitleLayout);
			mWholeLayout.addView(mControlBarLayout);
			// Added last so the pause overlay draws above the two bars.
			mWholeLayout.addView(mProgressLayout);
			addView(mWholeLayout);
			setControlBarVisible(View.INVISIBLE);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	//判断按键是否是播放器支持的控制按键
	private boolean isSupportKey(int keyCode) {
		// Only the six D-pad and enter keys are handled; onKeyDown and onKeyUp return false for
		// all other keys without calling super.
		boolean sp = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:			//center键
			    sp = true;
				break;
			case KeyEvent.KEYCODE_ENTER:				//回车
				sp = true;
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:			//左
				sp = true;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:			//右
				sp = true;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:			//下
				sp = true;
				break;
			case KeyEvent.KEYCODE_DPAD_UP:				//上
				sp = true;
				break;
		}
		return sp;
	}

	
	//更新进度条
	final void updateProgress() {
		// Skipped entirely during a touch drag, which also postpones the auto-hide check.
		if( !isChanging) {
			if (mMediaInfo != null && mController != null) {
				// A duration of 0 or 1 leaves the bar and time label unchanged; the position is
				// used directly as seek-bar progress and as seconds for formatTime.
				if (mMediaInfo.duration > 1) {
					int position = mController.getCurrentPosition();
					mSeekBar.setProgress(position);
					String lcurTime = formatTime(position);
					mCurTime.setText(lcurTime);
					mSeekBar.setPopSeekBarText(lcurTime);
				}
			}
			long currentTime = System.currentTimeMillis();
			
			// Hides the bars once at least 6000 ms have passed since they were shown; with 1 s
			// ticks, bars shown at t disappear at the first tick at or after t+6000.
			if (mLastShowTime > 1 && currentTime - mLastShowTime >= 6000L) {
				mLastShowTime = 0;
				setControlBarVisible(View.INVISIBLE);
			}
		}
	}

	boolean isChanging;

	@Override
	public void close() {
		try {
			removeMsgs();
		} catch (Exception e) {

		}
	}

	/**
	 * Rounds dp to pixels, e.g. 10 dp at density 1.5 gives 15.5 truncated to 15.
	 */
	int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Besides enabling the seek bar, it always shows the bars and restarts the auto-hide
	 * countdown.
	 */
	public void enableControllerBar(boolean enabled) {
		if (mSeekBar != null) {
			mSeekBar.setEnabled(enabled);
		}
		setControlBarVisible(View.VISIBLE);
	}
	
	@Override
	public ControlBarListener getBarListener() {
		// The widget itself receives the player callbacks (onPlayerReady, onMediaInfoFinish,
		// onPlayerStateChange, onBuffing).
		return this;
	}

	@Override
	public PlaybackController getController() {
		return mController;
	}


	PlaybackController mController;

	@Override
	public void onBuffing(boolean isBuffing) {

	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the polling loop so no queued ticks touch views after the widget leaves the
		// window.
		try {
			removeMsgs();
		} catch (Exception e) {

		}
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i(TAG, "player controller recv+" + keyCode);
		if (!isSupportKey(keyCode))
			return false;

		// Any supported key reveals both bars; this sets visibility directly, so mLastShowTime is
		// not refreshed until onKeyUp.
		mControlBarLayout.setVisibility(View.VISIBLE);
		mControlBarLayout.invalidate();
		mTitleLayout.setVisibility(View.VISIBLE);
		mTitleLayout.invalidate();
		if(mUIHandler!=null){
			mUIHandler.sendEmptyMessage(UI_EVENT_SHOW_TITLE_CONTROL_BAR);
		}
		// Up raises music volume with the system UI and returns false without calling super; down
		// lowers it and falls through to the checks below.
		if (KeyEvent.KEYCODE_DPAD_UP == keyCode) {	//上键代表增加音量
			try {
				mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
								AudioManager.ADJUST_RAISE,
								AudioManager.FLAG_SHOW_UI);
			} catch (Exception ex) {
			}
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {		//减少音量
			try {
				mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
								AudioManager.ADJUST_LOWER,
								AudioManager.FLAG_SHOW_UI);
			} catch (Exception ex) {
			}
		}

		//确认键切换暂停/播放
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
		    	// After this toggle, a center or enter press that paused playback makes the
		    	// left/right block below skip, since mIsPaused is now true.
		    	doPauseorResume();
		}

		// Left/right seeking only happens during playback: polling is stopped so the ticks do not
		// overwrite the thumb while the key is held, and the seek bar moves itself by its key
		// increment.
		if (mSeekBar != null && mIsPaused == false) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
					|| keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				mControlBarLayout.setVisibility(View.VISIBLE);
				mControlBarLayout.invalidate();
				mTitleLayout.setVisibility(View.VISIBLE);
				mTitleLayout.invalidate();
				removeMsgs();
				if (mController != null)
					mController.getCurrentPosition();
				mProgressLayout.setVisibility(View.INVISIBLE);
				mSeekBar.onKeyDown(keyCode, event);
				mIsPaused = false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Log.i(TAG, "player controller recv up+" + keyCode);				
		if (!isSupportKey(keyCode))
			return false;
		// Key release refreshes the auto-hide countdown through setControlBarVisible.
		setControlBarVisible(View.VISIBLE);
		if (mSeekBar != null && mIsPaused == false) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
					|| keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

				// Restarts the polling stopped in onKeyDown, after its 5 s initial delay, then
				// seeks the player to where the key presses left the bar.
				initTimer();
				if (mController != null)
					mController.seekTo(mSeekBar.getProgress());
				mSeekBar.onKeyUp(keyCode, event);
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onMediaInfoFinish(final MediaInfos infos) {
		// New media starts as playing; view changes are posted so they run on each view's UI
		// thread.
		mIsPaused = false;
		//更改暂停按钮图标
	    mPlayBtn.post(new Runnable() {
	      public void run() {
	    	  mPlayBtn.setImageDrawable(mRes.getDrawable(mResLoader.getDrawableID("pausebtn")));
	      }
	    });

	    mProgressLayout.post(new Runnable() {
		      public void run() {
		    	  mProgressLayout.setVisibility(INVISIBLE);
		      }
		    });


		mMediaInfo = infos;
		if (mMediaInfo != null) {
			// The media duration becomes the seek-bar range, in the same units as
			// getCurrentPosition and formatTime.
			mSeekBar.setMax(infos.duration);
			mSeekBar.setKeyProgressIncrement(60);
			mTotalTime.post(new Runnable() {
			      public void run() {
			    	  mTotalTime.setText(formatTime(infos.duration));
			      }
			    });
		}
	}

	@Override
	public void onPlayerReady(PlaybackController controller) {
		// Until this runs, pause, resume and seek calls are skipped because mController is null.
		mController = controller;

	}

	@Override
	public void onPlayerStateChange(int state) {
		// State 1 marks paused and state 2 playing; other values leave the UI unchanged.
		if (state == 1) {	//暂停状态
			mPlayBtn.setImageDrawable(mRes.getDrawable(mResLoader.getDrawableID("playbtn")));
			mProgressLayout.setVisibility(View.VISIBLE);	
			mIsPaused = true;
		}
		if (state == 2) {	//播放状态
			mPlayBtn.setImageDrawable(mRes.getDrawable(mResLoader.getDrawableID("pausebtn")));
			mProgressLayout.setVisibility(View.INVISIBLE);
			mSeekBar.setEnableDrag(true);
			mIsPaused = false;
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each touch toggles both bars; showing them also restarts the auto-hide countdown.
		if(mControlBarLayout.getVisibility() == View.VISIBLE){
			setControlBarVisible(View.INVISIBLE);
		}else{
			setControlBarVisible(View.VISIBLE);
		}
		
		return super.onTouchEvent(event);
	}

	/**
	 * Rounds pixels to dp, e.g. 20 px at density 1.5 gives 13.33 plus 0.5, truncated to 13.
	 */
	int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Removes only queued progress ticks; show-bar messages stay queued.
	 */
	public void removeMsgs() {
		if (mUIHandler != null) {
			mUIHandler.removeMessages(UI_EVENT_UPDATE_PROGRESS);
		}
	}



	/**
	 * Single place that ties visibility to the auto-hide timestamp: showing stamps the current
	 * time, any other value resets it to 0.
	 */
	public void setControlBarVisible(int visible) {
		if(visible==View.VISIBLE)
			mLastShowTime = System.currentTimeMillis();
		else
			mLastShowTime = 0;
		if (mTitleLayout != null) {
			mTitleLayout.setVisibility(visible);
		}

		if (mControlBarLayout != null)
			mControlBarLayout.setVisibility(visible);
	}
	

	@Override
	public void setScreenType(int type){
		mScreenType = type;
	}

	@Override
	public void setTitle(String title) {
		// A null title is ignored and the previous text stays.
		if (mTitle != null && title != null) {
			mTitle.setText(title);
		}
	}
	
	OnCustomEventListener mCustomEventListener;
	  
	@Override
	public void setCustomEventListener(OnCustomEventListener l){
		mCustomEventListener = l;
	}
	
	// 操作 UI 的 Handler
	Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			// Each tick reschedules itself 1 s later, forming the loop that removeMsgs breaks.
			case UI_EVENT_UPDATE_PROGRESS:
				updateProgress();
				if (mUIHandler != null) {
					mUIHandler.sendEmptyMessageDelayed(
							UI_EVENT_UPDATE_PROGRESS, 1000L);
				}
				break;
			case UI_EVENT_SHOW_TITLE_CONTROL_BAR:
				mControlBarLayout.setVisibility(View.VISIBLE);
				mControlBarLayout.invalidate();
				mTitleLayout.setVisibility(View.VISIBLE);
				mTitleLayout.invalidate();
				break;
			default:
				break;
			}
		}
	};
}
