/*
 * Error listener for YY live room requests; it resets the activity's loading view and flag after
 * the base handling.
 */
package com.baidu.tv.launcher.list;

import android.content.Context;
import android.view.View;

import com.baidu.tv.base.net.BaseErrorListener;
import com.baidu.tv.hd.R;
import com.baidu.tv.volley.VolleyError;

/**
 * A failed page of YY live rooms: the error toast, the loading animation ends, paging stops.
 */
class YYLiveErrorListener extends BaseErrorListener {
    final YYLiveActivity activity;

    YYLiveErrorListener(Context context, YYLiveActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The base listener handles the error first; after that the loading view and flag are
        // cleared so the screen does not stay in its loading state.
        super.onErrorResponse(error);
        activity.findViewById(R.id.ll_loading_content).setVisibility(View.GONE);
        activity.setLoading(false);
    }
}
