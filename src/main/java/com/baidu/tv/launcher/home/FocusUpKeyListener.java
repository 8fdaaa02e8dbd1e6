/*
 * Sends a D-pad up press on an item view to the nearest enclosing FocusIndicatorContainer, which
 * decides where focus goes.
 */
package com.baidu.tv.launcher.home;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.tv.comm.launcher.widgets.FocusIndicatorContainer;

class FocusUpKeyListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        final int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            ViewParent viewParent = v.getParent();
            // The walk stops at the first container found. If no ancestor is one, returning false
            // lets the default focus search run. Key-up events and other keys are never consumed.
            while (viewParent instanceof ViewGroup) {
                if (viewParent instanceof FocusIndicatorContainer) {
                    return ((FocusIndicatorContainer) viewParent).requestFocusIndicatorView(v);
                }
                viewParent = viewParent.getParent();
            }
        }
        return false;
    }
}
