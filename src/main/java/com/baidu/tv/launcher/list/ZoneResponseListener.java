/*
 * Response listener that hands the zone data to ZoneActivity and ends its loading state.
 */
package com.baidu.tv.launcher.list;

import com.baidu.tv.launcher.library.model.list.ZoneList;
import com.baidu.tv.volley.ResponseListener;

/**
 * The zone's tiles arrived: laid out in the metro view.
 */
class ZoneResponseListener implements ResponseListener<ZoneList> {
    final ZoneActivity activity;

    ZoneResponseListener(ZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ZoneList response) {
        // A null response skips the layout but still shows the content.
        if (response != null) {
            activity.onZoneLoaded(response);
        }
        activity.setContentShown(true);
    }
}
