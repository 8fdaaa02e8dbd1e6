/*
 * Handles the server's favorite list. A non-empty list sets stowCached, stores its size in
 * cacheCount and shows the local-plus-server total, e.g. 2 local and 4 server shows （6个）. An empty
 * list leaves the state and label untouched.
 */
package com.baidu.tv.launcher.settings;

import com.baidu.tv.base.db.FavoriteVideoDao;
import com.baidu.tv.launcher.library.model.video.VideoFavoriteList;
import com.baidu.tv.volley.Response;

class FavoriteListCallback implements Response.Listener<VideoFavoriteList> {
    final DeleteCacheActivity activity;

    FavoriteListCallback(DeleteCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(VideoFavoriteList response) {
        if (response.getItems().size() != 0) {
            this.activity.stowCached = true;
            this.activity.cacheCount = response.getItems().size();
            // Local favorites are counted again here so the label uses the same sum as
            // DeleteCacheCountUpdater.
            int favoriteSize = FavoriteVideoDao.findAllList(this.activity)
                    .size();
            if (favoriteSize != 0) {
                this.activity.stowNumberText.setText("（"
                        + (favoriteSize + activity.cacheCount) + "个）");
            } else {
                this.activity.stowNumberText.setText("（"
                        + activity.cacheCount + "个）");
            }
        }
    }
}
