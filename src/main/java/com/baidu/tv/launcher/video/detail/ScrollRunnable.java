/*
 * Scrolls EpisodePanel's category bar so the chosen group starts at the left edge, stepping
 * cataWidth plus cataMargin per group.
 */
package com.baidu.tv.launcher.video.detail;

/**
 * 滚动分组栏到当前分组
 * 
 */
class ScrollRunnable implements Runnable {
	final EpisodePanel pane; 
	final int count;
	final int group;
	
	ScrollRunnable(EpisodePanel pane, int count, int group){
		this.pane = pane;
		this.count = count;
		this.group = group;
	}
	
	@Override
	public void run() {
		int x = 0;
		// Near the end it aligns the last five groups instead: with 8 groups and group 5, x is 3
		// steps, showing groups 3 to 7.
		if (count - group < 5) {
			x = (count - 5) * (pane.cataWidth + pane.cataMargin);
		} else {
			x = group * (pane.cataWidth + pane.cataMargin);
		}
		pane.cataScrollView.scrollTo(x, 0);
	}
}
