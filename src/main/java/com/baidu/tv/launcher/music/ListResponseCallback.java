/*
 * Handles a song-list response for MusicListActivity. It hides the progress bar, shows a toast
 * when no songs came back, and otherwise starts playback of the returned songs through
 * playMusicList. Unlike DetailSongsCallback, it does not check whether the activity is finishing.
 */
package com.baidu.tv.launcher.music;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.player.model.music.MusicSpecialOrList;
import com.baidu.tv.volley.ResponseListener;

class ListResponseCallback implements ResponseListener<MusicSpecialOrList> {
    final MusicListActivity activity;

    ListResponseCallback(MusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MusicSpecialOrList response) {
        activity.showProgressBar(false);
        // A null response, a null list and an empty list all lead to the same toast.
        if (response == null || response.getSongs() == null || response.getSongs().size() == 0) {
            ToastUtil.show(activity, "该专辑下没有音乐...");
        } else {
            Logger2.e("mResponseListener  respone  = " + response);
            if (response == null || response.getSongs() == null || response.getSongs().isEmpty()) {
                return;
            }
            activity.playMusicList(response.getSongs(), response.getType());
        }
    }

}
