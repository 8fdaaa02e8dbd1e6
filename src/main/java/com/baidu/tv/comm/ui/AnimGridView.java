/*
 * A TV grid view that enlarges and recolours the selected item and moves the scroll by whole rows
 * on D-pad keys. onKeyDown accepts at most one key per 300 ms. When openLastToFirst is set, RIGHT
 * in a row's last column goes to moveToNextRow; when openFirstToLast is set, LEFT in a row's first
 * column goes to moveToPreviousRow. UP and DOWN flag fast scrolling when two presses fall inside
 * fastScrollWindow, then call autoScrollOnKey before the default GridView handling.
 * onItemSelected, registered on itself, and onFocusChanged move the highlight between
 * lastSelectedView and the new selection. The position itself is stored in BaseGridView's
 * currentPosition.
 */
package com.baidu.tv.comm.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.comm.ui.animation.GridItemAnimator;
import com.baidu.tv.comm.ui.widget.DimenUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 带动画popup效果和快速翻页的GridView
 */
@SuppressLint("NewApi")
public class AnimGridView extends BaseGridView implements AdapterView.OnItemSelectedListener {

	/**
	 * The view that highlightItem last enlarged. onItemSelected shrinks it and restores its
	 * colours once a different view is selected. onFocusChanged clears it on every focus change
	 * while animation is on.
	 */
	private View lastSelectedView;

	/**
	 * The selected view as last recorded by onItemSelected. When focus is lost, onFocusChanged
	 * gives it back its unselected look.
	 */
	View currentView;

	private boolean openedAnim; // 默认打开/关闭动画
	private boolean openLastToFirst; // 默认打开/关闭最后一行到第一行
	private boolean openFirstToLast;// 默认打开首行按键再次点击打开最后一行

	private int visibleRowNum;

	private final boolean animEnabled = true;
	/**
	 * Duration in milliseconds passed to every smoothScrollToPositionFromTop call in this class.
	 */
	private final int animDuration = 200;
	/**
	 * In milliseconds. Two UP/DOWN presses closer together than this count as fast scrolling, and
	 * resetFastScroll uses the same delay.
	 */
	private final int fastScrollWindow = 1000;

	/**
	 * Set to true by onKeyDown on quick repeated UP/DOWN presses. resetFastScroll posts a
	 * FastScrollResetRunnable one window later.
	 */
	boolean fastScrolling;

	private boolean scrolling = false;

	/**
	 * Time of the last key that was accepted. Any key within 300 ms of it is consumed without
	 * being handled.
	 */
	private long lastKeyTime = 0;

	/**
	 * Time of the last UP/DOWN press, compared against fastScrollWindow to detect fast scrolling.
	 */
	long lastScrollTime = 0;

	/**
	 * The value -1 means not yet measured. autoScrollOnKey sets each one once: the first time the
	 * selected item is found within tolerance of the top padding or of the bottom edge. Neither is
	 * ever reset.
	 */
	private int firstRowToTop = -1;
	private int lastRowToTop = -1; // 记录弹出view之前，所在行距离顶部的距离
	/**
	 * Both are read from dimension resources in initAttributes. With the single-argument
	 * constructor both stay 0, and then no "abs(...) < tolerance" test can pass, so
	 * autoScrollOnKey never captures or scrolls.
	 */
	private int defaultOffset = 0;
	private int tolerance = 0;

	/**
	 * Optional. initGridView invalidates it after each highlight change, and does nothing while it
	 * is unset.
	 */
	private ViewGroup parentLayout;

	/**
	 * False until the first onFocusChanged or a setEverHasFocused call. While it is false,
	 * onItemSelected clears the selection through setSelectionInt instead of highlighting.
	 */
	private boolean everHasFocused = false;

	FastScrollListener scrollListener;


	/**
	 * Unlike the other constructors this one skips initAttributes. No item-selected listener is
	 * registered, openedAnim stays false, and the attribute defaults are not applied.
	 */
	public AnimGridView(Context context) {
		super(context);
	}

