/*
 * Opens the video detail screen for a tapped grid item of FilterListActivity, passing that item's
 * sid as the "sid" extra.
 */
package com.baidu.tv.launcher.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.baidu.tv.launcher.video.detail.VideoDetailActivity;

/**
 * 
 * @Title: FilterItemClickListener.java
 * @Package com.baidu.tv.launcher.list
 */
class FilterItemClickListener implements OnItemClickListener {
    final FilterListActivity activity;
    
    FilterItemClickListener(FilterListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        // The clicked position indexes directly into the activity's adapter, so the grid must be
        // backed by that same adapter for the right item to be opened.
        intent.putExtra("sid", activity.adapter.getItem(position).getSid());
        activity.startActivity(intent);
    }
}
