/*
 * Background loader for the recent-watched fragment. onPreExecute empties the adapter on the UI
 * thread, doInBackground fills it through the fragment's loadHistoryData, and onPostExecute
 * refreshes the adapter and the empty-state views. The raw AsyncTask overrides only cast and
 * forward to the typed helpers, and the result string is always null.
 */
package com.baidu.tv.launcher.recentwatched;

import android.os.AsyncTask;
import android.util.Log;

import com.baidu.tv.base.Logger2;

public class RecentWatchedLoadTask extends AsyncTask {
	final RecentWatchedTimelineListFragment fragment;

	public RecentWatchedLoadTask(final RecentWatchedTimelineListFragment fragment) {
		this.fragment = fragment;
	}

	protected String loadInBackground(String... args) {
		this.fragment.loadHistoryData();
		return null;
	}

	protected void showResult(String result) {
		super.onPostExecute((Object) result);
		this.fragment.adapter.updateData();
		this.fragment.updateViewState();
	}

	protected Object doInBackground(Object[] params) {
		return loadInBackground((String[]) params);
	}

	protected void onCancelled() {
		super.onCancelled();
		Log.d("RecentWatchedTimelineListFragment", "onCancelled()...");
	}

	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	protected void onPreExecute() {
		Logger2.d("onPreExecute:");
		super.onPreExecute();
		this.fragment.adapter.clearData();
	}
}
