/*
 * Dismisses the activity's episode dialog when it exists and is showing; otherwise does nothing.
 */
package com.baidu.tv.launcher.video.detail;

class DialogRefreshListener implements OnRefreshListener {

	final VideoDetailActivity activity;

	DialogRefreshListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void refreshEpDialogStatus() {
		if (activity.epDialog != null && activity.epDialog.isShowing()) {
			activity.epDialog.dismiss();
		}
	}
}
