/*
 * ProgressBar subclass adding no behaviour; the shorter constructors chain to the three-argument
 * one with null attributes and default style 0.
 */
package com.baidu.tv.player.library.vlc.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class VolumeProgressBar extends ProgressBar{

	public VolumeProgressBar(Context context) {
		this(context, null);
	}

	public VolumeProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VolumeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
