/*
 * A seek bar that floats a small non-focusable popup above its thumb, showing the current progress
 * as hh:mm:ss while keys are held or the bar is touched. Key down and touch down or move call
 * showProgressPop, which formats getProgress() as seconds and places the popup from the bar's
 * screen x in mPosition and the thumb's centre. onDraw moves and resizes the popup on every
 * redraw. The popup closes two seconds after the last key up, and also on touch up, focus loss,
 * invisibility or detach. The thumb is only tracked when it is set through setThumb.
 */
package com.baidu.tv.player.library.vlc.impl.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Locale;

public class TVSeekBar extends SeekBar {
	/* 位置 */
	private int[] mPosition;

	/* 显示进度的TextView */
	private TextView mTvProgress;

	/* 显示进度的窗口 */
	private PopupWindow mPopupWindow;
	private LinearLayout mViewLayout;
	// 进度提示文案
	private String mText = "";
	/**
	 * Milliseconds the popup stays up after the last key up.
	 */
	private static final int POP_DISMISS_TIME = 2000;
	/**
	 * Pixels added to both the x and y popup offsets.
	 */
	private final int mThumbWidth = 25;
	/**
	 * True from key down until key up; the delayed dismiss skips while it is set.
	 */
	boolean mIsDraging;
	long mLastkeyUpTime;
	private Context mCtx;
	/**
	 * When false, onTouchEvent consumes every touch so super never moves the progress.
	 */
	private boolean mEnableDrag = true;

	public TVSeekBar(Context ctx) {
		super(ctx);
		mIsDraging = false;
		mLastkeyUpTime = 0;
		mCtx = ctx;
		mPosition = new int[2];
		initUI();
		this.setupHeight();
	}

