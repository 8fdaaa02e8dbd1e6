/*
 * Takes the detail request result: a non-null one is stored on the activity and shown.
 * loadDefaultEpisodes runs either way, so episode loading goes on even when the details are
 * missing.
 */
package com.baidu.tv.launcher.video.detail;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.launcher.library.model.video.VideoDetailInfo;
import com.baidu.tv.volley.ResponseListener;

class DetailInfoResponseListener implements ResponseListener<VideoDetailInfo> {
	final VideoDetailActivity activity;

	DetailInfoResponseListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(final VideoDetailInfo detailInfo) {
		if (detailInfo != null) {
			Logger2.d(detailInfo.toString());
			activity.detailInfo = detailInfo;
			activity.showDetail(detailInfo);
		} 
		activity.loadDefaultEpisodes();
	}

}
