/*
 * Listens for the recent-playback refresh broadcast and copies its resume position, group index,
 * episode number and site into the activity's fields; other actions are only logged.
 */
package com.baidu.tv.launcher.video.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.tv.base.Logger2;

class HistoryRefreshReceiver extends BroadcastReceiver {
	final VideoDetailActivity activity;

	HistoryRefreshReceiver(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger2.d(intent.getAction());
		if ("com.baidu.tv.launcher.refresh.recent".equals(intent.getAction())) {
			Logger2.d("mSid:" + activity.sid);
			// Missing extras fall back to position 0, group 0, episode -1 and a null site.
			activity.recentPosition = intent.getLongExtra("position", 0);
			activity.groupIndex = intent.getIntExtra("cata_ep_index", 0);
			activity.epIndex = intent.getIntExtra("ep", -1);
			activity.site = intent.getStringExtra("site");
			System.out.println("mHistorySite = " + activity.site);
			Logger2.d("mSid:" + activity.sid);
			Logger2.d("mPosition:" + activity.recentPosition);
			Logger2.d("mCataIndex:" + activity.groupIndex);
			Logger2.d("mEp:" + activity.epIndex);
		}
	}
}
