/*
 * Appends a page of recommend results to the activity's adapter2 and tells its fragment whether
 * that page was the last. An empty item list adds nothing and notifies no one. The loading flag is
 * still cleared and the content shown in every case.
 */
package com.baidu.tv.launcher.search.online;

import com.baidu.tv.base.util.CollectionUtil;
import com.baidu.tv.launcher.library.model.video.VideoItem;
import com.baidu.tv.launcher.library.model.video.VideoListResult;
import com.baidu.tv.volley.Response;

import java.util.ArrayList;

// 搜索推荐的结果
class RecommendResultResponseListener implements Response.Listener<VideoListResult> {

    final RecommendResultActivity activity;

    RecommendResultResponseListener(RecommendResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(VideoListResult response) {
        ArrayList<VideoItem> items = response.getItems();
        if (!CollectionUtil.isEmpty(items)) {
            activity.adapter2.addItems(items);
            activity.getFragment().onDataReady(activity.isLastPage(items));
        }
        activity.setLoading(false);
        activity.setContentShown(true);
    }
}
