/*
 * Fills the artist panel of MusicDetailActivity once the singer-info request answers. It reveals
 * the content, writes a shortened intro into performerTip and loads the large avatar into picView.
 * Nothing is touched once the activity has started finishing.
 */
package com.baidu.tv.launcher.music;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.hd.R;
import com.baidu.tv.player.model.music.MusicSingerInfo;
import com.baidu.tv.volley.ResponseListener;
import com.baidu.tv.volley.toolbox.ImageLoader;

class ArtistInfoCallback implements ResponseListener<MusicSingerInfo> {
    final MusicDetailActivity activity;

    ArtistInfoCallback(MusicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MusicSingerInfo response) {
        if (!activity.isFinishing()) {
            activity.setContentShown(true);
            // A null intro leaves the placeholder label that initData set in place.
            if (response.getIntro() != null) {
                // The intro is formatted through a string resource first, then buildSummary trims
                // it and colours its first characters.
                String text = activity.getString(R.string.video_detail_info,
                        response.getIntro());
                activity.performerTip.setText(activity.buildSummary(text));
            }
            ImageLoaderHolder.getImageLoader().get(
                    response.getAvatar_big(),
                    ImageLoader.getImageListener(activity.picView,
                            R.drawable.ic_loading_failed,
                            R.drawable.ic_loading,
                            true));
        }
    }

}
