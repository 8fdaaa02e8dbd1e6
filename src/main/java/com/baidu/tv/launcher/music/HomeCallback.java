/*
 * Takes the music home answer: unless the activity is finishing, it stores the list on the
 * activity, builds the home tiles from it, then shows the content.
 */
package com.baidu.tv.launcher.music;

import com.baidu.tv.launcher.library.model.music.MusicHomeList;
import com.baidu.tv.volley.ResponseListener;

class HomeCallback implements ResponseListener<MusicHomeList> {
    final MusicMainActivity activity;

    HomeCallback(MusicMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MusicHomeList response) {
        if (activity.isFinishing()) {
            return;
        }
        activity.homeList = response;
        activity.loadHomeItems();
        activity.setContentShown(true);
    }
}
