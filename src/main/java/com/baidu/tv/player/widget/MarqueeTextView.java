/*
 * A TVTextView that claims to be focused at all times, so behaviour that depends on focus, such as
 * marquee scrolling, keeps running without real focus.
 */
package com.baidu.tv.player.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.tv.comm.ui.widget.TVTextView;

public class MarqueeTextView extends TVTextView{

	public MarqueeTextView(Context context) {
		super(context);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override 
	public boolean isFocused() { 
	    return true; 
	}
}
