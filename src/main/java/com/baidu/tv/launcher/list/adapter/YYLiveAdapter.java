/*
 * Binds YY live rooms into VideoItemHolder tiles, using each room's thumb as the poster.
 */
package com.baidu.tv.launcher.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.list.YYLiveItem;

/**
 * YY live rooms: picture and name of each room.
 */
public class YYLiveAdapter extends BaseHolderAdapter<VideoItemHolder, YYLiveItem> {

    /** Drops all rooms; the caller notifies when the grid should empty at once. */
    public void clearAll() {
        getList().clear();
    }

    @Override
    public VideoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_yy_live_item, parent, false);
        return new VideoItemHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoItemHolder holder, int position) {
        YYLiveItem item = getItem(position);
        holder.name.setText(item.getName());
        // The score view is not touched here, so it keeps whatever the layout sets.
        VideoItemHolder.loadPoster(holder.poster, item.getThumb());
    }
}
