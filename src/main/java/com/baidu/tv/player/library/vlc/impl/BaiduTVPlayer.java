/*
 * Wraps one ITVPlayerCore and forwards almost every call to it. init picks LitchiMediaPlayer or
 * SysMediaPlayer based on mPolicy, and forces the system player when UpdateManager.vlcDllIsReady
 * is false. The policy must be set before init, and init must run before the methods that use
 * mCurrentPlayer without a null check. Its own error and state listeners sit between the inner
 * player and the caller's listeners: one swaps in SysMediaPlayer on error 879, the other replays a
 * pause requested before state 611. Headers are kept so start can reapply them.
 */
package com.baidu.tv.player.library.vlc.impl;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore;
import com.baidu.cloudtv.tvmediaplayer.MediaInfos;
import com.baidu.cloudtv.tvmediaplayer.StreamListListener;
import com.baidu.cloudtv.tvmediaplayer.SurfaceSizeListener;
import com.baidu.cloudtv.tvmediaplayer.tracks.TrackControl;
import com.baidu.tv.player.update.UpdateManager;

import java.util.HashMap;

public class BaiduTVPlayer implements ITVPlayerCore {

	/*
	 * 播放策略 ESYS_PRIORITY:系统播放器 EAUTO_PRIORITY:默认播放器
	 * ECUSTOM_PRIORITY:使用参数指定
	 */
	static public enum PlayerPolicy {
		ESYS_PRIORITY, EAUTO_PRIORITY, ECUSTOM_PRIORITY
	};

