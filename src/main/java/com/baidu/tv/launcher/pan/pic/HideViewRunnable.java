/*
 * Closes a given view on the alpha slideshow and clears its tips-shown flag, which lets the
 * gesture listener change the interval again.
 */
package com.baidu.tv.launcher.pan.pic;

import android.view.View;

class HideViewRunnable implements Runnable {
    final AlphaSlideShowActivity activity;
    final View hideView;

    HideViewRunnable(AlphaSlideShowActivity activity, View hideView) {
        this.activity = activity;
        this.hideView = hideView;
    }

	@Override
	public void run() {
		activity.tipsShown = false;
		hideView.setVisibility(View.GONE);
		
	}

}
