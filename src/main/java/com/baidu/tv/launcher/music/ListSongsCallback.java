/*
 * Appends each page of songs returned for MusicListActivity to its musicList, rebinds the adapter
 * to that growing list and reveals the content. A null or empty page leaves everything unchanged,
 * including the hidden content state.
 */
package com.baidu.tv.launcher.music;

import com.baidu.tv.player.model.music.MusicSpecialOrList;
import com.baidu.tv.volley.ResponseListener;

class ListSongsCallback implements ResponseListener<MusicSpecialOrList> {
    final MusicListActivity activity;

    ListSongsCallback(MusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MusicSpecialOrList response) {
        if (response == null || response.getSongs() == null || response.getSongs().isEmpty()) {
            return;
        }
        activity.musicList.addAll(response.getSongs());
        activity.gridView.setControllFocus(false);
        activity.adapter.setMlist(activity.musicList);
        activity.setContentShown(true);
    }

}
