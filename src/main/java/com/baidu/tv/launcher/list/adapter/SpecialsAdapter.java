/*
 * Adapter for the specials index grid, binding each SpecialListItem's name and poster into a
 * VideoItemHolder.
 */
package com.baidu.tv.launcher.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.list.SpecialListItem;

/**
 * Tiles of the specials index: poster and name of each special.
 */
public class SpecialsAdapter extends BaseHolderAdapter<VideoItemHolder, SpecialListItem> {

    @Override
    public VideoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_specials_grid_item, parent, false);
        return new VideoItemHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoItemHolder holder, int position) {
        SpecialListItem item = getItem(position);
        holder.name.setText(item.getName());
        // loadPoster sets the default picture first, so a recycled tile does not keep the previous
        // special's poster while the new one loads.
        VideoItemHolder.loadPoster(holder.poster, item.getPoster());
    }
}
