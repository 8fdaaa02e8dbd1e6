/*
 * Answers the grid adapter's last-item binds by asking MusicApi for the next page into the
 * activity's songsCallback, using the activity's offset, pageSize, type and special flag.
 */
package com.baidu.tv.launcher.music;

import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.music.adapter.ListAdapter;
import com.baidu.tv.player.api.MusicApi;

/**
 * Pages the music grid: when the last item is shown and the last page came back full, the next
 * page is asked for from where the list ends.
 */
class ListAdapterListener implements ListAdapter.LoadMoreListener {
    final MusicListActivity activity;

    ListAdapterListener(MusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore(int count) {
        // a short page was the last one; an equal count means the next page is still on its way
        if (count < activity.offset + activity.pageSize) {
            return;
        }
        // Example with pageSize 20: offset 0 and count 20 sets offset to 20 and asks from 20;
        // another bind at count 20 stops, since 20 < 40; a page of 15 leaves count 35, which ends
        // paging.
        activity.offset = count;
        MusicApi api = (MusicApi) ApiFactory.getApi(30);
        api.getMusicList(activity, activity.songsCallback, activity.type, activity.offset,
                activity.pageSize, null, activity.special);
    }
}
