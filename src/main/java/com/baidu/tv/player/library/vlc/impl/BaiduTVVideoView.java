/*
 * Hosts video playback as a view that holds two surface groups and builds a new BaiduTVPlayer for
 * each data source. setDataSource stores the URI and start offset, then openVideo releases any old
 * player and builds, configures and wires a fresh one. Player events come back through three
 * paths: mStateListener updates media info and the control bar, then passes each event on to
 * external listeners; mSetSurfaceSizeListener resizes the surfaces; onError moves playback to the
 * backup surface on category 880 and passes other errors on. The control methods act only while
 * mMediaPlayer is non-null.
 */
package com.baidu.tv.player.library.vlc.impl;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.cloudtv.tvmediaplayer.ITVControlBarWidget;
import com.baidu.cloudtv.tvmediaplayer.ITVControlBarWidget.ControlBarListener;
import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore;
import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore.MediaErrorListener;
import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore.MediaStateChangeListener;
import com.baidu.cloudtv.tvmediaplayer.ITVVideoWidget;
import com.baidu.cloudtv.tvmediaplayer.MediaInfos;
import com.baidu.cloudtv.tvmediaplayer.PlaybackController;
import com.baidu.cloudtv.tvmediaplayer.SurfaceSizeListener;
import com.baidu.tv.player.library.vlc.impl.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as its own player's error listener and as the controller given to the control bar; each
 * control call does nothing, or returns 0, when no player exists.
 */
