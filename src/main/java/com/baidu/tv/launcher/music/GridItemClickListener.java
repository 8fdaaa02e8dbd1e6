/*
 * Handles a click on the music grid by reading the clicked item from the activity's musicList at
 * that position and branching on the activity's special flag.
 */
package com.baidu.tv.launcher.music;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.player.api.MusicApi;
import com.baidu.tv.player.model.music.Music;

/**
 * An album plays its songs; a singer opens its detail screen.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final MusicListActivity activity;

    GridItemClickListener(MusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Music music = activity.musicList.get(position);
        if (activity.special) {
            // The album's songs are fetched by its sid from offset 0, at most 100, with the
            // activity's errorCallback passed as the listener.
            activity.showProgressBar(true);
            MusicApi api = (MusicApi) ApiFactory.getApi(30);
            api.getPlayListOfMusic(activity, activity.errorCallback, 0, 100, "album",
                    music.getSid());
        } else {
            // Singers open MusicDetailActivity with the grid's type, the artist id and the name as
            // extras.
            Intent intent = new Intent(activity, MusicDetailActivity.class);
            intent.putExtra("type", activity.type);
            intent.putExtra("artist_id", music.getArtist_id());
            intent.putExtra("name", music.getName());
            activity.startActivity(intent);
        }
    }
}
