/*
 * Resets the alpha slideshow's limitToastCount to zero when run, so the count starts over.
 */
package com.baidu.tv.launcher.pan.pic;

class ResetDelayRunnable implements Runnable {
    final AlphaSlideShowActivity activity;

    ResetDelayRunnable(AlphaSlideShowActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		activity.limitToastCount = 0;
		
	}

}
