/*
 * An ImageView fixed to centered, aspect-keeping fit scaling; the one-argument constructor ends in
 * the two-argument one.
 */
package com.baidu.tv.launcher.pan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A picture of the browser's pager, shown whole and as large as the page allows. */
public class ScaleImageView extends ImageView {

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        // Off, so the view keeps the size its parent lays out instead of shrinking to the
        // picture's shape.
        setAdjustViewBounds(false);
    }
}
