/*
 * Receives the favourites answer and hands its items straight to the activity's showFavorites.
 * Nothing is filtered here, so a null items list goes through unchanged.
 */
package com.baidu.tv.launcher.list;

import com.baidu.tv.launcher.library.model.video.VideoFavoriteList;
import com.baidu.tv.volley.ResponseListener;

/**
 * The signed-in account's favourites arrived.
 */
class FavoritesLoadListener implements ResponseListener<VideoFavoriteList> {
    final MyFavoritesListActivity activity;

    FavoritesLoadListener(MyFavoritesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(VideoFavoriteList response) {
        activity.showFavorites(response.getItems());
    }
}
