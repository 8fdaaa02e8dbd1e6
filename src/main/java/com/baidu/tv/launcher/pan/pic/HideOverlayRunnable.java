/*
 * Hides the alpha slideshow's notice view when run, setting it to GONE so it takes no layout
 * space.
 */
package com.baidu.tv.launcher.pan.pic;

import android.view.View;

class HideOverlayRunnable implements Runnable {
    final AlphaSlideShowActivity activity;

    HideOverlayRunnable(AlphaSlideShowActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		activity.noticeView.setVisibility(View.GONE);
		
	}

}
