/*
 * Handles the app detail response: shows the content in every case, and for non-null data stores
 * it on the activity and binds it to the views.
 */
package com.baidu.tv.launcher.appmgr;

import com.baidu.tv.launcher.library.model.appmgr.RecoAppInfo;
import com.baidu.tv.volley.ResponseListener;

class RecomAppDetailResponseCallback implements ResponseListener<RecoAppInfo> {

    final RecomAppDetailActivity activity;

    RecomAppDetailResponseCallback(RecomAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RecoAppInfo info) {
        // Called before the null check so a null response still leaves the loading state.
        activity.setContentShown(true);
        if (info != null) {
            activity.appInfo = info;
            RecomAppDetailActivity.bindInfo(activity, info);
        }
    }
}
