/*
 * Finds a tile's poster, name and score views once, and loads posters through the shared image
 * loader.
 */
package com.baidu.tv.launcher.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.hd.R;
import com.baidu.tv.volley.toolbox.ImageLoader;
import com.baidu.tv.volley.toolbox.ImageOptions;

/**
 * Poster, name and score of one video tile.
 */
public class VideoItemHolder extends BaseViewHolder {

    final ImageView poster;
    final TextView name;
    final TextView score;

    VideoItemHolder(View itemView) {
        super(itemView);
        poster = (ImageView) itemView.findViewById(R.id.common_image_row_item_image);
        name = (TextView) itemView.findViewById(R.id.video_list_paper_item_name);
        // Null when the item layout has no score view; callers check it before use.
        score = (TextView) itemView.findViewById(R.id.video_list_paper_item_score);
    }

    /** Shows the default picture, then the poster at url once loaded (the default again on error). */
    static void loadPoster(ImageView poster, String url) {
        poster.setTag(url);
        // Reset to the default first so a recycled view does not show the previous item's poster
        // while the new one loads.
        poster.setImageResource(R.drawable.video_default_img);
        ImageOptions options = new ImageOptions();
        options.imageView = poster;
        options.url = url;
        options.defaultImageResId = R.drawable.video_default_img;
        options.errorImageResId = R.drawable.video_default_img;
        // Each call starts a load through the shared loader; the listener built from the options
        // fills the poster view.
        ImageLoaderHolder.getImageLoader().get(url, ImageLoader.getImageListener(options));
    }
}
