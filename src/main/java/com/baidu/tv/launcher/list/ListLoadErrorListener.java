/*
 * Ends a failed channel-grid load. The base class reports the error, then the grid shows the empty
 * hint only if nothing is listed, and the loading flag is cleared.
 */
package com.baidu.tv.launcher.list;

import android.content.Context;

import com.baidu.tv.base.net.BaseErrorListener;
import com.baidu.tv.volley.VolleyError;

/**
 * A failed page of the channel grid: the error toast, and paging stops.
 */
class ListLoadErrorListener extends BaseErrorListener {
    final ListActivity activity;

    ListLoadErrorListener(Context context, ListActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Unlike the filter grid, there is no separate loading view to hide here.
        GridStates.onLoaded(activity.emptyLayout, activity.gridView, activity.footerLayout,
                activity.adapter.getCount() == 0);
        activity.setLoading(false);
        activity.setContentShown(true);
    }
}
