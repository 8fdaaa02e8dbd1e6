/*
 * Click handler for the pad clear button; it casts the fragment's activity to
 * RecentWatchedActivity and asks it to show its dialog.
 */
package com.baidu.tv.launcher.recentwatched;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
	final RecentWatchedTimelineListFragment fragment;

	ShowDialogClickListener(final RecentWatchedTimelineListFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		((RecentWatchedActivity)fragment.getActivity()).showDialog();
	}
}