public class BaiduTVVideoView extends ITVVideoWidget implements
		ITVPlayerCore.MediaErrorListener, PlaybackController {

	private final String TAG = "BaiduTVVideoView";
	/**
	 * Package-visible so VideoViewGroup's surface callbacks can attach their holders; null before
	 * the first openVideo and after release, quit or stopPlayback.
	 */
	ITVPlayerCore mMediaPlayer = null;
	/**
	 * Reset to 0 by openVideo; getBufferPercentage returns it only while a player exists.
	 */
	private int mCurrentBufferPercentage;
	/**
	 * Also read by VideoViewGroup: a surface created while this is null sends category 701 to
	 * external listeners.
	 */
	Uri mUri;
	private HashMap<String, String> mHeaders;
	private int mSeekWhenPrepared; // seek position handed to the player when opening
	/**
	 * Index 0 is the main group, whose surfaces attach to the player through their own callbacks;
	 * index 1 is a hidden backup group that onError shows on category 880.
	 */
	private VideoViewGroup[] mVvg = new VideoViewGroup[2];
	/**
	 * Only read in openVideo. onError switches it to the backup index after category 880;
	 * until then a new player is first attached to index 0.
	 */
	private int mCurrentVideoG = 0;
	/**
	 * Passed to each BaiduTVPlayer constructor; only the two-argument constructor sets it.
	 */
	private boolean mIsPad = false;
	/**
	 * Stored by setCorePolicy and applied to the next player that openVideo builds, not to a
	 * running one.
	 */
	private int mPolicy = -1;
	MediaInfos mMinfo;// used for judging whether the media file is seekable
	/**
	 * Set by bindControlBar; gets media info, play-state and buffering updates from
	 * mStateListener.
	 */
	ITVControlBarWidget.ControlBarListener mBar;

	public BaiduTVVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initVideoView();
	}

	public BaiduTVVideoView(Context context, boolean isPad) {
		this(context, null);
		mIsPad = isPad;
	}

	/**
	 * Locks the whole surface canvas, paints it black and posts it; if lockCanvas returns null
	 * nothing is drawn, and exceptions are printed, not thrown.
	 */
	private void clearSurface(SurfaceHolder holder, int width, int height) {
		try {
			Canvas clearCanvas = holder.getSurface().lockCanvas(null);
			if (clearCanvas != null) {

				clearCanvas.drawColor(Color.BLACK);
				holder.getSurface().unlockCanvasAndPost(clearCanvas);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Compares with ==, so an equal but distinct listener object counts as not registered.
	 */
	private boolean hasRegistered(
			MediaStateChangeListener registeredStateListener) {
		if (mExternalStateListeners != null) {
			for (MediaStateChangeListener listener : mExternalStateListeners) {
				if (listener != null
						&& listener == registeredStateListener) {
					return true;
				}
			}
		}
		return false;
	}

	private void initVideoView() {

		mVvg[0] = new VideoViewGroup(this, VideoViewGroup.MAIN_SURFACE);
		mVvg[1] = new VideoViewGroup(this, VideoViewGroup.BACKUP_SURFACE);

		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		setBackgroundColor(Color.BLACK);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;

		// The backup frame is added but hidden; setVideoLayout later centres and sizes both
		// frames.
		mVvg[1].setVisibility(View.INVISIBLE);
		addView(mVvg[0].mSurfaceFrame, lp);
		addView(mVvg[1].mSurfaceFrame, lp);

		requestFocus();

		// Sends hardware volume keys to the music stream when the view is hosted directly in an
		// Activity.
		if (getContext() instanceof Activity) {
			((Activity) getContext()).setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}
		setFocusable(true);
	}

	/**
	 * Player callback for new video geometry; hands the values straight to setVideoLayout.
	 */
	private SurfaceSizeListener mSetSurfaceSizeListener = new SurfaceSizeListener() {

		@Override
		public void surfaceSizeChanged(int visibleWidth, int visibleHeight,
									   int sarNum, int sarDen, int displayNum, int displayDen) {
			Log.d("sizedif", (visibleWidth) + "," + visibleHeight + ","
					+ sarNum + "," + sarDen + "," + displayDen + ","
					+ displayNum);
			setVideoLayout(visibleWidth, visibleHeight, sarNum, sarDen,
					displayNum, displayDen);

		}
	};
	/**
	 * External state listeners in the order they were registered; registerStateChangeListener
	 * keeps out nulls and repeats of the same reference.
	 */
	private ArrayList<MediaStateChangeListener> mExternalStateListeners = new ArrayList<MediaStateChangeListener>();
	/**
	 * A single external error listener; a later registerErrorListener replaces it.
	 */
	private MediaErrorListener mExternalErrorListener;

	/**
	 * Every player state event passes through here: some categories refresh mMinfo or update the
	 * control bar, then all of them go to the external listeners.
	 */
	private MediaStateChangeListener mStateListener = new MediaStateChangeListener() {

		@Override
		public int onStateChange(String sender, int category, Object extras) {
			Log.d("tvv", "statechange:" + category);
			// Media info is fetched again on 611 or 601, and on any event while the cached
			// duration is still below 1, so an unknown duration keeps being refreshed until the
			// player reports one.
			if (category == 611
					|| category == 601
					|| (mMinfo != null && mMinfo.duration < 1)) {
				mMinfo = mMediaPlayer.getMediaInfos();
				if (mBar != null) {

					mBar.onMediaInfoFinish(mMinfo);
				}
			}
			// Categories 911 and 912 map to control-bar states 1 and 2; 701 and 702 map to
			// buffering false and true.
			if (category == 911 && mBar != null) {
				mBar.onPlayerStateChange(1);
			}

			if (category == 912 && mBar != null) {
				mBar.onPlayerStateChange(2);
			}

			if (category == 701 && mBar != null) {
				mBar.onBuffing(false);

			}
			if (category == 702 && mBar != null) {
				mBar.onBuffing(true);

			}

			return notifyListeners(sender, category, extras);

		}
	};

	/**
	 * Calls each non-null external listener in registration order, ignores what they return, and
	 * returns 0.
	 */
	final int notifyListeners(String sender, int category, Object extras) {
		if (mExternalStateListeners != null) {
			for (MediaStateChangeListener listener : mExternalStateListeners) {
				if (listener != null) {
					listener.onStateChange(sender, category, extras);
				}
			}
		}
		return 0;
	}

	/**
	 * Does nothing without a URI. Otherwise it sends category 611 with the URI to the external
	 * listeners, releases the previous player and builds a new one. The display is attached here
	 * only if the current group already has a holder; if not, the main group's surface callbacks
	 * attach it later.
	 */
	private void openVideo() {

		if (mUri == null) {
			return;

		}
		notifyListeners(mUri.toString(), 611, null);
		LogUtils.e(TAG, "openVideo()");
		// Must run before the new player is assigned below, or the previous player would be
		// dropped without being released.
		release(false);
		try {
			mCurrentBufferPercentage = 0;
			mMediaPlayer = new BaiduTVPlayer(getContext()
					.getApplicationContext(), mIsPad);

			// Policy and headers are set before init; the headers are set again after the
			// listeners are registered, just before the data source.
			mMediaPlayer.setCorePolicy(mPolicy);
			mMediaPlayer.setHttpHeader(mHeaders);
			mMediaPlayer.init(getContext().getApplicationContext());
			mMediaPlayer.registerSurfaceListener(mSetSurfaceSizeListener);
			mMediaPlayer.registerStateChangeListener(mStateListener);
			// Registering this view, not the external listener, lets onError catch category 880
			// before any error reaches outside code.
			mMediaPlayer.registerErrorListener(this);

			requestFocus();
			mMediaPlayer.setHttpHeader(mHeaders);
			// mSeekWhenPrepared goes in with the source, so the start offset is fixed when the
			// player opens.
			mMediaPlayer.setDataSource(mUri.toString(), mSeekWhenPrepared);
			try {
				if (mVvg[mCurrentVideoG].mSurfaceHolder != null) {
					mMediaPlayer.setDisplay(mVvg[mCurrentVideoG].mSurfaceHolder);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception ex) {
			LogUtils.e(TAG, ex, "Unable to open content: %s", mUri);
			if (mExternalErrorListener != null) {
				mExternalErrorListener.onError(mUri.toString(),
						1, 0);
			}
			return;
		}
	}

	/**
	 * Releases and clears the player without calling stop first, unlike quit and stopPlayback.
	 */
	private void release(boolean cleartargetstate) {
		LogUtils.e(TAG, "VlcVideoView release");
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	/**
	 * Sizes each group's frame to the largest box of the video's aspect ratio that fits the
	 * screen, and fixes the surface buffers at the decoded size vw x vh. A zero video size is
	 * skipped silently; a zero screen size is only logged.
	 */
	final void setVideoLayout(int vw, int vh, int sarNum, int sarDen,
							  int displayNum, int displayDen) {
		if (vw * vh != 0) {
			double dispw = getRootView().getWidth();
			double disph = getRootView().getHeight();
			// The root view's sides are swapped when they disagree with the configured
			// orientation, so dispw is the long side in landscape and the short side in portrait.
			boolean isPortrait = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
			if ((dispw > disph && isPortrait)
					|| (dispw < disph && !isPortrait)) {
				dispw = getRootView().getHeight();
				disph = getRootView().getWidth();
			}

			if (dispw * disph == 0 || vw * vh == 0) {
				LogUtils.e(TAG, "Invalid surface size");
			} else {
				// pvar is the picture aspect ratio: sarNum/sarDen, multiplied by the display ratio
				// unless that ratio is exactly 1; for example, display 4/3 with sar 1/1 gives
				// 1.333.
				double ar = (double) displayNum / displayDen;
				double pvar = 0;
				if (ar == 1) {
					pvar = (double) sarNum / sarDen;
				} else {

					pvar = ar * sarNum / sarDen;
				}

				// A dar below pvar means the video is wider than the screen, so the height
				// shrinks; otherwise the width shrinks. Example: a 1920x1080 screen (dar 1.778)
				// with pvar 1.0 takes the else branch, dispw becomes 1080, and the frame is
				// 1080x1080, centred by its gravity.
				double dar = dispw / disph;

				// fit the video aspect ratio into the display area
				if (dar < pvar) {
					disph = dispw / pvar;
				} else {
					dispw = disph * pvar;
				}

				// Both groups are resized even when hidden, so the backup group already has the
				// right size if playback moves to it.
				for (int i = 0; i < 2; i++) {
					if (mVvg[i] != null && mVvg[i].mSurfaceHolder != null) {
						mVvg[i].mSurfaceHolder.setFixedSize(vw, vh);
					}
					if (mVvg[i] != null
							&& mVvg[i].mSubtitlesSurfaceHolder != null) {
						mVvg[i].mSubtitlesSurfaceHolder.setFixedSize(vw, vh);
					}
					if (mVvg[i] != null && mVvg[i].mSurface != null) {
						ViewGroup.LayoutParams lp = mVvg[i].mSurface.getLayoutParams();
						lp.width = (int) (Math
								.ceil((double) vw * dispw / sarNum));
						lp.height = (int) (Math
								.ceil((double) vh * disph / sarDen));

						mVvg[i].mSurface.setLayoutParams(lp);
					}
					if (mVvg[i] != null && mVvg[i].mSubtitlesSurface != null) {
						ViewGroup.LayoutParams lp = mVvg[i].mSubtitlesSurface
								.getLayoutParams();
						lp.width = (int) (Math
								.ceil((double) vw * dispw / sarNum));
						lp.height = (int) (Math
								.ceil((double) vh * disph / sarDen));
						mVvg[i].mSubtitlesSurface.setLayoutParams(lp);
					}
					if (mVvg[i] != null && mVvg[i].mSurfaceFrame != null) {
						FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mVvg[i].mSurfaceFrame
								.getLayoutParams();

						// The frame carries the fitted size; floor keeps it inside the computed
						// box.
						lp.width = (int) Math.floor(dispw);
						lp.height = (int) Math.floor(disph);
						mVvg[i].mSurfaceFrame.setLayoutParams(lp);

					}

					if (mVvg[i] != null && mVvg[i].mSurface != null) {
						mVvg[i].mSurface.invalidate();
					}
					if (mVvg[i] != null && mVvg[i].mSubtitlesSurface != null) {
						mVvg[i].mSubtitlesSurface.invalidate();
					}
				}
			}
		}
	}

	private void setVideoPath(String path, long seekMill) {
		setVideoURI(Uri.parse(path), seekMill);
	}

	/**
	 * Casts the offset to int, so values above Integer.MAX_VALUE wrap; it opens at once, so each
	 * call replaces the current player.
	 */
	private void setVideoURI(Uri uri, long seekMill) {
		mUri = uri;
		mSeekWhenPrepared = (int) seekMill;
		openVideo();

	}

	@Override
	public void bindControlBar(ControlBarListener bar) {
		mBar = bar;
		bar.onPlayerReady(this);

	}

	public int getBufferPercentage() {
		if (mMediaPlayer != null) {
			return mCurrentBufferPercentage;
		}
		return 0;
	}

	@Override
	public int getCurrentPosition() {
		if (isInPlaybackState()) {
			return mMediaPlayer.getCurrentPosition();
		} else
			return 0;
	}

	@Override
	public int getDuration() {
		if (mMediaPlayer != null && mMediaPlayer.getMediaInfos() != null) {
			if (mMediaPlayer.getMediaInfos().duration < 1) {
				Log.d(TAG, "start duration:"
						+ mMediaPlayer.getMediaInfos().duration);
			}
			return mMediaPlayer.getMediaInfos().duration;
		} else
			return 0;
	}

	@Override
	public ITVPlayerCore getPlayer() {
		return this.mMediaPlayer;
	}

	@Override
	public int getVideoHeight() {
		if (mMediaPlayer != null) {
			return mMediaPlayer.getMediaInfos().height;
		}
		return 0;
	}

	@Override
	public int getVideoWidth() {
		if (mMediaPlayer != null) {

			return mMediaPlayer.getMediaInfos().width;
		}
		return 0;
	}

	/**
	 * Only checks that a player object exists; it says nothing about whether media is prepared.
	 */
	protected boolean isInPlaybackState() {
		return (mMediaPlayer != null);
	}

	@Override
	public boolean isPlaying() {
		return isInPlaybackState() && mMediaPlayer.isPlaying();
	}

	@Override
	public int onError(String sender, int category, Object extras) {

		if (880 == category) {
			// switch playback over to the backup surface
			mMediaPlayer.registerStateChangeListener(mStateListener);
			if (mVvg[0] != null) {
				mVvg[0].setVisibility(View.INVISIBLE);
			}

			// The main frame leaves the layout for good; nothing in this class adds it back.
			removeView(mVvg[0].mSurfaceFrame);
			// From now on openVideo attaches new players to the backup group, whose own callbacks
			// never attach surfaces.
			mCurrentVideoG = 1;

			if (mVvg[1] != null) {
				mVvg[1].setVisibility(View.VISIBLE);
			}
			mMediaPlayer.setDisplay(mVvg[1].mSurfaceHolder);
			mMediaPlayer.setDataSource(mUri.toString(), mSeekWhenPrepared);
			mMediaPlayer.start();
			return 0;
		} else {
			if (mExternalErrorListener != null) {
				return mExternalErrorListener.onError(sender, category, extras);
			} else {
				return 0;
			}
		}
	}



	public boolean onError(int what, int extra) {
		return false;
	}
	public void onPrePared(){


	}

	@Override
	public void pause() {
		Log.d(TAG, "pause()");
		// Pauses only a player that is playing, so a pause while paused or stopped does nothing.
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
		}

	}

	@Override
	public void quit() {
		if (this.mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}

	}

	@Override
	public void reInit() {

	}

	@Override
	public void registerErrorListener(MediaErrorListener listener) {
		mExternalErrorListener = listener;
		if (mMediaPlayer != null) {
			mMediaPlayer.registerErrorListener(this);
		}

	}

	@Override
	public void registerStateChangeListener(MediaStateChangeListener Listener) {
		// A null listener, or one already present by reference, is ignored.
		if (Listener != null && !hasRegistered(Listener)) {
			mExternalStateListeners.add(Listener);
		}

	}

	@Override
	public void reset() {
		if (mMediaPlayer != null) {
			mMediaPlayer.reset();
		}

	}

	@Override
	public void resume() {
		LogUtils.d(TAG, "resume()");

		if (mMediaPlayer != null) {
			mMediaPlayer.resume();
		}

	}

	@Override
	public void seekTo(int time) {
		// Seeks only when the cached mMinfo says the media is seekable, so a 611 or 601 event must
		// have filled it first; negative times are clamped to 0 and there is no upper clamp.
		if (mMinfo != null && mMinfo.isSeekable) {
			if (time <= 0) {
				time = 0;
			}

			if (isInPlaybackState()) {
				mMediaPlayer.seekto(time);
			}
		}

	}

	@Override
	public void setCorePolicy(int policy) {
		// Takes effect at the next openVideo.
		mPolicy = policy;

	}

	@Override
	public void setDataSource(String dataSource, long seekMillisencond) {
		setVideoPath(dataSource, seekMillisencond);

	}

	@Override
	public void setHttpParams(HashMap<String, String> params) {
		mHeaders = params;
		if (mMediaPlayer != null) {
			mMediaPlayer.setHttpHeader(mHeaders);
		}

	}

	public void setVolume(float leftVolume, float rightVolume) {
	}

	@Override
	public void start() {
		// Does nothing until openVideo has created a player.
		if (isInPlaybackState()) {
			mMediaPlayer.start();

		}

	}

	/**
	 * Like quit, this releases and clears mMediaPlayer, so later calls see no player.
	 */
	public void stopPlayback() {
		LogUtils.e(TAG, "VlcVideoView stopPlayback");
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

}
