/*
 * A ScrollView that passes attributes and child params to the DimenUtils helpers and reports
 * scrolling to an OnBorderListener. Every scroll change runs onScrollChanged, then dispatchScroll,
 * which reports the offset and then at most one of bottom or top. The border checks and
 * isArrowHide read contentView, which only setOnBorderListener fills, so that call must come after
 * the child is added.
 */
package com.baidu.tv.comm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class TVScrollView extends ScrollView {
    private OnBorderListener listener;
    /**
     * First child, captured once and never refreshed; while null, onBottom never fires and
     * isArrowHide returns true.
     */
    private View contentView;

    public TVScrollView(Context context) {
        this(context, null);
    }

    public TVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    public TVScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DimenUtils.viewAttrsMatched(getContext(), this, attrs);
    }

    // Reports the scroll position, then whether the bottom or the top has been reached.
    private void dispatchScroll(int left, int top) {
        if (listener != null) {
            listener.onScroll(left, top);
        }
        // Example: content 1000 tall, view 400, scrollY 600 gives 1000 <= 1000 and onBottom;
        // content shorter than the view meets this at scrollY 0, so onTop is not sent then.
        if (contentView != null && contentView.getMeasuredHeight() <= getScrollY() + getHeight()) {
            if (listener != null) {
                listener.onBottom();
            }
        } else if (getScrollY() == 0 && listener != null) {
            listener.onTop();
        }
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return DimenUtils.layoutParamsAttrsMatched(getContext(), super.generateLayoutParams(attrs), attrs);
    }

    /**
     * True only without a child or with content strictly shorter: 300 against 400 hides, 400
     * against 400 does not.
     */
    public final boolean isArrowHide() {
        return contentView == null
                ||
                contentView.getMeasuredHeight() < getHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so getScrollY already holds the new offset that dispatchScroll
        // compares.
        super.onScrollChanged(l, t, oldl, oldt);

        dispatchScroll(l, t);
    }

    public void setOnBorderListener(OnBorderListener listener) {
        this.listener = listener;

        // getChildAt returns null before a child exists, leaving contentView null until a later
        // call with a non-null listener.
        if (listener != null && contentView == null) {
            contentView = getChildAt(0);
        }
    }
}
