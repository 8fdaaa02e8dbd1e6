/*
 * A GridView base that keeps its own currentPosition apart from the platform selection and draws
 * the child at that position last. When focus returns, it re-applies that position and fires the
 * focus and item-selected listeners itself. It also drops focusability while adapter data changes
 * and schedules a DataChangedRunnable. Below API 16, vertical spacing is read by reflection.
 */
package com.baidu.tv.comm.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.comm.ui.widget.TVGridView;

import java.lang.reflect.Field;

public class BaseGridView extends TVGridView{
	
	/**
	 * True from a focus gain until the next focus loss. AnimGridView reads it in onItemSelected.
	 */
	protected boolean focusGained = false;
	/**
	 * Written only through setCurrentPosition and defaults to 0. Focus gain restores it if it is
	 * within the adapter's range.
	 */
	private int currentPosition;
	private GridListener listener;
	/**
	 * A one-shot switch. When false, the next handleDataChanged leaves focusability alone and then
	 * sets it back to true.
	 */
	private boolean controlFocus = true;
	
	public BaseGridView(Context context) {
		// Delegates to the two-argument constructor so initGridView runs; the three-argument
		// constructor does not call it.
		this(context, null);
	}
	
	public BaseGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGridView();
	}
	
	public BaseGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private void initGridView(){
		this.setChildrenDrawingOrderEnabled(true);
		this.setSmoothScrollbarEnabled(true);		
	}
	
	private int getVerticalSpacingByReflect(){
		// Returns 0 if any reflective step fails.
		int VSpace = 0;
		try {
			Class<?> baseGridViewClass = Class.forName("android.widget.GridView");
			Field mVSpace = baseGridViewClass.getDeclaredField("mVerticalSpacing");
			mVSpace.setAccessible(true);
			VSpace = mVSpace.getInt(this);
			Logger2.e("verticalSpacing = " + VSpace);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return VSpace;
	}
	
	@Override
    protected int getChildDrawingOrder(int childCount, int i) {
		int selectPosition = 0;
		// Worked example with childCount 6 and selectPosition 2: i maps 0→0, 1→1, 2→5, 3→4, 4→3,
		// 5→2. The selected child is drawn last, on top of its neighbours, and later children are
		// drawn in reverse. A negative value, or one at or past childCount, keeps the natural
		// order.
		selectPosition = currentPosition - this.getFirstVisiblePosition();
		if (selectPosition < 0) {
			return i;
		} else {
			if (i >= selectPosition) {
				return childCount - 1 - i + selectPosition;
			} else
				return i;
		}
	}

	public int getCurrentPosition() {
		return currentPosition;
	}
	
	@Override
	public int getVerticalSpacing() {
		Logger2.i("VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
		// The public getter exists from API 16. Older versions use the private field instead.
		if(Build.VERSION.SDK_INT > 15){
			return super.getVerticalSpacing();
		} else {
			return getVerticalSpacingByReflect();
		}
		
	}
	
	@Override
	protected void handleDataChanged() {
		// Focusability is turned off before the data change is processed, and a
		// DataChangedRunnable is posted 200 ms afterwards.
		if(controlFocus){
			this.setFocusable(false);
		}
		super.handleDataChanged();
		if(controlFocus){
			Handler handler = new Handler();
			handler.postDelayed(new DataChangedRunnable(this), 200);
		}else{
			controlFocus = true;
		}
	}
	

	/* (non-Javadoc)
	 * @see android.widget.GridView#onFocusChanged(boolean, int, android.graphics.Rect)
	 */
	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		Logger2.d("onFocusChanged(" + gainFocus + "," + direction + ","
				+ previouslyFocusedRect + ")" + ";pos = " + getCurrentPosition());
		// For a valid position, the selection is restored and both listeners are fired by hand,
		// and super is skipped. The view passed is the child at position - getFirstVisiblePosition().
		if (gainFocus) {
			focusGained = true;
			int position = getCurrentPosition();
			
			if (position >= 0
					&& position < ((getAdapter() == null) ? 0 : getAdapter()
							.getCount())) {
				setSelection(position);
				View.OnFocusChangeListener onFocusChangeListener = getOnFocusChangeListener();
				if (onFocusChangeListener != null) {
					Logger2.d("onFocusChange  " + position);
					onFocusChangeListener.onFocusChange(this, gainFocus);
				}
				AdapterView.OnItemSelectedListener onItemSelectedListener = getOnItemSelectedListener();
				if (onItemSelectedListener != null) {
					Logger2.d("onItemSelectedListener  " + position);
					onItemSelectedListener.onItemSelected(this,
							getChildAt(position - getFirstVisiblePosition()), position, getAdapter()
									.getItemId(position));
				}
				return;
			}
		}else{
			focusGained = false;
		}
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	/**
	 * Pass false to let the next data change keep the current focusability.
	 */
	public void setControllFocus(boolean flag){
		controlFocus = flag;
	}
	
	public void setCurrentPosition(int position) {
		this.currentPosition = position;
	}
	
	public void setmListener(GridListener listener) {
		this.listener = listener;
	}

}
