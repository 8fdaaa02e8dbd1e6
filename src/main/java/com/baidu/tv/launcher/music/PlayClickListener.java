/*
 * Click handler for the items of the detail page's adapter. It shows the progress bar and requests
 * up to 100 songs for the clicked item, whose MusicSpecialOrList it takes from the view's tag;
 * DetailSongsCallback receives the result.
 */
package com.baidu.tv.launcher.music;

import android.view.View;

import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.player.api.MusicApi;
import com.baidu.tv.player.model.music.MusicSpecialOrList;

class PlayClickListener implements View.OnClickListener {
    final MusicDetailActivity activity;

    PlayClickListener(MusicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgressBar(true);
        MusicSpecialOrList data = (MusicSpecialOrList) v.getTag();
        MusicApi api = (MusicApi) ApiFactory.getApi(30);
        api.getPlayListOfMusic(activity, activity.specialCallback,
                0, 100, activity.mediaType, data.getSid());
    }
}
