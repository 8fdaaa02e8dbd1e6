/*
 * Hands a list answer's songs and type to the activity's playMusicList, so the player starts on
 * that list.
 */
package com.baidu.tv.launcher.music;

import com.baidu.tv.player.model.music.MusicSpecialOrList;
import com.baidu.tv.volley.ResponseListener;

/**
 * Plays the songs of the "hots" or "newsongs" list. The spinner is hidden by the
 * LoadFinishedEvent that follows every answer.
 */
class SpecialCallback implements ResponseListener<MusicSpecialOrList> {
    final MusicMainActivity activity;

    SpecialCallback(MusicMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MusicSpecialOrList response) {
        // A null answer, or one that arrives while the activity is finishing, plays nothing.
        if (activity.isFinishing() || response == null) {
            return;
        }
        activity.playMusicList(response.getSongs(), response.getType());
    }
}
