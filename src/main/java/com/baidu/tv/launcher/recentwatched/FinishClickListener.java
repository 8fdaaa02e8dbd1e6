/*
 * Click handler that finishes the activity hosting the recent-watched fragment it was built with.
 */
package com.baidu.tv.launcher.recentwatched;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final RecentWatchedTimelineListFragment fragment;

	FinishClickListener(final RecentWatchedTimelineListFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
