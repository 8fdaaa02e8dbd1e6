/*
 * Plays a music play list through a single Android MediaPlayer, which init creates on demand,
 * registers this object on as prepared, error, buffering and completion listener, and hands the
 * current track's download link for asynchronous preparation. Once preparation finishes,
 * onPrepared starts playback, and each MediaPlayer callback is forwarded to the optional
 * MusicPlayerListener. Track changes take the new MusicInfo from the play list, report it through
 * onMusicReplace, and then usually call reBuildPlayer, which releases the old MediaPlayer and runs
 * init again for the new source. The play mode stored by setmCurrPlayMode is passed to the play
 * list when it picks the next or previous track.
 */
package com.baidu.tv.player.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.baidu.tv.base.db.gen.MusicInfo;
import com.baidu.tv.base.LogUtil;
import com.baidu.tv.player.content.MusicPlayList;

import java.io.IOException;

public class MusicPlayerEnginImpl implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
	private MusicPlayList mMusicPlayList;
	private MediaPlayer mMediaPlayer;
	/**
	 * Track being played; its getDlink() value becomes the MediaPlayer data source in mediaRun.
	 */
	private MusicInfo mInfo;
	/**
	 * Stays 0 until setmCurrPlayMode is called; getNext and getPre receive it unchanged.
	 */
	private int mCurrPlayMode;
	private MusicPlayerListener mMusicPlayerListener;

	/**
	 * Starts preparing the play list's current track at once, with no listener attached yet.
	 */
	public MusicPlayerEnginImpl(MusicPlayList musicPlayList) {
		this.mMusicPlayList = musicPlayList;
		mMediaPlayer = null;
		mInfo = musicPlayList.getCurr();
		init();
	}

	/**
	 * Tells the listener about the current track and the whole list before init, so both are
	 * reported before preparation begins.
	 */
	public MusicPlayerEnginImpl(MusicPlayList musicPlayList, MusicPlayerListener l) {
		this.mMusicPlayList = musicPlayList;
		this.mMusicPlayerListener = l;
		mInfo = musicPlayList.getCurr();
		if (l != null) {
			l.onMusicReplace(mInfo, mMusicPlayList.getCurrPosition());
			l.onMusicListChange(musicPlayList.getmMusicList());
		}
		init();
	}

	/**
	 * setDataSource is only accepted by a MediaPlayer in its idle state, so a track change goes
	 * through reBuildPlayer to get a new player first. An IOException or IllegalArgumentException
	 * is printed and swallowed, which leaves the player unprepared and sends nothing to the
	 * listener.
	 */
	private void mediaRun() {
		if (mMediaPlayer != null) {
			try {
				mMediaPlayer.setDataSource(mInfo.getDlink());
				Log.e("", "Music name is " + mInfo.getTitle());
				// Returns at once; playback starts later in onPrepared.
				mMediaPlayer.prepareAsync();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	public synchronized void forward(final int seconds) {
		if (mInfo != null && mMediaPlayer != null) {
			int pos = mMediaPlayer.getCurrentPosition();
			if (pos - seconds >= 0) {
				mMediaPlayer.seekTo(pos - seconds);
			}
		}
	}
	public MediaPlayer getmMediaPlayer() {
		return mMediaPlayer;
	}

	public MusicPlayList getmMusicPlayList() {
		return mMusicPlayList;
	}

	/**
	 * Reuses an existing player and only creates and configures one when none exists; in both
	 * cases mediaRun then loads mInfo.
	 */
	public void init() {
		if (mMediaPlayer == null) {
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setVolume(1f, 1f);
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setOnPreparedListener(this);
			mMediaPlayer.setOnErrorListener(this);
			mMediaPlayer.setOnBufferingUpdateListener(this);
			mMediaPlayer.setOnCompletionListener(this);
		}
		mediaRun();
	}

	public boolean isPlaying() {
		return mMediaPlayer == null ? false : mMediaPlayer.isPlaying();
	}

	/**
	 * Always false for this music engine.
	 */
	public boolean isStartedPlay() {
		return false;
	}

	public void lowerVolume(AudioManager audio) {
		if (audio != null) {
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		}
	}

	public void next() {
		next(true);
	}

	/**
	 * With isManuual false, only mInfo and the listener are updated, and the player keeps its
	 * current source until it is rebuilt some other way.
	 */
	public void next(boolean isManuual) {
		mInfo = mMusicPlayList.getNext(mCurrPlayMode, true);
		if (mMusicPlayerListener != null) {
			mMusicPlayerListener.onMusicReplace(mInfo, mMusicPlayList.getCurrPosition());
		}
		if (isManuual) {
			reBuildPlayer();
		}
	}

	/**
	 * Differs from next() only in passing false rather than true to getNext; it always rebuilds
	 * the player.
	 */
	public void nextAuto() {
		mInfo = mMusicPlayList.getNext(mCurrPlayMode, false);
		if (mMusicPlayerListener != null) {
			mMusicPlayerListener.onMusicReplace(mInfo, mMusicPlayList.getCurrPosition());
		}
		reBuildPlayer();
	}

	public void onBufferingUpdate(MediaPlayer player, int percent) {
		if (mMusicPlayerListener != null) {
			mMusicPlayerListener.onBufferingUpdate(player, percent);
		}
	}

	public void onCompletion(MediaPlayer player) {
		if (mMusicPlayerListener != null) {
			mMusicPlayerListener.onCompletion(player);
		}
	}

	/**
	 * Returning false makes MediaPlayer call onCompletion after the error, so the listener gets
	 * onError and then onCompletion.
	 */
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (mMusicPlayerListener != null) {
			mMusicPlayerListener.onError(mp, what, extra);
		}
		return false;
	}

	public void onPrepared(MediaPlayer player) {
		if (!mMediaPlayer.isPlaying()) {
			mMediaPlayer.start();
		}
		if (mMusicPlayerListener != null) {
			mMusicPlayerListener.onPrepared(player);
		}
	}

	public void pause() {
		if (mMediaPlayer != null) {
			mMediaPlayer.pause();
		}
	}

	public void play() {
	}

	/**
	 * playUrl is ignored. An existing player seeks to startPosition and starts; without a player,
	 * init prepares mInfo from the beginning, and startPosition is not applied.
	 */
	public void play(String playUrl, int startPosition) {
		if (mMediaPlayer != null) {
			mMediaPlayer.seekTo(startPosition);
			mMediaPlayer.start();
		}else{
			init();
		}
		

	}

	/**
	 * Jumps to the play list entry at postion and always rebuilds the player for it.
	 */
	public void playPostion(int postion) {
		mInfo = mMusicPlayList.getMusic(postion);
		if (mMusicPlayerListener != null) {
			mMusicPlayerListener.onMusicReplace(mInfo, mMusicPlayList.getCurrPosition());
		}
		reBuildPlayer();
	}

	public void pre() {
		pre(true);
	}

	/**
	 * Like next(boolean): with isManual false, the new track is reported but not loaded.
	 */
	public void pre(boolean isManual) {
		mInfo = mMusicPlayList.getPre(mCurrPlayMode, true);
		if (mMusicPlayerListener != null) {
			mMusicPlayerListener.onMusicReplace(mInfo, mMusicPlayList.getCurrPosition());
		}
		if (isManual) {
			reBuildPlayer();
		}
	}

	public void raiseVolume(AudioManager audio) {
		if (audio != null) {
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		}
	}
	/**
	 * Stops playback first if it is running, notifies onRebuild, then releases and recreates the
	 * player. When no player exists, for example after stop() or release(), nothing happens, not
	 * even onRebuild, so track changes only update mInfo.
	 */
	public void reBuildPlayer() {
		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying()) {
				LogUtil.e("mMediaPlayer.stop()==================================");
				mMediaPlayer.stop();
			}
			if (mMusicPlayerListener != null) {
				mMusicPlayerListener.onRebuild();
			}
			release();
			init();
		}
		
	}

	/**
	 * Releases without stopping or resetting first, unlike releaseMediaPlayer and stop.
	 */
	public void release() {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	public void releaseMediaPlayer() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.reset();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	public void resume() {
	}

	public synchronized void rewind(final int seconds) {
		if (mInfo != null && mMediaPlayer != null) {
			int pos = mMediaPlayer.getCurrentPosition();
			if (pos + seconds <= mMediaPlayer.getDuration()) {
				mMediaPlayer.seekTo(pos + seconds);
			}
		}
	}

	public void seekTo(int seconds) {
		if (mMediaPlayer != null) {
			mMediaPlayer.seekTo(seconds);
		}
	}

	/**
	 * Ignored; this engine reports events only to the MusicPlayerListener set through the
	 * constructor or setmMusicPlayerListener.
	 */
	public void setListener(PlayerEngineListener listener) {
	}

	public void setmCurrPlayMode(int mCurrPlayMode) {
		this.mCurrPlayMode = mCurrPlayMode;
	}

	public void setmMusicPlayerListener(MusicPlayerListener mMusicPlayerListener) {
		this.mMusicPlayerListener = mMusicPlayerListener;
	}

	public void stop() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

}
