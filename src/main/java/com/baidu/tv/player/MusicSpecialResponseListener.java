/*
 * Handles one page of songs from the music API. A non-empty page is converted through the activity
 * and replaces the engine's play list. An empty song list marks the end of paging, and a null
 * response or null song list does nothing.
 */
package com.baidu.tv.player;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.player.model.music.MusicSpecialOrList;
import com.baidu.tv.volley.ResponseListener;

class MusicSpecialResponseListener implements ResponseListener<MusicSpecialOrList> {

    final MusicPlayerActivity activity;

    MusicSpecialResponseListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MusicSpecialOrList response) {

        if (null != response && null != response.getSongs() && !response.getSongs().isEmpty()) {
            activity.responseList = activity.handleStartToMusicPlayer(response.getSongs(), activity.selection);
            // Returns early when no song had both a sid and a link, leaving the current list and
            // paging state as they are.
            if (null == activity.responseList || activity.responseList.isEmpty()) return;
            Logger2.e("songs size = "+response.getSongs().size() +" responseList size = "+activity.responseList.size());
            activity.musicPlayerListChange(activity.responseList);
            // Cleared after the handoff, so the shared field never carries this page into the next
            // response.
            activity.responseList.clear();
        } else if(null != response && null != response.getSongs() && response.getSongs().isEmpty()){
            activity.musicPlayerListHasMore();
        }

    }

}
