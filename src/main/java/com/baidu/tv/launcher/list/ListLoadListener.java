/*
 * Takes in one channel-grid page, then ends the load the same way on every answer. The loading
 * flag is therefore cleared even when the page is empty.
 */
package com.baidu.tv.launcher.list;

import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.base.util.CollectionUtil;
import com.baidu.tv.launcher.library.model.list.VideoListResult;
import com.baidu.tv.volley.ResponseListener;

import java.util.ArrayList;

/**
 * A page of the channel grid: appended; a full page lets the grid ask for the next.
 */
class ListLoadListener implements ResponseListener<VideoListResult> {
    final ListActivity activity;

    ListLoadListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(VideoListResult response) {
        ArrayList<VideoListItem> items = response.getItems();
        // A null or empty page leaves the adapter alone and does not call onDataReady.
        if (!CollectionUtil.isEmpty(items)) {
            activity.adapter.addList(items);
            activity.getFragment().onDataReady(activity.isFullPage(items));
        }
        // Runs after addList, so emptiness reflects the page just added.
        GridStates.onLoaded(activity.emptyLayout, activity.gridView, activity.footerLayout,
                activity.adapter.getCount() == 0);
        activity.setLoading(false);
        activity.setContentShown(true);
    }
}
