/*
 * Callbacks through which the music engine passes on MediaPlayer events and reports changes of
 * track and list.
 */
package com.baidu.tv.player.media;

import android.media.MediaPlayer;

import com.baidu.tv.base.db.gen.MusicInfo;

import java.util.List;

/**
 * Callbacks from the music player engine.
 */
public interface MusicPlayerListener {
	public void onPrepared(MediaPlayer player);

	public void onCompletion(MediaPlayer player);

	public void onBufferingUpdate(MediaPlayer player, int percent);
	
	public void onError(MediaPlayer player, int what, int extra);

	/**
	 * Sent just before the engine releases its MediaPlayer and builds a new one for a new track.
	 */
	public void onRebuild();

	/**
	 * position is the play list's current position after the change.
	 */
	public void onMusicReplace(MusicInfo musicInfo,int position);
	
	public void onMusicListChange(List<MusicInfo> musicInfos);
}
