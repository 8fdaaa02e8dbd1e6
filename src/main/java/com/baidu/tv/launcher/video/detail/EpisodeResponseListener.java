/*
 * Handles the per-site episode info response, then continues the page's load chain.
 */
package com.baidu.tv.launcher.video.detail;

import com.baidu.tv.player.model.VideoEpisode;
import com.baidu.tv.player.model.VideoEpisodeInfo;
import com.baidu.tv.volley.ResponseListener;

import java.util.List;

class EpisodeResponseListener implements ResponseListener<VideoEpisode> {
	final VideoDetailActivity activity;

	EpisodeResponseListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(final VideoEpisode episodeResp) {
    	// Content is marked as shown before the null checks, so the screen leaves its loading
    	// state even when the response is empty.
    	activity.setContentShown(true);
        if (episodeResp != null) {
	        List<VideoEpisodeInfo> videos = episodeResp.getItems();
	        
	        int size = videos != null ? videos.size() : 0;
	        if (videos != null && size > 0) {
	            for (int i = 0; i < size; i++) {
	                VideoEpisodeInfo info = videos.get(i);
	                if (info != null) {
	                	// Entries are keyed by site; null items are skipped.
	                	activity.episodeCache.put(info.getSite(), info);
	                }
	            }
	        }
        }
        // Posted rather than run here, so the intro view's line count is read in a later message
        // on its thread.
        activity.introView.post(new TitleEllipsizeTask(this));
		// The next request is chained whatever the response was.
		activity.loadRelated();
	}
}
