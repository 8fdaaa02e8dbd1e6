/*
 * Stores the list returned by the type 3 detail request in the activity's specials field and adds
 * it to the detail adapter. The play button's onClick later uses the first entry of specials to
 * request songs.
 */
package com.baidu.tv.launcher.music;

import com.baidu.tv.player.model.music.MusicMulList;
import com.baidu.tv.volley.ResponseListener;

class MultiListCallback implements ResponseListener<MusicMulList> {
    final MusicDetailActivity activity;

    MultiListCallback(MusicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MusicMulList response) {
        if (!activity.isFinishing()) {
            activity.setContentShown(true);
            activity.specials = response.getMultilist();
            activity.adapter.addList(activity.specials);
            activity.adapter.notifyDataSetChanged();
            activity.adapter.setmBtn(activity.playButton);
        }
    }

}
