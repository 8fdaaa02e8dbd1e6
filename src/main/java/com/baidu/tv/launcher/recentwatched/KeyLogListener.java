/*
 * Key listener that logs the view id, key code and action for the recent-watched list, then
 * returns false so the key is never consumed and normal list handling still runs.
 */
package com.baidu.tv.launcher.recentwatched;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.tv.base.Logger2;

class KeyLogListener implements View.OnKeyListener {
	final RecentWatchedTimelineListFragment fragment;

	KeyLogListener(final RecentWatchedTimelineListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		Logger2.d("view = " + v.getId() + ", i = " + keyCode + ",keyevent = " + event.getAction());
		return false;
	}
}
