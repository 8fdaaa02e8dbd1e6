/*
 * Response listener for one page of YY live rooms. It updates the category column, appends rooms
 * to the activity's adapter, tells the grid fragment whether paging may continue, and then ends
 * the loading state.
 */
package com.baidu.tv.launcher.list;

import android.view.View;

import com.baidu.tv.base.util.CollectionUtil;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.list.YYLiveItem;
import com.baidu.tv.launcher.library.model.list.YYLiveList;
import com.baidu.tv.volley.ResponseListener;

import java.util.ArrayList;

/**
 * A page of YY live rooms: appended; a full page lets the grid ask for the next. The categories
 * that come with it fill the category column.
 */
class YYLiveResponseListener implements ResponseListener<YYLiveList> {
    final YYLiveActivity activity;

    YYLiveResponseListener(YYLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(YYLiveList response) {
        // Categories are passed on with every page; when typeFragment is null they are skipped.
        if (activity.typeFragment != null) {
            activity.typeFragment.setCategories(response.getCategories());
        }
        ArrayList<YYLiveItem> items = response.getItems();
        // For an empty page onDataReady is never called, so the grid's hasMore stays cleared and
        // no further page is requested.
        if (!CollectionUtil.isEmpty(items)) {
            activity.adapter.addList(items);
            // isPageFull decides whether the grid may ask for another page.
            activity.getFragment().onDataReady(activity.isPageFull(items));
        }
        // The loading view and flag are cleared for empty pages as well.
        activity.findViewById(R.id.ll_loading_content).setVisibility(View.GONE);
        activity.setLoading(false);
    }
}
