/*
 * Uses the short-video layout and a 9:16 height-to-width poster ratio; for example, a 240 column
 * gives a 135 height.
 */
package com.baidu.tv.launcher.list.adapter;

import com.baidu.tv.hd.R;

/**
 * Short-video tiles: a wide thumbnail and the title.
 */
public class VideoListLackAdapter extends VideoGridAdapter {

    @Override
    protected int getItemLayout() {
        return R.layout.list_lack_grid_item;
    }

    @Override
    protected float getPosterRatio() {
        return 9f / 16f;
    }
}
