/*
 * Response handler for plain keyword searches; it passes the video list to the activity's
 * showResults, which picks between the result and no-result pages.
 */
package com.baidu.tv.launcher.search.online;

import com.baidu.tv.launcher.library.model.video.VideoListResult;
import com.baidu.tv.volley.ResponseListener;

class DefaultSearchCallback implements ResponseListener<VideoListResult> {
	final OnlineSearchActivity activity;

	DefaultSearchCallback(final OnlineSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(VideoListResult response) {
		this.activity.showResults(response);
	}
}
