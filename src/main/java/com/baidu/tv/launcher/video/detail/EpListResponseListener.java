/*
 * Takes an episode list for one source site and passes its items, with the site given at
 * construction, to showEpisodes. A null response is dropped; the item list is passed on exactly as
 * returned.
 */
package com.baidu.tv.launcher.video.detail;

import com.baidu.tv.launcher.library.model.video.VideoSourceSiteInfo;
import com.baidu.tv.player.model.EpItem;
import com.baidu.tv.player.model.EpList;
import com.baidu.tv.volley.ResponseListener;

import java.util.ArrayList;

class EpListResponseListener implements ResponseListener<EpList> {
    final VideoDetailActivity activity;
    final VideoSourceSiteInfo info;

    EpListResponseListener(VideoDetailActivity activity, VideoSourceSiteInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onResponse(final EpList result) {
        if (result == null) {
            return;
        }

        ArrayList<EpItem> items = result.getVideos();
        activity.showEpisodes(items, info);
    }
}
