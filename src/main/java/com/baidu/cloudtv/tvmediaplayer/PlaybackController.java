/*
 * Playback commands that a control bar issues. The video widget implements them, and a control bar
 * exposes an instance through getController and receives one in onPlayerReady.
 */
package com.baidu.cloudtv.tvmediaplayer;

import java.util.HashMap;

public interface PlaybackController {

	public void setDataSource(String path, long size) ;

	/**
	 * 播放视频
	 */
	public void start();

	/**
	 * 重置
	 */
	public void reset();
	/**
	 * quit
	 */
	public void quit();

	/**
	 * 播放中跳转
	 */

	public void seekTo(int ISeekToTime);

	/**
	 * 正在播放
	 */
	public boolean isPlaying();

	/**
	 * 暂停
	 */
	public void pause();

	/**
	 * 恢复播放
	 */

	public void resume();

	public int getCurrentPosition();
	
	/*
	* 请求定制的http header发给下层
	* */
	public void setHttpParams(HashMap<String, String> header_params);
}
