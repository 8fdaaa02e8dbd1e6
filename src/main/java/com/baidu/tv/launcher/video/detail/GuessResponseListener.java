/*
 * Shows the recommendation items when the response is non-null; the guess scroll view is made
 * visible in every case, so an empty response still reveals the section.
 */
package com.baidu.tv.launcher.video.detail;

import android.view.View;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.player.model.VideoDetailGuessInfo;
import com.baidu.tv.volley.ResponseListener;

class GuessResponseListener implements ResponseListener<VideoDetailGuessInfo> {

	final VideoDetailActivity activity;

	GuessResponseListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(final VideoDetailGuessInfo guessInfo) {
		if (guessInfo != null) {
			Logger2.d(guessInfo.toString());
			activity.showGuess(guessInfo.getItems());
		} 
		activity.guessScroll.setVisibility(View.VISIBLE);
	}
}
