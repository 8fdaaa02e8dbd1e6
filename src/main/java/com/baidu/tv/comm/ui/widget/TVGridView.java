/*
 * A GridView that passes its own XML attributes to DimenUtils.viewAttrsMatched and each inflated
 * child's layout params to DimenUtils.layoutParamsAttrsMatched.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

public class TVGridView extends GridView {

    public TVGridView(Context context) {
        this(context, null);
    }

    public TVGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    public TVGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    /**
     * GridView's child params are AbsListView.LayoutParams; super builds them from the child's
     * attributes, and the helper's result must fit that type without a cast.
     */
    @Override
    public AbsListView.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return DimenUtils.layoutParamsAttrsMatched(getContext(), super.generateLayoutParams(attrs), attrs);
    }

}
