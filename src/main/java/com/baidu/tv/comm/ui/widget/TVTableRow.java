/*
 * A TableRow that passes its own XML attributes to DimenUtils.viewAttrsMatched and each inflated
 * cell's layout params to DimenUtils.layoutParamsAttrsMatched.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableRow;

public class TVTableRow extends TableRow {

    public TVTableRow(Context context) {
        this(context, null);
    }

    public TVTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    /**
     * Cell params carry column and span; the helper's result must fit TableRow.LayoutParams
     * without a cast.
     */
    @Override
    public TableRow.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return DimenUtils.layoutParamsAttrsMatched(getContext(), super.generateLayoutParams(attrs), attrs);
    }

}
