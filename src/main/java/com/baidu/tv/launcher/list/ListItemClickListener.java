/*
 * Maps a grid click to the video detail screen. It reads the sid of the adapter item at the
 * clicked position and passes it as the sid extra, the same key ClickActionHelper uses.
 */
package com.baidu.tv.launcher.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.baidu.tv.launcher.video.detail.VideoDetailActivity;

/**
 * A video of the channel grid opens its detail.
 */
class ListItemClickListener implements OnItemClickListener {
    final ListActivity activity;

    ListItemClickListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("sid", activity.adapter.getItem(position).getSid());
        activity.startActivity(intent);
    }
}
