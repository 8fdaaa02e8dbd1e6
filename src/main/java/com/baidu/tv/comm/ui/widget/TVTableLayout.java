/*
 * A TableLayout that passes its own XML attributes to DimenUtils.viewAttrsMatched and each
 * inflated row's layout params to DimenUtils.layoutParamsAttrsMatched.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

public class TVTableLayout extends TableLayout {

    public TVTableLayout(Context context) {
        this(context, null);
    }

    public TVTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    /**
     * The helper's result must fit TableLayout.LayoutParams without a cast.
     */
    @Override
    public TableLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return DimenUtils.layoutParamsAttrsMatched(getContext(), super.generateLayoutParams(attrs), attrs);
    }

}
