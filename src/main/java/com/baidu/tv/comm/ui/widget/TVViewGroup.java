/*
 * An abstract ViewGroup base that passes its own XML attributes to DimenUtils.viewAttrsMatched and
 * each inflated child's layout params to DimenUtils.layoutParamsAttrsMatched.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

abstract public class TVViewGroup extends ViewGroup {

    public TVViewGroup(Context context) {
        this(context, null);
    }

    public TVViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    public TVViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    /**
     * Here LayoutParams is ViewGroup.LayoutParams; subclasses that override this to build their
     * own params type skip the helper unless they call it themselves.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return DimenUtils.layoutParamsAttrsMatched(getContext(), super.generateLayoutParams(attrs), attrs);
    }

}