	final void dismissPopupWindow() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	@SuppressLint("DefaultLocale")
	private String formatTime(int time) {// 将播放进度秒数转换成XX:XX:XX的时间格式
		int hour = time / 3600;
		int minute = time % 3600 / 60;
		int second = time % 60;
		return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute,
				second);
	}

	/**
	 * Measuring with UNSPECIFIED specs yields the content's natural size even before the view has
	 * been laid out.
	 */
	private int getViewHeight(View child) {
		child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return child.getMeasuredHeight();
	}

	private int getViewWidth(View child) {
		child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return child.getMeasuredWidth();
	}

	private void initUI() {
		mViewLayout = new LinearLayout(mCtx);
		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		llParams.gravity = Gravity.CENTER;
		mViewLayout.setLayoutParams(llParams);
		mTvProgress = new TextView(mCtx);
		mTvProgress.setText("00:00:00");
		mTvProgress.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mTvProgress.setPadding(5, 0, 5, 20);
		mTvProgress.setGravity(Gravity.CENTER);
		// Unit 0 is pixels, so the text is 20 px high.
		mTvProgress.setTextSize(0, 20);
		mTvProgress.setTextColor(Color.rgb(0xf1, 0xf1, 0xf1));

		mViewLayout.addView(mTvProgress);

		// The layout has not been laid out yet, so this starts a 0 by 0 popup; onDraw later
		// updates it to the measured size.
		mPopupWindow = new PopupWindow(mViewLayout, mViewLayout.getWidth(),
				mViewLayout.getHeight(), false);
		mPopupWindow.setTouchable(false);
		mPopupWindow.setFocusable(false);
		mPopupWindow.setOutsideTouchable(false);
		mPopupWindow.setClippingEnabled(true);
	}

	/**
	 * Writes ProgressBar's private mMinHeight and mMaxHeight through reflection to force a 28 px
	 * bar; if the fields are absent the error is ignored and default heights remain.
	 */
	private void setupHeight() {
		try {
			Field field = ProgressBar.class.getDeclaredField("mMinHeight");
			field.setAccessible(true);
			field.set(this, 28);

			field = ProgressBar.class.getDeclaredField("mMaxHeight");
			field.setAccessible(true);
			field.set(this, 28);
		} catch (Exception e) {

		}
	}

	private void showPopupWindow(int xShow) {
		mTvProgress.setText(mText);

		// Example: bar at screen x 100, thumb x 200 and a layout 80 wide give xOffset 100 + 200 -
		// 40 + 25 = 285.
		int yOffset = this.getHeight() / 2 + mThumbWidth;
		int xOffset = mPosition[0] + xShow - getViewWidth(mViewLayout) / 2
				+ mThumbWidth;

		if (mPopupWindow.isShowing()) {
			// MATCH_PARENT is -1, which PopupWindow.update treats as keeping the current width and
			// height.
			mPopupWindow.update(xOffset, yOffset, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			mPopupWindow.showAsDropDown(this, xOffset, yOffset);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		dismissPopupWindow();
		super.onDetachedFromWindow();
	}

	private Drawable mThumb;

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Stays 0 when no thumb came through setThumb, anchoring the popup at the bar's left edge.
		int thumbCenterX = 0;
		if (mThumb != null) {
			thumbCenterX = mThumb.getBounds().centerX() - 5;
		}

		int yOffset = this.getHeight() / 2 + mThumbWidth;
		try {
			if (mPopupWindow != null) {
				this.getLocationOnScreen(mPosition);
				int xOffset = thumbCenterX + mPosition[0]
						- getViewWidth(mViewLayout) / 2 + mThumbWidth;
				int width = getViewWidth(mViewLayout);
				int height = getViewHeight(mViewLayout);

				// Only VISIBLE moves the popup and only INVISIBLE closes it; GONE does neither.
				if (getVisibility() == View.VISIBLE) {
					mPopupWindow.update(xOffset, yOffset, width, height);
				}
				if (getVisibility() == View.INVISIBLE) {
					this.dismissPopupWindow();
				}
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void onFocusChanged(boolean isFocused, int direction,
			Rect prevSel) {
		if (!isFocused) {
			try {
				this.dismissPopupWindow();
			} catch (Exception e) {

			}
		}
		super.onFocusChanged(isFocused, direction, prevSel);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result of super is returned, so keys it does not handle can move focus or go back.
		boolean handled = super.onKeyDown(keyCode, event);
		mIsDraging = true;
		this.getLocationOnScreen(mPosition);
		int thumbCenterX = 0;
		if (mThumb != null) {
			thumbCenterX = mThumb.getBounds().centerX() - 5;
		}
		showProgressPop(thumbCenterX);

		return handled;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		mIsDraging = false;
		mLastkeyUpTime = System.currentTimeMillis();
		// Each key up posts its own check; a later key up resets mLastkeyUpTime, so an earlier
		// runnable finds less than 2000 ms elapsed and leaves the popup to the newest one.
		postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!mIsDraging
						&& System.currentTimeMillis() - mLastkeyUpTime >= POP_DISMISS_TIME) {
					try {
						dismissPopupWindow();
					} catch (Exception e) {

					}
				}
			}

		}, POP_DISMISS_TIME);

		return super.onKeyUp(keyCode, event);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true still consumes the touch, so it never reaches other handlers either.
		if (!mEnableDrag)
			return true;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			this.getLocationOnScreen(mPosition);
			int left = 0;
			if (mThumb != null) {
				left = mThumb.getBounds().centerX() - 5;
			}
			showProgressPop(left);
			break;
		case MotionEvent.ACTION_UP:
			this.dismissPopupWindow();
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		if (visibility == View.INVISIBLE) {
			try {
				dismissPopupWindow();
			} catch (Exception e) {

			}
		}
		super.onWindowVisibilityChanged(visibility);
	}

	public void setEnableDrag(boolean enable) {
		mEnableDrag = enable;
	}
	
	
	public void setPopBackground(Drawable drawable) {
		if(null != mViewLayout)
			mViewLayout.setBackgroundDrawable(drawable);
	}

	/**
	 * Repeats initUI's styling on the TextView and stores the text in mText for the next
	 * showPopupWindow.
	 */
	public void setPopSeekBarText(String text) {
		mTvProgress.setText(text);
		mTvProgress.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mTvProgress.setPadding(5, 0, 5, 20);
		mTvProgress.setGravity(Gravity.CENTER);
		mTvProgress.setTextSize(0, 20);
		mTvProgress.setTextColor(Color.rgb(0xf1, 0xf1, 0xf1));
		mText = text;
	}

	@Override
	public void setThumb(Drawable thumb) {
		super.setThumb(thumb);
		mThumb = thumb;
	}

	@Override
	public void setVisibility(int visibility) {
		if (visibility == View.INVISIBLE) {
			try {
				dismissPopupWindow();
			} catch (Exception e) {

			}
		}
		super.setVisibility(visibility);
	}

	void showProgressPop(int left) {
		setPopSeekBarText(formatTime(getProgress()));
		showPopupWindow(left);
	}
}
