/*
 * Adapts the player's AudioTrackControl to a LibVLC core by forwarding track listing, selection
 * and volume to it. setCore must run first: mLibVLC starts null and these forwards do not check
 * it, so earlier calls throw NullPointerException. Global volume and audio output calls do
 * nothing.
 */
package com.baidu.tv.player.library.vlc.vlcimpl.controllers;

import com.baidu.cloudtv.tvmediaplayer.tracks.AudioTrackControl;

import java.util.Map;

import org.videolan.libvlc.LibVLC;

public class VlcAudioControl implements AudioTrackControl {
	private LibVLC mLibVLC;

	@Override
	public Map<Integer, String> getAudioTrackDescription() {
		return mLibVLC.getAudioTrackDescription();
	}

	@Override
	public int getAudioTracksCount() {
		return mLibVLC.getAudioTracksCount();
	}

	@Override
	public int getCurrentAudioTrack() {
		return mLibVLC.getAudioTrack();
	}

	@Override
	public int setAudioTrack(int trackId) {
		return mLibVLC.setAudioTrack(trackId);
	}

	@Override
	public void setVolumeLevel(int level) {
		mLibVLC.setVolume(level);
	}

	@Override
	public void setGlobalVolumeLevel(int level) {

	}

	@Override
	public void setAudioOutput(Boolean listOuts) {

	}

	public void setCore(LibVLC mLibVLC) {
		this.mLibVLC = mLibVLC;
	}
}
