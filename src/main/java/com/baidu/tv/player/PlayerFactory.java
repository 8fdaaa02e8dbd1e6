/*
 * Maps a player key string to player parts: "cloudplayer" selects the vlc-package classes and "yy"
 * the yy-package classes. Only "cloudplayer" yields a player core. Callers pass the same key to
 * each method to get matching parts.
 */
package com.baidu.tv.player;

import android.content.Context;

import com.baidu.cloudtv.tvmediaplayer.ITVControlBarWidget;
import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore;
import com.baidu.cloudtv.tvmediaplayer.ITVVideoWidget;
import com.baidu.tv.player.library.vlc.impl.BaiduTVMpController;
import com.baidu.tv.player.library.vlc.impl.BaiduTVPlayer;
import com.baidu.tv.player.library.vlc.impl.BaiduTVVideoView;
import com.baidu.tv.player.library.yy.impl.YYMpController;
import com.baidu.tv.player.library.yy.impl.YYVideoView;

public class PlayerFactory {

	/**
	 * An unknown key falls back to the cloudplayer control bar, so this method never returns null.
	 * The key must be non-null because equals is called on it.
	 */
	public static ITVControlBarWidget createControlBar(Context context, String key, boolean isLand) {
		if(key.equals("cloudplayer")) {
			return new BaiduTVMpController(context, isLand);
		}
		else if (key.equals("yy")) {
			return new YYMpController(context);
		}
		return new BaiduTVMpController(context, isLand);
		
	}
	
	public static ITVVideoWidget createVideoWidget(Context context, String key, boolean isLand) {
		if(key.equals("cloudplayer")) {
			return new BaiduTVVideoView(context, isLand);
		}
		else if (key.equals("yy")) {
			return new YYVideoView(context);
		}
		else if (key.equals("cyber")) {
		}
		// Any other key, including "cyber", reaches this return with no widget.
		return null;
		
	}
	
	public static ITVPlayerCore createPlayer(Context context, String key, boolean isLand) {
		if(key.equals("cloudplayer")) {
			return new BaiduTVPlayer(context, isLand);
		}
		else if (key.equals("yy")) {
		}
		else if (key.equals("cyber")) {
		}
		// Only "cloudplayer" builds a core; "yy", "cyber" and any other key return null.
		return null;
		
	}
	
}
