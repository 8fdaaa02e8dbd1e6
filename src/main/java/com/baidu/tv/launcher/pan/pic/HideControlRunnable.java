/*
 * Hides the image slide activity's slide text by setting it to GONE when run.
 */
package com.baidu.tv.launcher.pan.pic;

import android.view.View;

class HideControlRunnable implements Runnable {
    final ImageSlideActivity activity;

    HideControlRunnable(ImageSlideActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		activity.slideText.setVisibility(View.GONE);
		
	}

}
