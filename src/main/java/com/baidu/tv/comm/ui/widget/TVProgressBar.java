/*
 * A ProgressBar whose constructors, after the superclass constructor, hand the context, the bar
 * and its XML attributes to DimenUtils.viewAttrsMatched.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class TVProgressBar extends ProgressBar {

    public TVProgressBar(Context context) {
        // Passing null attributes on means viewAttrsMatched still runs for bars built in code,
        // receiving null.
        this(context, null);
    }

    public TVProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    public TVProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

}
