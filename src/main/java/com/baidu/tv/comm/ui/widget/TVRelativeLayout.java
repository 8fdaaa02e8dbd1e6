/*
 * A RelativeLayout that passes its own XML attributes to DimenUtils.viewAttrsMatched and each
 * inflated child's layout params to DimenUtils.layoutParamsAttrsMatched.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TVRelativeLayout extends RelativeLayout {

    public TVRelativeLayout(Context context) {
        this(context, null);
    }

    public TVRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    public TVRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    /**
     * The inflater calls this per XML child; the RelativeLayout params built by super, holding the
     * child's position rules, go to the helper, whose result must fit that type without a cast.
     */
    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return DimenUtils.layoutParamsAttrsMatched(getContext(), super.generateLayoutParams(attrs), attrs);
    }

}
