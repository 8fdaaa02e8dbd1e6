package com.baidu.cloudtv.tvmediaplayer.tracks;

import java.util.Map;

/**
 * setAudioOutput takes a boxed Boolean, so it can receive null, and an implementation that unboxes
 * it would throw. setVolumeLevel and setGlobalVolumeLevel are separate calls, so setting one does
 * not set the other.
 */
public interface AudioTrackControl extends TrackControl{ 
	
	/**
	 * get audio tracks count
	 * @return count
	 */
	int getAudioTracksCount();
	
	/**
	 * get audio track id which is playing
	 * @return trackid
	 */
	int getCurrentAudioTrack();
	
	/**
	 * enable audio 
	 */
	void setAudioOutput(Boolean enableaudio);
	
	/**
	 * set audio track
	 * @param trackid
	 * @return errcode
	 */
	int setAudioTrack(int trackid);
	
	/**
	 * get tracks description
	 * @return Map<trackid,description>
	 */
	Map<Integer,String> getAudioTrackDescription();
	
	/**
	 * set volume level
	 */
	public void setVolumeLevel(int currLevel);
	
	/**
	 * set global volume level
	 */
	public void setGlobalVolumeLevel(int currLevel);
}
