/*
 * A TextView whose constructors, after the superclass constructor, hand the context, the view and
 * its XML attributes to DimenUtils.viewAttrsMatched.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TVTextView extends TextView {

    public TVTextView(Context context) {
        // Passing null attributes on means viewAttrsMatched still runs for views built in code,
        // receiving null.
        this(context, null);
    }

    public TVTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    public TVTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

}
