/*
 * A FrameLayout that passes its own XML attributes to DimenUtils.viewAttrsMatched and each
 * inflated child's layout params to DimenUtils.layoutParamsAttrsMatched.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TVFrameLayout extends FrameLayout {

    public TVFrameLayout(Context context) {
        this(context, null);
    }

    public TVFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    public TVFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    /**
     * The inflater calls this once per XML child; the FrameLayout params that super builds go to
     * the helper with the child's attributes, and the helper's result is what the child receives.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return DimenUtils.layoutParamsAttrsMatched(getContext(), super.generateLayoutParams(attrs), attrs);
    }

}
