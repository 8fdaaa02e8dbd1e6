/*
 * Opens the video detail screen for a tapped recommend result. It passes the sid of the item at
 * that position in the activity's adapter2, so adapter2 must be set before any click.
 */
package com.baidu.tv.launcher.search.online;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.tv.launcher.video.detail.VideoDetailActivity;

class RecommendResultItemClickListener implements AdapterView.OnItemClickListener {

    final RecommendResultActivity activity;

    RecommendResultItemClickListener(RecommendResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("sid", activity.adapter2.getItem(position).getSid());
        activity.startActivity(intent);
    }
}
