/*
 * Adapts SubtitleControl to a LibVLC core for listing, selecting and adding subtitle tracks and
 * attaching a surface on which subtitles are drawn. Each method that reaches the core checks it
 * for null first, returning null, -1 or 0 or doing nothing, so calls before setCore fail quietly.
 * turnOn, turnOff and setSubtitleSync do nothing.
 */
package com.baidu.tv.player.library.vlc.vlcimpl.controllers;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.baidu.cloudtv.tvmediaplayer.tracks.SubtitleControl;

import java.util.Map;

import org.videolan.libvlc.LibVLC;

public class VlcSubtitleControl implements SubtitleControl {
	private LibVLC mLibVLC;
	private Surface mSubtitlesSurface;
	private SurfaceHolder mSubtitlesSurfaceHolder;

	@Override
	public Map<Integer, String> getMediaSubtitles() {
		return mLibVLC == null ? null : mLibVLC.getSpuTrackDescription();
	}

	@Override
	public int getSubTitleTrack() {
		return mLibVLC == null ? -1 : mLibVLC.getSpuTrack();
	}

	@Override
	public int getSubTracksCount() {
		return mLibVLC == null ? 0 : mLibVLC.getSpuTracksCount();
	}

	@Override
	public void turnOff() {
	}

	@Override
	public void turnOn() {
	}

	@Override
	public void setSubtitleSync(int delay) {
	}

	@Override
	public int setExternalSubTitleSource(String path) {
		return mLibVLC == null ? -1 : mLibVLC.addSubtitleTrack(path);
	}

	@Override
	public int setSubTitleTrack(int trackId) {
		return mLibVLC == null ? -1 : mLibVLC.setSpuTrack(trackId);
	}

	@Override
	public void setSubtitlesDisplay(SurfaceHolder surfaceHolder) {
		// A null holder or missing core falls back to detaching, so an earlier surface is not left
		// attached.
		if (surfaceHolder != null && mLibVLC != null) {
			mSubtitlesSurfaceHolder = surfaceHolder;
			mSubtitlesSurface = surfaceHolder.getSurface();
			mLibVLC.attachSubtitlesSurface(mSubtitlesSurface);
		} else {
			releaseSubtitlesDisplay();
		}
	}

	@Override
	public void releaseSubtitlesDisplay() {
		if (mLibVLC != null) {
			mLibVLC.detachSubtitlesSurface();
		}
	}

	public void setCore(LibVLC mLibVLC) {
		this.mLibVLC = mLibVLC;
	}
}
