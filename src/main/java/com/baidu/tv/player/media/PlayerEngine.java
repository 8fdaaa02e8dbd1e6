/*
 * Operations a video player engine offers to its activity: applying the core policy, setting the
 * title, reading position and media facts, reaching the subtitle and audio track controls, and
 * passing key events through.
 */
package com.baidu.tv.player.media;

import android.view.KeyEvent;

import com.baidu.cloudtv.tvmediaplayer.MediaInfos;
import com.baidu.cloudtv.tvmediaplayer.tracks.AudioTrackControl;
import com.baidu.cloudtv.tvmediaplayer.tracks.SubtitleControl;
import com.baidu.tv.player.VideoPlayerActivity;

public interface PlayerEngine {
	public void setPlayerPolicy();

	public void setTitle(String title);

	/**
	 * Playback position as reported by the underlying player.
	 */
	long getCurPosition();

	SubtitleControl getSubTitle();

	AudioTrackControl getTrack();

	MediaInfos getMediaInfos();

	/**
	 * Activity that owns the engine and its views.
	 */
	public VideoPlayerActivity getActivity();

	public boolean onKeyDown(int keyCode, KeyEvent event);
	
	public boolean onKeyUp(int keyCode, KeyEvent event);

	/**
	 * Plays the current item again from the start.
	 */
	public void rePlay();

}
