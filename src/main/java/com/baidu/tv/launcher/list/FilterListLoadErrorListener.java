/*
 * Ends a failed load of the filter grid. After the base class reports the error, it hides the
 * loading view, shows the empty hint only when the adapter holds nothing, and clears the loading
 * flag.
 */
package com.baidu.tv.launcher.list;

import android.content.Context;
import android.view.View;

import com.baidu.tv.base.net.BaseErrorListener;
import com.baidu.tv.hd.R;
import com.baidu.tv.volley.VolleyError;

/**
 * A failed page of the filter grid: the error toast, the loading animation ends and paging stops.
 */
class FilterListLoadErrorListener extends BaseErrorListener {
    final FilterListActivity activity;

    FilterListLoadErrorListener(Context context, FilterListActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        activity.findViewById(R.id.ll_loading_content).setVisibility(View.GONE);
        // Pages already shown stay visible; the empty hint appears only if nothing was loaded
        // before.
        GridStates.onLoaded(activity.emptyLayout, activity.gridView, activity.footerLayout,
                activity.adapter.getCount() == 0);
        activity.setLoading(false);
        activity.setContentShown(true);
    }
}
