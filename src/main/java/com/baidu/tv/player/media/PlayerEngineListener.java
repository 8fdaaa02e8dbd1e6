/*
 * Playback event callbacks for a player engine; because it extends the control bar's custom event
 * listener, the same object can also be given to the control bar.
 */
package com.baidu.tv.player.media;

import com.baidu.cloudtv.tvmediaplayer.ITVControlBarWidget;

public interface PlayerEngineListener extends ITVControlBarWidget.OnCustomEventListener{
	public void onPlayPause();

	public boolean onPlayStart();

	public void onPlayChanged();

	/**
	 * percent is the buffering progress of the stream.
	 */
	public void onPlayBuffering(int percent);

	public void onPlayStop();

	public void onPlayProgress(int progress);

	public void onPlayStreamError();
}
