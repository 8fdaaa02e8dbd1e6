/*
 * Starts the video player for a clicked item of VideoListLackActivity, reading sid, url and title
 * from the activity's adapter at the clicked position. These go out as extras together with a
 * fixed play_type of 4. The intent, sid and url are stored in the activity's fields rather than in
 * locals, so they remain set there after the click.
 */
package com.baidu.tv.launcher.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.player.VideoPlayerActivity;

/**
 * 
 * @Title: VideoListLackItemClickListener.java
 * @Package com.baidu.tv.launcher.list
 */
class VideoListLackItemClickListener implements OnItemClickListener {
	final VideoListLackActivity activity;

	VideoListLackItemClickListener(VideoListLackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.playIntent = new Intent(
				activity,
				VideoPlayerActivity.class);
        activity.sid = activity.lackAdapter.getItem(position).getSid();
        activity.url = activity.lackAdapter.getItem(position).getUrl();
        String title = activity.lackAdapter.getItem(position).getTitle();
        Logger2.d("duanshipin url====" + activity.lackAdapter.getItem(position).getUrl());
        activity.playIntent.putExtra("sid", activity.sid);
        activity.playIntent.putExtra("detail_url", activity.url);
        activity.playIntent.putExtra("title", title);
        activity.playIntent.putExtra("play_type", 4);
		activity.startActivity(activity.playIntent);
	}

}
