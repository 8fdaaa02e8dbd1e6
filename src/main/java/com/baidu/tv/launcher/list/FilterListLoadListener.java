/*
 * Takes in a page of the filter grid, then runs the same ending steps as the error listener. The
 * grid therefore leaves the loading state whether or not the page had items.
 */
package com.baidu.tv.launcher.list;

import android.view.View;

import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.base.util.CollectionUtil;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.list.VideoListResult;
import com.baidu.tv.volley.ResponseListener;

import java.util.ArrayList;

/**
 * A page of the filter grid: appended; a full page lets the grid ask for the next. The loading
 * animation of a type change ends here.
 */
class FilterListLoadListener implements ResponseListener<VideoListResult> {
    final FilterListActivity activity;

    FilterListLoadListener(FilterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(VideoListResult response) {
        ArrayList<VideoListItem> items = response.getItems();
        // An empty or missing page adds nothing and skips onDataReady, so the fragment is not
        // notified for it.
        if (!CollectionUtil.isEmpty(items)) {
            activity.adapter.addList(items);
            activity.getFragment().onDataReady(activity.isFullPage(items));
        }
        activity.findViewById(R.id.ll_loading_content).setVisibility(View.GONE);
        // Evaluated after addList, so a page that just arrived counts when judging emptiness.
        GridStates.onLoaded(activity.emptyLayout, activity.gridView, activity.footerLayout,
                activity.adapter.getCount() == 0);
        activity.setLoading(false);
        activity.setContentShown(true);
    }
}