	ITVPlayerCore mCurrentPlayer;
	private PlayerPolicy mPolicy = PlayerPolicy.EAUTO_PRIORITY;
	Context mCtx;
	ITVPlayerCore.MediaErrorListener mExternalListener = null;
	/**
	 * On error 879 the inner player is stopped, released and replaced by a freshly initialised
	 * SysMediaPlayer, and the caller sees code 880 instead. Every other error is passed through
	 * unchanged. The result is 0 when no caller listener is set.
	 */
	private MediaErrorListener mErrorListener = new MediaErrorListener() {
		@Override
		public int onError(String key, int position, Object id) {
			// 出错时切换到系统播放器
			if (position == 879) {
				mCurrentPlayer.stop();
				mCurrentPlayer.release();
				try {
					// Blocks the thread that delivered the error for 500 ms; an interrupt only
					// ends the wait early.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mCurrentPlayer = new SysMediaPlayer();
				// The replacement needs this same listener, since errors reach the caller only
				// through it. The state wrapper is attached only if a caller state listener was
				// registered.
				mCurrentPlayer.registerErrorListener(mErrorListener);
				if (mExtStateListener != null)
					mCurrentPlayer.registerStateChangeListener(mediaStateChangeListener);
				mCurrentPlayer.init(mCtx);
				if (mExternalListener != null)
					mExternalListener.onError(key,
							880, id);
				return 0;
			} else {
				if (mExternalListener != null) {
					return mExternalListener.onError(key, position, id);
				}
			}
			return 0;
		}
	};

	private UpdateManager updateManager ;
	private boolean mIsPAD = false;
	private HashMap<String, String> mHeader;

	public BaiduTVPlayer(Context ctx,boolean isPad){
		mCtx = ctx;
		mIsPAD = isPad;
	}
	
	@Override
	public void enableHWaccelerate(boolean enable) {
		mCurrentPlayer.enableHWaccelerate(enable);

	}

	@Override
	public void enableSkipTitleTail(boolean enable) {
		mCurrentPlayer.enableSkipTitleTail(enable);

	}

	@Override
	public int enumControls() {
		return mCurrentPlayer.enumControls();
	}

	@Override
	public TrackControl getControl(int index) {
		return mCurrentPlayer.getControl(index);
	}

	@Override
	public int getCurrentPosition() {
		if (mCurrentPlayer != null) {
			return mCurrentPlayer.getCurrentPosition();
		}
		return 0;
	}

	@Override
	public MediaInfos getMediaInfos() {
		return mCurrentPlayer.getMediaInfos();
	}

	@Override
	public byte[] getThumbnail(String videourl, int targetWid, int targetHei) {
		return mCurrentPlayer.getThumbnail(videourl, targetWid, targetHei);
	}

	/**
	 * initingPause holds a pause requested while mIsStarting is false. mIsStarting turns true on
	 * state 611 and is never cleared here, so later pause and resume calls go straight through.
	 */
	boolean initingPause = false;
	boolean mIsStarting = false;
	@Override
	public int getVersion() {
		return mCurrentPlayer.getVersion();
	}

	@Override
	public void init(Context ctx) {
		mCtx = ctx;

		updateManager = new UpdateManager();
		updateManager.checkUpdate(ctx);
		
		// This overrides any earlier setCorePolicy choice.
		if(updateManager.vlcDllIsReady(ctx) == false){
			mPolicy = PlayerPolicy.ESYS_PRIORITY;
		}
		
		Log.i("player", "select player: "  + mPolicy);

		// ECUSTOM and EAUTO build the same player. They differ only in that setCorePolicy stores
		// hwaccel 0 or -1 in the hardware_acceleration preference for ECUSTOM.
		if (mPolicy == PlayerPolicy.ESYS_PRIORITY) {
			mCurrentPlayer = new SysMediaPlayer();
		} else if (mPolicy == PlayerPolicy.ECUSTOM_PRIORITY) {
			mCurrentPlayer = new LitchiMediaPlayer(ctx,mIsPAD);
		} else {
			mCurrentPlayer = new LitchiMediaPlayer(ctx,mIsPAD);
		}
		// The listener is registered before the inner init, so anything the inner player reports
		// during init already goes through the fallback.
		mCurrentPlayer.registerErrorListener(mErrorListener);
		mCurrentPlayer.init(ctx);
	}

	@Override
	public boolean isPlaying() {
		return mCurrentPlayer.isPlaying();
	}

	@Override
	public void pause() {
		// Before state 611 a pause is also remembered, so the state listener reapplies it once 611
		// arrives. resume clears the flag the same way.
		if (mIsStarting == false) {
			initingPause = true;
		}
		mCurrentPlayer.pause();
	}

	@Override
	public void registerErrorListener(MediaErrorListener errlistener) {
		mExternalListener = errlistener;
	}

	@Override
	public void registerStreamListListener(StreamListListener listener) {

	}

	@Override
	public void setDisplayContainer(ViewGroup container) {
	}

	@Override
	public void registerSurfaceListener(SurfaceSizeListener listener) {
		mCurrentPlayer.registerSurfaceListener(listener);
	}

	@Override
	public void release() {
		mCurrentPlayer.release();
	}

	@Override
	public void releaseDisplay() {
		mCurrentPlayer.releaseDisplay();
	}

	@Override
	public void releaseSubtitleDisplay() {
		mCurrentPlayer.releaseSubtitleDisplay();

	}

	@Override
	public void reset() {
		mCurrentPlayer.reset();
	}

	@Override
	public void resume() {
		if (mIsStarting == false) {
			initingPause = false;
		}
		mCurrentPlayer.resume();
	}

	@Override
	public void seekto(int position) {
		mCurrentPlayer.seekto(position);
	}

	@Override
	public void setCorePolicy(int hwaccel) {
		Log.d("player", "select player: ext param:"+hwaccel);
		if(hwaccel == 10) {
			setPolicy(PlayerPolicy.ESYS_PRIORITY);//系统硬解
		}else if(hwaccel == 0 || hwaccel == -1) {
			try{
				PreferenceManager.getDefaultSharedPreferences(mCtx).edit().putString("hardware_acceleration", (hwaccel)+"").commit();                    			 
    	    }catch(Exception e){
    	  		  
    	    }                                                    	
			setPolicy(PlayerPolicy.ECUSTOM_PRIORITY);
		}
		else {
			setPolicy(PlayerPolicy.EAUTO_PRIORITY);
		}
	}

	@Override
	public void setDataSource(String path, long mediaExtraData) {
		mCurrentPlayer.setDataSource(path, mediaExtraData);
	}

	@Override
	public void setDisplay(SurfaceHolder holder) {
		mCurrentPlayer.setDisplay(holder);
	}

	@Override
	public void setHttpHeader(HashMap<String, String> headers) {
		// Saved even before init, so start can apply it to whichever inner player exists then,
		// including a fallback one.
		mHeader = headers;
		if(mCurrentPlayer != null ){
			mCurrentPlayer.setHttpHeader(headers);
		}
	}

	public void setPolicy(PlayerPolicy policy) {
		mPolicy = policy;
	}

	@Override
	public void setSubtitleDisplay(SurfaceHolder holder) {
		mCurrentPlayer.setSubtitleDisplay(holder);
	}

	@Override
	public void setSurface(Surface surface) {
		mCurrentPlayer.setSurface(surface);
	}

	@Override
	public void start() {
		if(mCurrentPlayer != null && mHeader!= null){
			mCurrentPlayer.setHttpHeader(mHeader);
		}
		mCurrentPlayer.start();
	}

	@Override
	public void stop() {
		mCurrentPlayer.stop();
	}

	ITVPlayerCore.MediaStateChangeListener mExtStateListener;
	/**
	 * State 611 marks startup as done and issues the deferred pause if one is pending. Every
	 * event, 611 included, is then passed on to the caller's listener.
	 */
	ITVPlayerCore.MediaStateChangeListener mediaStateChangeListener = new ITVPlayerCore.MediaStateChangeListener() {

		@Override
		public int onStateChange(String key, int position, Object id) {

			// 开始播放后执行启动期间请求的暂停
			if (position == 611) {
				mIsStarting = true;
				if (initingPause) {
					initingPause = false;
					mCurrentPlayer.pause();
				}
			}
			return mExtStateListener.onStateChange(key, position, id);
		}
	};

	@Override
	public void registerStateChangeListener(MediaStateChangeListener statelist) {
		// The inner player gets only this wrapper, never the caller's listener, and it must
		// already exist, so this must be called after init.
		mExtStateListener = statelist;
		mCurrentPlayer.registerStateChangeListener(mediaStateChangeListener);

	}

	@Override
	public void wakeup() {
		mCurrentPlayer.wakeup();
	}

	@Override
	public void switchToResolution(TVDefinition resolution) {

	}

}
