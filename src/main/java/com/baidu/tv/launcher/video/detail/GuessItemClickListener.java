/*
 * Opens the detail page of a clicked recommendation. Only views tagged with a VideoListItem react;
 * the click is logged and a new detail activity starts for the item's sid.
 */
package com.baidu.tv.launcher.video.detail;

import android.content.Intent;
import android.view.View;

import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.base.statistics.StatisticsAgent;

class GuessItemClickListener implements View.OnClickListener {
	final VideoDetailActivity activity;

	GuessItemClickListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof VideoListItem) {
			StatisticsAgent.onEvent(activity, "Video_detail", "guess");
			VideoListItem item = (VideoListItem) tag;
			Intent intent = new Intent(activity, VideoDetailActivity.class);
			intent.putExtra("sid", item.getSid());
			// On pads the child is started for a result with request code 100; elsewhere it is
			// started plainly.
			if (activity.isPad) {
				activity.startActivityForResult(intent, 100);
			} else {
				activity.startActivity(intent);
			}
		}
	}
}
