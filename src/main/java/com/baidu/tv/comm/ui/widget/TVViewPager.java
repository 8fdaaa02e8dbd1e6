/*
 * A support-library ViewPager that passes its own XML attributes to DimenUtils.viewAttrsMatched
 * and each inflated page's layout params to DimenUtils.layoutParamsAttrsMatched.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class TVViewPager extends ViewPager {

    public TVViewPager(Context context) {
        this(context, null);
    }

    public TVViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    /**
     * Super builds the pager's own params from the page's attributes; they reach the helper typed
     * as ViewGroup.LayoutParams.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return DimenUtils.layoutParamsAttrsMatched(getContext(), super.generateLayoutParams(attrs), attrs);
    }

}
