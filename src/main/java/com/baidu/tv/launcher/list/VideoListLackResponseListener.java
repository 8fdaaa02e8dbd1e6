/*
 * Handles one page of filtered videos for VideoListLackActivity. A non-empty list is appended to
 * the adapter, and the fragment is told whether the page was full. An empty or null list only
 * refreshes the adapter. In both cases loading is ended and the content is shown.
 */
package com.baidu.tv.launcher.list;

import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.base.util.CollectionUtil;
import com.baidu.tv.launcher.library.model.list.VideoListResult;
import com.baidu.tv.volley.ResponseListener;

import java.util.ArrayList;

/**
 * 
 * 
 * @Title: VideoListLackResponseListener.java
 * @Package com.baidu.tv.launcher.list
 */
class VideoListLackResponseListener implements ResponseListener<VideoListResult> {
	final VideoListLackActivity activity;

	VideoListLackResponseListener(VideoListLackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(VideoListResult response) {
		ArrayList<VideoListItem> list = response.getItems();
		if (!CollectionUtil.isEmpty(list)) {
			activity.lackAdapter.addList(list);
			// Passes true only when exactly pageSize (90) items arrived.
			activity.getFragment().onDataReady(activity.isPageFull(list));
		} else {
			activity.lackAdapter.notifyDataSetChanged();
		}
		activity.setLoading(false);
		activity.setContentShown(true);
	}
}
