/*
 * Error listener for the zone request: base error handling, then the content is shown instead of
 * the loading state.
 */
package com.baidu.tv.launcher.list;

import com.baidu.tv.base.net.BaseErrorListener;
import com.baidu.tv.volley.VolleyError;

/**
 * The zone could not be loaded: the error toast over the empty page.
 */
class ZoneErrorListener extends BaseErrorListener {
    final ZoneActivity activity;

    ZoneErrorListener(ZoneActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Showing the content ends the loading state even though nothing was loaded.
        activity.setContentShown(true);
    }
}
