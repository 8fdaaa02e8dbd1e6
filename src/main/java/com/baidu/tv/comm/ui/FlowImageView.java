/*
 * Adds no behaviour of its own: each constructor passes its arguments straight to TVImageView, so
 * sizing and drawing are whatever TVImageView does with them.
 */
package com.baidu.tv.comm.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.tv.comm.ui.widget.TVImageView;

/**
 * Image view of the special page's backdrop; sizes from XML are design pixels like the other TV
 * widgets.
 */
public class FlowImageView extends TVImageView {

    public FlowImageView(Context context) {
        super(context);
    }

    public FlowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
