/*
 * Receives the song list for an album picked on MusicDetailActivity, hides the progress bar and
 * hands the songs to playMusicList, which starts the player. Responses that arrive after the
 * activity is finishing are dropped.
 */
package com.baidu.tv.launcher.music;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.player.model.music.MusicSpecialOrList;
import com.baidu.tv.volley.ResponseListener;

class DetailSongsCallback implements ResponseListener<MusicSpecialOrList> {
    final MusicDetailActivity activity;

    DetailSongsCallback(MusicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MusicSpecialOrList response) {
        if (activity.isFinishing()) {
            return;
        }
        activity.showProgressBar(false);
        if (response == null || response.getSongs() == null || response.getSongs().isEmpty()) {
            // A null response or a null song list returns silently; only a list that is present
            // but empty shows the toast.
            if (response != null && response.getSongs() != null && response.getSongs().size() == 0) {
                ToastUtil.show(activity, "抱歉，暂时未收录歌曲···");
            }
            return;
        }
        Logger2.d("size=" + response.getSongs().size());
        activity.playMusicList(response.getSongs(), response.getType());
    }
}
