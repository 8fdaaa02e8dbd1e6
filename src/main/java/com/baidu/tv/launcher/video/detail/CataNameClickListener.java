/*
 * Click handler for an episode panel's category names. The view's tag names the category, and that
 * category's index becomes the panel's selection before its episodes load.
 */
package com.baidu.tv.launcher.video.detail;

import android.view.View;

import com.baidu.tv.base.statistics.StatisticsAgent;

class CataNameClickListener implements View.OnClickListener {
	final EpisodePanel pane;

	CataNameClickListener(EpisodePanel pane){
		this.pane = pane;
	}
	
	/**
	 * Shows the clicked category. ep -1 keeps the selection and skips scrolling.
	 */
	@Override
	public void onClick(View view) {
		String cata = (String) view.getTag();
		// indexOf gives -1 when no list entry equals the tag.
		pane.selectedCata = pane.cataNames.indexOf(cata);
		StatisticsAgent.onEvent(pane.context, "Video_detail_cata", "cata");
		pane.getEpisodeData(pane.selectedCata, -1, -1);
	}
}
