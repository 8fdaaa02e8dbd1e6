package com.baidu.tv.launcher.home;

import com.baidu.tv.launcher.library.model.video.VideoFavoriteList;
import com.baidu.tv.volley.ResponseListener;

class FavoriteListListener implements ResponseListener<VideoFavoriteList> {
    final HomePageActivity activity;

    FavoriteListListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(VideoFavoriteList arg0) {
        // A null list is ignored and nothing is synced.
        if (arg0 != null) {
            HomePageActivity.access$10800(this.activity, arg0);
        }
    }
}
