/*
 * A GridLayout that passes its own XML attributes to DimenUtils.viewAttrsMatched and each inflated
 * child's layout params to DimenUtils.layoutParamsAttrsMatched.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

public class TVGridLayout extends GridLayout {

    public TVGridLayout(Context context) {
        this(context, null);
    }

    public TVGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    public TVGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    /**
     * The helper's result is returned as GridLayout.LayoutParams with no cast, so its declared
     * return type must be assignable to that type for the params passed in.
     */
    @Override
    public GridLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return DimenUtils.layoutParamsAttrsMatched(getContext(), super.generateLayoutParams(attrs), attrs);
    }

}
