package com.baidu.tv.comm.launcher.widgets;

import android.view.View;

/**
 * A container that can move focus from a page view up to its pager's tab strip.
 */
public interface FocusIndicatorContainer {

    /**
     * Moves focus from focusedView to the current tab. Returns true if the tab took focus.
     */
    boolean requestFocusIndicatorView(View focusedView);
}
