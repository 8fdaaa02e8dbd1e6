/*
 * An ImageButton whose constructors, after the superclass constructor, hand the context, the
 * button and its XML attributes to DimenUtils.viewAttrsMatched.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class TVImageButton extends ImageButton {

    public TVImageButton(Context context) {
        // Passing null attributes on means viewAttrsMatched still runs for buttons built in code,
        // receiving null.
        this(context, null);
    }

    public TVImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    public TVImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

}
