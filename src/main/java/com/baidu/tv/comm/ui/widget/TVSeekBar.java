/*
 * A SeekBar whose constructors, after the superclass constructor, hand the context, the bar and
 * its XML attributes to DimenUtils.viewAttrsMatched.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TVSeekBar extends SeekBar {

    public TVSeekBar(Context context) {
        // Passing null attributes on means viewAttrsMatched still runs for bars built in code,
        // receiving null.
        this(context, null);
    }

    public TVSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    public TVSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

}
