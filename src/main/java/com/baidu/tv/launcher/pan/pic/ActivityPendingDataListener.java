/*
 * Answers a pending-data request by advancing the image slide activity's offset; the position
 * argument is ignored.
 */
package com.baidu.tv.launcher.pan.pic;

class ActivityPendingDataListener implements PendingDataListener {
    final ImageSlideActivity activity;

    ActivityPendingDataListener(ImageSlideActivity activity) {
        this.activity = activity;
    }
	@Override
	public void doPendingData(int pos) {
		activity.advanceOffset();
		
	}

}
