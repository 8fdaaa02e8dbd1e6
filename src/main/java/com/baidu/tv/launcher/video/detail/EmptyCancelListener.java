/*
 * Cancel listener that ignores the cancel; it only holds the activity reference.
 */
package com.baidu.tv.launcher.video.detail;

import android.content.DialogInterface;

class EmptyCancelListener implements DialogInterface.OnCancelListener {
	final VideoDetailActivity activity;

	EmptyCancelListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

}
