/*
 * Closes a target view when a touch begins outside a given panel and clears the activity's
 * tips-shown flag. The bounds check uses raw screen coordinates. It returns false, so the touch is
 * not consumed and still reaches the view's own handling.
 */
package com.baidu.tv.launcher.pan.pic;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.tv.base.util.ViewUtil;

class OutsideTouchListener implements View.OnTouchListener {
    final AlphaSlideShowActivity activity;
    final View panel;
    final View hideTarget;

    OutsideTouchListener(AlphaSlideShowActivity activity, View panel, View hideTarget) {
        this.activity = activity;
        this.panel = panel;
        this.hideTarget = hideTarget;
    }

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int i = (int) ev.getRawX();
			int j = (int) ev.getRawY();
			if (!ViewUtil.inViewBounds(panel, i, j)) {
				activity.tipsShown = false;
				hideTarget.setVisibility(View.GONE);
			}
		}
		return false;
	}

}
