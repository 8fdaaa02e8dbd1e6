/*
 * Runnable that redraws the parent of the fragment's list view; onItemSelected posts a new one 200
 * ms after each selection.
 */
package com.baidu.tv.launcher.recentwatched;

import android.view.View;

class InvalidateParentRunnable implements Runnable {
	final RecentWatchedTimelineListFragment fragment;

	InvalidateParentRunnable(final RecentWatchedTimelineListFragment fragment) {
		this.fragment = fragment;
	}
	public void run() {
		((View) fragment.listView.getParent()).invalidate();
	}
}
