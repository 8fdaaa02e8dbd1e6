/*
 * A Button whose constructors, after the superclass constructor, hand the context, the button and
 * its XML attributes to DimenUtils.viewAttrsMatched.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TVButton extends Button {

    public TVButton(Context context) {
        // Passing null attributes on means viewAttrsMatched still runs for buttons built in code,
        // receiving null.
        this(context, null);
    }

    public TVButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    public TVButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

}
