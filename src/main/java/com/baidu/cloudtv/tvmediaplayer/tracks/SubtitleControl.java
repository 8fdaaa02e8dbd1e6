package com.baidu.cloudtv.tvmediaplayer.tracks;

import android.view.SurfaceHolder;

import java.util.Map;

/**
 * Subtitle ids are the keys of getMediaSubtitles(). setSubTitleTrack returns 0 only on success.
 * setSubtitleSync takes an offset in milliseconds. Every setSubtitlesDisplay call should be paired
 * with releaseSubtitlesDisplay.
 */
public interface SubtitleControl extends TrackControl{
	
	/**
	 * get subtitle count
	 * @return 返回内置字幕个数
	 */
	public int getSubTracksCount() ;
	/**
	 * set one subtitle invisiable
	 */
	public void turnOff();
	/**
	 * set one subtitle visable
	 */
	public void turnOn();

	/**
	 * get current subtitle id
	 * @return current subtitle id
	 */
	public int getSubTitleTrack();
	
	/**
	 * set subtitle id
	 * @param 	id
	 * @return 0 success else failed
	 */
	public int setSubTitleTrack(int id);
	/**
	 * get subtitle descriptions
	 * @return Map<id,description>
	 */
	public Map<Integer,String> getMediaSubtitles();
	/**
	 * set subtitle sync with av
	 * @param ms
	 */
	public void setSubtitleSync(int ms);
	/**
	 * set subtitle file path
	 * @param filepath
	 * @return
	 */
	public int setExternalSubTitleSource(String filepath);
	/**
	 * start display subtitle
	 * @param sh
	 */
	public void setSubtitlesDisplay(SurfaceHolder sh);
	/**
	 * stop display
	 */
	public void releaseSubtitlesDisplay();

}
