/*
 * Callback that EpisodePanel calls on an episode click, before starting the player.
 */
package com.baidu.tv.launcher.video.detail;

/**
 * 刷新回调
 * 
 */
public interface OnRefreshListener {
	void refreshEpDialogStatus();
}
