/*
 * Holds the icon, title and time views of one grid cell, filled in by
 * ThumbAdapter.onCreateViewHolder, together with that owning adapter.
 */
package com.baidu.tv.launcher.pan.all;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tv.launcher.list.adapter.BaseViewHolder;

class ThumbItemHolder extends BaseViewHolder {
    final ThumbAdapter owner;

    ImageView icon;

    TextView title;
    
    TextView time;

    public ThumbItemHolder(ThumbAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
