/*
 * Holds the icon, name and time views of one list row together with the ListAdapter that owns it.
 */
package com.baidu.tv.launcher.pan.all;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tv.launcher.list.adapter.BaseViewHolder;

class ListItemHolder extends BaseViewHolder {
    final ListAdapter owner;

    ImageView icon;
    
    TextView name;
    
    TextView time;

    public ListItemHolder(ListAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
