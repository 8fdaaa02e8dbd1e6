/*
 * Hides the alpha slideshow's title view when run, setting it to GONE so it frees its layout
 * space.
 */
package com.baidu.tv.launcher.pan.pic;

import android.view.View;

class HideTitleRunnable implements Runnable {
    final AlphaSlideShowActivity activity;

    HideTitleRunnable(AlphaSlideShowActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		activity.titleView.setVisibility(View.GONE);
		
	}

}
