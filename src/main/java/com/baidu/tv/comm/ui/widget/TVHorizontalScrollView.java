/*
 * A HorizontalScrollView that passes its own XML attributes to DimenUtils.viewAttrsMatched and
 * each inflated child's layout params to DimenUtils.layoutParamsAttrsMatched.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

public class TVHorizontalScrollView extends HorizontalScrollView {

    public TVHorizontalScrollView(Context context) {
        this(context, null);
    }

    public TVHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    public TVHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    /**
     * HorizontalScrollView extends FrameLayout, so super builds FrameLayout.LayoutParams; those
     * and the child's attributes go to the helper, and the inflater applies its result to the
     * child.
     */
    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return DimenUtils.layoutParamsAttrsMatched(getContext(), super.generateLayoutParams(attrs), attrs);
    }

}