	public AnimGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}
	
	public AnimGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	/**
	 * 重绘父布局
	 */
	final void initGridView() {
		// This is separate from BaseGridView's private initGridView, which it does not override.
		if (parentLayout != null)
			parentLayout.invalidate();
	}
	
	private void autoScrollOnKey(int adapterCount, int columnCount, int keyCode){
		// Called before super.onKeyDown moves the selection, so this position and view still
		// belong to the item that was selected before the key.
		int currPos = getSelectedItemPosition();
		int height = getHeight();
		int VSpace = getVerticalSpacing();
		int paddingTop = this.getPaddingTop();
		int paddingBottom = this.getPaddingBottom();
		View currView = this.getSelectedView();
		if(currView == null) return;
		// A 0 spec is MeasureSpec UNSPECIFIED, so itemHeight is the item's wanted content height
		// rather than its laid-out height.
		currView.measure(0, 0);
		int itemHeight = currView.getMeasuredHeight();
        int currViewTop = currView.getTop();
		Log.e("AnimGridView", "currPos = " + currPos + "; height = " + height 
				+ "; VSpace = " + VSpace + ";mVisibleRowNum = " + visibleRowNum 
				+ "; paddingTop = " + paddingTop + "; paddingBottom = " + paddingBottom
				+ "; itemHeight = " + itemHeight + "; currViewTop = " + currViewTop);
		// Worked example with tolerance 10 and paddingTop 30: an item top of 35 gives |35-30| = 5
		// < 10, so firstRowToTop becomes 35.
		if(-1 == firstRowToTop
				&& Math.abs(currViewTop - paddingTop) < tolerance){
			firstRowToTop = currViewTop;
			Log.e("AnimGridView", "mFirstRowToTop = " + firstRowToTop);
		}
		if(-1 == lastRowToTop 
				&& Math.abs(height - paddingBottom - currViewTop - itemHeight) < tolerance){
			lastRowToTop = currViewTop;
			Log.e("AnimGridView", "mLastRowToTop = " + lastRowToTop);
		}
		// Example: height 720, paddingBottom 20, itemHeight 200, currViewTop 495 gives
		// 720-20-495-200 = 5. If that is below tolerance and another row exists, the current item
		// is scrolled to the top offset. Below API 16 the offset includes the top padding: the
		// captured firstRowToTop, otherwise paddingTop. From API 16 it is defaultOffset alone.
		if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
			//在非最后一行，向下滑动
			if(currPos + columnCount < adapterCount){
				int gvRealHeight = height - paddingBottom;
				Log.e("AnimGridView", "currViewTop = " + currViewTop + "; gvRealHeight = " + gvRealHeight);
				if(Math.abs(gvRealHeight - currViewTop - itemHeight) < tolerance){//将要滑出
					if(firstRowToTop != -1 && Build.VERSION.SDK_INT < 16){
						smoothScrollTo(this, currPos, firstRowToTop + defaultOffset);
					}else if(firstRowToTop == -1 && Build.VERSION.SDK_INT < 16){
						smoothScrollTo(this, currPos, paddingTop + defaultOffset);
					} else {
						smoothScrollTo(this, currPos, defaultOffset);						
					}
				}
			}
		}else if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
			// Only rows after the first are handled. When the item's top is within tolerance of
			// paddingTop, it is scrolled to the bottom position: lastRowToTop if captured, else
			// height - paddingBottom - itemHeight. Example: 720-20-200 = 500 below API 16, and
			// 500-30 = 470 from API 16 with paddingTop 30. The lastRowToTop branch likewise
			// subtracts paddingTop from API 16.
			if(currPos - columnCount >= 0){
				Log.e("AnimGridView", "currViewTop = " + currViewTop + "Math.abs(currViewTop -  paddingTop) = " + Math.abs(currViewTop -  paddingTop) 
						+ "; toTop = " + (height - paddingBottom - itemHeight));
				if(Math.abs(currViewTop - paddingTop) < tolerance){
					int currToTop = height - paddingBottom - itemHeight;//滑到最底部该行距离顶部距离
		            Log.e("AnimGridView", "currToTop = " + currToTop);
		            if(lastRowToTop != -1){
		            	if(Build.VERSION.SDK_INT < 16){
		            	smoothScrollTo(this, currPos, lastRowToTop + defaultOffset);
		            	}else{
		            		smoothScrollTo(this, currPos, lastRowToTop - paddingTop + defaultOffset);
		            	}
		            }else{
		            	if(Build.VERSION.SDK_INT < 16){
			            	smoothScrollTo(this, currPos, height - paddingBottom - itemHeight + defaultOffset);
		            	}else{
		            		smoothScrollTo(this, currPos, height - paddingBottom - itemHeight - paddingTop + defaultOffset);
		            	}
		            }
				}
			}
		}
	}

	private void initAttributes(AttributeSet attrs) {
		// Registering itself as the item-selected listener is what drives highlighting. Replacing
		// that listener elsewhere stops onItemSelected from running.
		setFocusableInTouchMode(false);

		// 设置选中listener
		setOnItemSelectedListener(this);
		setChildrenDrawingOrderEnabled(true);
		setSmoothScrollbarEnabled(true);
		
		defaultOffset = DimenUtils.getDimensionHorizontalRes(getContext(), DimenRes.anim_gv_default_offset);
		tolerance = DimenUtils.getDimensionHorizontalRes(getContext(), DimenRes.anim_gv_default_flag);

		// 默认开启动画效果
		openedAnim = true;

		TypedArray a = getContext()
				.obtainStyledAttributes(attrs, StyleableRes.AnimGridView);
		// 处理最后一行到第一行
		openLastToFirst = a.getBoolean(
				StyleableRes.AnimGridView_open_last_to_frist, true);
		openFirstToLast = a.getBoolean(
				StyleableRes.AnimGridView_open_first_to_last, false);

		a.recycle();
	}
	
	
	/**
	 * 动画放大
	 */
	private void highlightItem(View view) {
		
			// Each sub-view is looked up by id and is optional; a missing one is skipped.
			View imageView = view.findViewById(IdRes.gridview_item_img);
			if (imageView != null) {
				imageView
						.setBackgroundResource(DrawableRes.anim_gridview_item_img_pop_bg);
			}
			
			TextView textView = (TextView) view
					.findViewById(IdRes.gridview_item_text);
			if (textView != null) {
				textView.setTextColor(getResources().getColor(
						ColorRes.gridview_item_selected_text_color));
				textView.setSelected(true);
			}
			TextView timeText = (TextView) view.findViewById(IdRes.gridview_item_time);
			if(timeText != null){
				timeText.setTextColor(getResources().getColor(
						ColorRes.gridview_item_selected_text_color));
			}

			GridItemAnimator.gridviewItemAnimatorZoomIn(view);

			// Recorded so that the next onItemSelected can undo this highlight.
			lastSelectedView = view;

			initGridView();
	}

	private boolean moveToNextRow(int adapterCount, int columnCount) {
		// currPos is one-based here. A multiple of columnCount means the last column. Example: 4
		// columns and selection 7 give currPos 8, 8%4 = 0; with 10 items, item 8, which is the
		// next row's first, is scrolled into place and selected.
		int currPos = getSelectedItemPosition() +1;
		if (currPos % columnCount == 0 && currPos < adapterCount) {
			int firstRowTop = this.getPaddingTop();
			int rest = adapterCount - currPos;
			if(rest > 0){
				if(firstRowToTop != -1 && Build.VERSION.SDK_INT < 16){
					smoothScrollTo(this, currPos, firstRowToTop + defaultOffset);
				}else if(firstRowToTop == -1 && Build.VERSION.SDK_INT < 16){
					smoothScrollTo(this, currPos, firstRowTop + defaultOffset);
				} else {
					smoothScrollTo(this, currPos, defaultOffset);
				}
				setSelection(currPos);
				// Returning true makes onKeyDown consume the key. Returning false lets the default
				// GridView movement run.
				return true;
			}
		}
		return false;
	}

    private void resetFastScroll(){
    	// The Handler binds to the calling thread's Looper. Each call posts another runnable, and
    	// earlier ones are not cancelled.
    	Handler handler = new Handler();
    	handler.postDelayed(new FastScrollResetRunnable(this), fastScrollWindow);
    }

	private boolean moveToPreviousRow(int adapterCount, int columnCount) {
		// One-based as well. currPos%columnCount == 1 marks the first column. Example: 4 columns
		// and selection 4 give 5%4 = 1, so item 3 is selected and placed at the bottom offset.
		// With a single column the remainder is always 0, so this never wraps.
		int currPos = this.getSelectedItemPosition()+1;
		int height = getHeight();
		int paddingBottom = this.getPaddingBottom();
		int paddingTop = this.getPaddingTop();
		View currView = this.getSelectedView();
		// Measuring needs the selected child. Without one, the default key handling runs.
		if(currView == null) return false;
		currView.measure(0, 0);
		int itemHeight = currView.getMeasuredHeight();

		if (currPos % columnCount == 1 && currPos <= adapterCount) {
			// 最后一行距离顶部的距离
			if (this.getCurrentPosition() - 1 >= 0) {
				if(lastRowToTop != -1){
					if(Build.VERSION.SDK_INT < 16){
						smoothScrollTo(this, getCurrentPosition() - 1, lastRowToTop + defaultOffset);
					}else{
						smoothScrollTo(this, getCurrentPosition() - 1, lastRowToTop - paddingTop + defaultOffset);
					}					
				}else{
					if(Build.VERSION.SDK_INT < 16){
						smoothScrollTo(this, getCurrentPosition() - 1, height - paddingBottom - itemHeight + defaultOffset);
					}else{
						smoothScrollTo(this, getCurrentPosition() - 1, height - paddingBottom - itemHeight - paddingTop + defaultOffset);
					}
				}
				setSelection(getCurrentPosition() - 1);
				return true;
			}
		}
		return false;
	}

	void smoothScrollTo(AbsListView absListView, int currPos, int height){
		absListView.smoothScrollToPositionFromTop(currPos, height, animDuration);
		// Every call installs a new ScrollStateListener, which replaces any scroll listener set
		// earlier on that list.
		absListView.setOnScrollListener(new ScrollStateListener(this, absListView));
	}


	public FastScrollListener getmScrollListener() {
		return scrollListener;
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		// Runs before BaseGridView's version, which on focus gain restores the selection and fires
		// onItemSelected by hand. Setting everHasFocused first means that fired call highlights
		// instead of clearing. Clearing lastSelectedView keeps it from shrinking a stale view.
		Logger2.e("onFocusChanged================");
		everHasFocused = true;
		if (openedAnim) {
			lastSelectedView = null;
			
			Logger2.d("gainFocus = " + gainFocus + "; mCurrview = " + currentView);

			if (!gainFocus) {
				if (currentView != null) {
					View imageView = currentView
							.findViewById(IdRes.gridview_item_img);
					if (imageView != null) {
						imageView.setBackgroundResource(DrawableRes.transparent_shape);
					}

					TextView textView = (TextView)currentView.findViewById(IdRes.gridview_item_text);
					if(textView != null){
						textView.setTextColor(getResources().getColor(ColorRes.gridview_item_unselected_text_color));
						textView.setSelected(false);
					}
					TextView timeText = (TextView) currentView.findViewById(IdRes.gridview_item_time);
					if(timeText != null){
						timeText.setTextColor(getResources().getColor(ColorRes.gridview_item_unselected_text_color));
					}
					GridItemAnimator.gridviewItemAnimatorZoomOut(currentView);
					
					
					initGridView();
				}
			}
		}
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android
	 * .widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Logger2.e("onItemSelected======= position = " + position + "; isEverHasFocused = " + everHasFocused);
		// focusGained comes from BaseGridView. Since openedAnim defaults to true, this usually
		// passes even without focus.
		if (focusGained || openedAnim) {
			setCurrentPosition(position);
			// Before any focus has been seen, the selection is cleared so that no item shows as
			// highlighted.
			if (!everHasFocused) {
				Logger2.e("isEverHasFocused == false");
				setSelectionInt();
			} else if (parent.findFocus() != null) {
				View view1 = getSelectedView();
				// The old item is only reset when a different view is now selected, so reselecting
				// the same view does not make it flicker.
				if (lastSelectedView != null && lastSelectedView != view1) {
					GridItemAnimator.gridviewItemAnimatorZoomOut(lastSelectedView);
					View imageView = lastSelectedView
							.findViewById(IdRes.gridview_item_img);
					if (imageView != null) {
						imageView.setBackgroundResource(DrawableRes.transparent_shape);
					}
					TextView textView = (TextView) lastSelectedView
							.findViewById(IdRes.gridview_item_text);
					if (textView != null) {
						textView.setTextColor(getResources().getColor(
								ColorRes.gridview_item_unselected_text_color));
						textView.setSelected(false);
					}
					TextView timeView = (TextView)lastSelectedView.findViewById(IdRes.gridview_item_time);
					if(timeView != null){
						timeView.setTextColor(getResources().getColor(ColorRes.gridview_item_unselected_text_color));
					}
					initGridView();
				}
				if (view1 != null) {
					currentView = view1;
					highlightItem(view1);
				} else {
					Handler handler = new Handler();
					handler.postDelayed(new DelayedSelectRunnable(this), 100);
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger2.d("System.currentTimeMillis() - mLastOnKeyTime = " + (System.currentTimeMillis() - lastKeyTime));
		// This throttle applies to every key, not just the D-pad.
		if (System.currentTimeMillis() - lastKeyTime < 300) {
			return true;
		}
		lastKeyTime = System.currentTimeMillis();
		// Assumes an adapter is set.
		int adapterCount = getAdapter().getCount();
		int columnCount = getNumColumns();

		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && openLastToFirst) {
			if (!moveToNextRow(adapterCount, columnCount)) {
				return super.onKeyDown(keyCode, event);
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && openFirstToLast) {

			if (!moveToPreviousRow(adapterCount, columnCount)) {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
				// Two DOWN presses within fastScrollWindow notify the listener, if one is set, and
				// schedule the reset. lastScrollTime is updated on every press.
				if(System.currentTimeMillis() - lastScrollTime < fastScrollWindow){
					fastScrolling = true;
					if(scrollListener != null){
						scrollListener.onFastScrolling();
						fastScrolling = true;
					}
					resetFastScroll();
				}
				lastScrollTime = System.currentTimeMillis();
				autoScrollOnKey(adapterCount, columnCount, KeyEvent.KEYCODE_DPAD_DOWN);
			}else if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
				if(System.currentTimeMillis() - lastScrollTime < fastScrollWindow){
					fastScrolling = true;
					if(scrollListener != null){
						scrollListener.onFastScrolling();
						fastScrolling = true;
					}
					resetFastScroll();
				}
				lastScrollTime = System.currentTimeMillis();
				autoScrollOnKey(adapterCount, columnCount, KeyEvent.KEYCODE_DPAD_UP);
			}
			// UP/DOWN and all other keys still reach the default GridView handling after the extra
			// scrolling above.
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected
	 * (android.widget.AdapterView)
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		Logger2.e("onNothingSelected============================");
	}

	public void setEverHasFocused(boolean isEverHasFocused) {
		this.everHasFocused = isEverHasFocused;
	}

	

	/**
	 * 是否开启动画效果
	 * 
	 * @param isOpenedAnim
	 */
	public void setOpenedAnim(boolean isOpenedAnim) {
		this.openedAnim = isOpenedAnim;
	}

	/**
	 * 设置是否打开最后一行到第一行的效果
	 * 
	 * @param openLastToFirst
	 *            true:打开，false:关闭
	 */
	public void setRowLastTurnToRowFirst(boolean openLastToFirst) {
		this.openLastToFirst = openLastToFirst;
	}

	/**
	 * 通过反射调用GridView的 setSelectionInt
	 */
	public void setSelectionInt() {
		try {
			// Every GridView-declared method named setSelectionInt is invoked with -1,
			// AdapterView's INVALID_POSITION. Failures are printed and swallowed.
			Class<?> baseGridViewClass = Class.forName("android.widget.GridView");
			Method[] methods = baseGridViewClass.getDeclaredMethods();
			for (Method method : methods) {
				if (("setSelectionInt").equals(method.getName())) {
					method.setAccessible(true);
					method.invoke(this, -1);// position
				}
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	public void setmParentLayout(ViewGroup parentLayout) {
		this.parentLayout = parentLayout;
	}

	public void setmScrollListener(FastScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public void smoothScrollToPositionFromTop(int position, int offset) {
		// Forces animDuration onto the two-argument overload, then posts a DelayedScrollRunnable
		// 10 ms after the animation should end. smoothScrollTo calls the three-argument form, so
		// it does not come through here.
		super.smoothScrollToPositionFromTop(position, offset, animDuration);
		Handler handler = new Handler();
		handler.postDelayed(new DelayedScrollRunnable(this), animDuration + 10);
	}
	
}
