package com.baidu.tv.launcher.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tv.hd.R;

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
        score = (TextView) itemView.findViewById(R.id.video_list_paper_item_score);
    }
}
