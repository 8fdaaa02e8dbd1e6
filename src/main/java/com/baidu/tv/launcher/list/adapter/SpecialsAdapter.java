package com.baidu.tv.launcher.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.list.SpecialListItem;
import com.baidu.tv.volley.toolbox.ImageLoader;
import com.baidu.tv.volley.toolbox.ImageOptions;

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
        String url = item.getPoster();
        holder.poster.setTag(url);
        holder.poster.setImageResource(R.drawable.video_default_img);
        ImageOptions options = new ImageOptions();
        options.imageView = holder.poster;
        options.url = url;
        options.defaultImageResId = R.drawable.video_default_img;
        options.errorImageResId = R.drawable.video_default_img;
        ImageLoaderHolder.getImageLoader().get(url, ImageLoader.getImageListener(options));
    }
}
