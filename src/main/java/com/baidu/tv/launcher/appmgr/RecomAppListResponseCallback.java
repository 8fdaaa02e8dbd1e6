/*
 * Handles the recommended-list response: a non-null result replaces the activity's list and shows
 * it, then the content is shown in every case.
 */
package com.baidu.tv.launcher.appmgr;

import com.baidu.tv.launcher.library.model.appmgr.RecoAppListInfo;
import com.baidu.tv.volley.ResponseListener;

class RecomAppListResponseCallback implements ResponseListener<RecoAppListInfo> {

    final RecomAppListActivity activity;

    RecomAppListResponseCallback(RecomAppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RecoAppListInfo info) {
        if (info != null) {
            // Replaces the activity's list reference with the response items; the old list is not
            // merged.
            activity.recoApps = info.getItems();
            activity.showRecoApps();
        }
        activity.setContentShown(true);
    }
}
