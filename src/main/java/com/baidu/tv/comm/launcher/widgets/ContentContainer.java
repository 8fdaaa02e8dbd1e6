/*
 * Finds the first LauncherPagerIndicator among its descendants and moves focus from a page view to
 * that indicator's current tab, remembering where focus came from.
 */
package com.baidu.tv.comm.launcher.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps the whole content of a launcher activity. A view that wants to leave its page upwards
 * asks this container, which hands focus to the current tab of the LauncherPagerIndicator inside.
 */
public class ContentContainer extends FrameLayout implements FocusIndicatorContainer {

    public ContentContainer(Context context) {
        super(context);
    }

    /**
     * Depth-first in child order, checking a view before its children; the first match wins.
     */
    private static LauncherPagerIndicator findIndicator(View view) {
        if (view instanceof LauncherPagerIndicator) {
            return (LauncherPagerIndicator) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                LauncherPagerIndicator found = findIndicator(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean requestFocusIndicatorView(View focusedView) {
        LauncherPagerIndicator indicator = findIndicator(this);
        if (indicator == null) {
            return false;
        }
        // Null when no pager is set or no tab exists at the current index.
        View tab = indicator.getCurrentItemTabView();
        if (tab == null) {
            return false;
        }
        // Remembered so a later down key on the tab can return focus to this view.
        indicator.setLastPagerFocusView(focusedView);
        return tab.requestFocus();
    }
}
