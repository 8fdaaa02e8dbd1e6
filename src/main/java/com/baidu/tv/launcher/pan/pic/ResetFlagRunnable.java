/*
 * Resets the image slide activity's toastCount to zero when run, restarting the count.
 */
package com.baidu.tv.launcher.pan.pic;

class ResetFlagRunnable implements Runnable {
    final ImageSlideActivity activity;

    ResetFlagRunnable(ImageSlideActivity activity) {
        this.activity = activity;
    }
	@Override
	public void run() {
		activity.toastCount = 0;
		
	}

}
