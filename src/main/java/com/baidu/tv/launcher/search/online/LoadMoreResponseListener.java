/*
 * Handles one load-more page for the online search grid. A null or empty page marks the adapter as
 * having no more results; otherwise the items are appended. In both cases the loading flag is
 * cleared and the progress bar is hidden.
 */
package com.baidu.tv.launcher.search.online;

import android.view.View;

import com.baidu.tv.launcher.library.model.video.VideoListResult;
import com.baidu.tv.volley.Response;

// 加载更多结果
class LoadMoreResponseListener implements Response.Listener<VideoListResult> {

    final OnlineSearchResultFragment fragment;

    LoadMoreResponseListener(OnlineSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(VideoListResult response) {
        if (response == null || response.getItems() == null || response.getItems().isEmpty()) {
            fragment.adapter.setHasMore(false);
        } else {
            fragment.resultGrid.setControllFocus(false);
            fragment.adapter.addItems(response.getItems());
        }
        fragment.adapter.setLoading(false);
        fragment.loadMoreBar.setVisibility(View.GONE);
    }
}
