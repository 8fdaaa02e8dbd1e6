/*
 * Response listener for one special's videos, written into SpecialActivity's adapter and row.
 */
package com.baidu.tv.launcher.list;

import com.baidu.tv.base.util.CollectionUtil;
import com.baidu.tv.launcher.library.model.list.VideoListResult;
import com.baidu.tv.volley.ResponseListener;

/**
 * The videos of one special arrived: shown in its row, the first one focused.
 */
class SpecialListListener implements ResponseListener<VideoListResult> {
    final SpecialActivity activity;

    SpecialListListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(VideoListResult response) {
        // A null or empty list adds nothing and leaves focus alone, but the content is still shown
        // so the page leaves its loading state.
        if (!CollectionUtil.isEmpty(response.getItems())) {
            activity.specialAdapter.addList(response.getItems());
            activity.recyclerView.requestFocus();
        }
        activity.setContentShown(true);
    }
}
