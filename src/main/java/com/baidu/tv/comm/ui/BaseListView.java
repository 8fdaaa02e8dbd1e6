/*
 * A TV ListView base that remembers a row position and a top offset and reapplies them when focus
 * returns, firing the focus and item-selected listeners itself instead of calling super. While
 * focused, it tracks the selection through its own OnItemSelectedListener. When focus is lost on
 * API above 18, it clears the selection by reflection before the default handling.
 */
package com.baidu.tv.comm.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.comm.ui.widget.TVListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * TV端ListView的基类。<br>
 * 由于TV端无触摸事件，需要重写ListView的一些行为。
 */
public class BaseListView extends TVListView implements AdapterView.OnItemSelectedListener {

	/**
	 * currentPosition is updated by onItemSelected while focused. savedTop is only ever set
	 * through setmTop or clearPositionInfo, so callers must supply the offset.
	 */
	private int currentPosition;
	private int savedTop = 0;
	
	public BaseListView(Context context) {
		super(context);
	}
	
	public BaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}
	
	public BaseListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}
	
	/**
	 * The single-argument constructor skips this method. FOCUS_BLOCK_DESCENDANTS keeps focus on
	 * the list instead of on row children. Replacing the item-selected listener stops position
	 * tracking.
	 */
	protected void initAttributes(AttributeSet attrs) {
		// 可以自定义顺序
		setChildrenDrawingOrderEnabled(true);
		setSmoothScrollbarEnabled(true);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		setOnItemSelectedListener(this);
	}
	
	/**
	 * The next focus gain then returns to row 0 at offset 0, if the adapter has items.
	 */
	public void clearPositionInfo(){
		currentPosition = 0;
		savedTop = 0;
	}

	/**
	 * 返回当前列表的位置
	 */
	public int getCurrentPosition() {
		return currentPosition;
	}
	
	public int getmTop(){
		return savedTop;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.AbsListView#onFocusChanged(boolean, int, android.graphics.Rect)
	 */
	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		Logger2.e("mCurrentPos = " + currentPosition + "; mTop = " + savedTop);
		if (gainFocus) {
			int position = getCurrentPosition();
			if (position >= 0
					&& position < ((getAdapter() == null) ? 0 : getAdapter()
							.getCount())) {
				// Example: currentPosition 5 and savedTop 40 place row 5 forty pixels below the
				// list's top.
				setSelectionFromTop(currentPosition, savedTop);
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
		}
		// On focus loss above API 18, the selection is cleared through setSelectionInt before the
		// default handling runs.
		if(!gainFocus){
			if(Build.VERSION.SDK_INT > 18){
				setSelectionInt();
			}
		}
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}


	/**
	 * While focused, the selected row is the current position (as AnimGridView keeps it).
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Selection changes made while the list lacks focus leave currentPosition untouched.
		if (hasFocus()) {
			setCurrentPosition(position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	public void setCurrentPosition(int position) {
		this.currentPosition = position;
	}
	
	/**
	 * 通过反射调用ListView的 setSelectionInt
	 */
	public void setSelectionInt() {
		try {
			// Every ListView-declared method named setSelectionInt is invoked with -1,
			// AdapterView's INVALID_POSITION. Failures are printed and swallowed.
			Class<?> baseListViewClass = Class.forName("android.widget.ListView");
			Method[] methods = baseListViewClass.getDeclaredMethods();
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

	
	public void setmTop(int top){
		this.savedTop = top;
	}

}
