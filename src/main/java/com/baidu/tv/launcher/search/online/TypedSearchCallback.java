/*
 * Response handler for type-filtered searches started by searchResult; it forwards the video list
 * to handleSearchResult, which keeps the result page showing.
 */
package com.baidu.tv.launcher.search.online;

import com.baidu.tv.launcher.library.model.video.VideoListResult;
import com.baidu.tv.volley.ResponseListener;

class TypedSearchCallback implements ResponseListener<VideoListResult> {
	final OnlineSearchActivity activity;

	TypedSearchCallback(final OnlineSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(VideoListResult response) {
		this.activity.handleSearchResult(response);
	}
}
