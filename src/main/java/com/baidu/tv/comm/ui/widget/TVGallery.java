/*
 * A Gallery that passes its own XML attributes to DimenUtils.viewAttrsMatched and each inflated
 * child's layout params to DimenUtils.layoutParamsAttrsMatched.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class TVGallery extends Gallery {

    public TVGallery(Context context) {
        this(context, null);
    }

    public TVGallery(Context context, AttributeSet attrs) {
        super(context, attrs);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    public TVGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    @Override
    public Gallery.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // The cast requires the helper's result to be a Gallery.LayoutParams; any other type
        // throws ClassCastException here while the child is being inflated.
        return (Gallery.LayoutParams) DimenUtils.layoutParamsAttrsMatched(getContext(), super.generateLayoutParams(attrs), attrs);
    }

}
