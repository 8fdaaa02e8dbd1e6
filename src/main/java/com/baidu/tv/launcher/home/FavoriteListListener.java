/*
 * Hands a fetched favorite list to the home activity's syncLocalFavorites; a null response is
 * ignored, so local favorites stay as they were.
 */
package com.baidu.tv.launcher.home;

import com.baidu.tv.launcher.library.model.video.VideoFavoriteList;
import com.baidu.tv.volley.ResponseListener;

class FavoriteListListener implements ResponseListener<VideoFavoriteList> {
    final HomePageActivity activity;

    FavoriteListListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(VideoFavoriteList favorites) {
        if (favorites != null) {
            HomePageActivity.syncLocalFavorites(this.activity, favorites);
        }
    }
}
