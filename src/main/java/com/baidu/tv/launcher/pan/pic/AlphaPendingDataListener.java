/*
 * Loads the next stream page for browse type 2 or the next list page for type 1, then always
 * advances the offset.
 */
package com.baidu.tv.launcher.pan.pic;

class AlphaPendingDataListener implements PendingDataListener {
    final AlphaSlideShowActivity activity;

    AlphaPendingDataListener(AlphaSlideShowActivity activity) {
        this.activity = activity;
    }

	@Override
	public void doPendingData(int pos) {
		if (activity.browseType == 2) {
			activity.loadStreamPage();
		} else if (activity.browseType == 1) {
			activity.loadListPage();
		}
		activity.advanceOffset();
		
	}

}
