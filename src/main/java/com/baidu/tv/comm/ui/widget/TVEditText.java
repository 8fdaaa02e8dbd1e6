/*
 * An EditText whose constructors, after the superclass constructor, hand the context, the field
 * and its XML attributes to DimenUtils.viewAttrsMatched.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class TVEditText extends EditText {

    public TVEditText(Context context) {
        // Passing null attributes on means viewAttrsMatched still runs for fields built in code,
        // receiving null.
        this(context, null);
    }

    public TVEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    public TVEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

}
