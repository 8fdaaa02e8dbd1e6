/*
 * Groups one video SurfaceView and one subtitle SurfaceView, stacked inside a black FrameLayout,
 * for the owning BaiduTVVideoView. The surface callbacks record the current holders. Only in a
 * MAIN_SURFACE group do they also hand those holders to the view's current player, or release them
 * from it when the surface is destroyed. A BACKUP_SURFACE group only records its holders, and the
 * owning view attaches the backup video holder itself when it switches surfaces.
 */
package com.baidu.tv.player.library.vlc.impl;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.tv.player.library.vlc.impl.utils.LogUtils;

class VideoViewGroup {

	SurfaceView mSurface;

	SurfaceHolder mSurfaceHolder;

	SurfaceView mSubtitlesSurface;

	SurfaceHolder mSubtitlesSurfaceHolder;

	/**
	 * MAIN_SURFACE or BACKUP_SURFACE; decides whether the callbacks touch the player.
	 */
	public int mType;
	public static final int MAIN_SURFACE = 0;
	public static final int BACKUP_SURFACE = 1;

	/**
	 * The only view of this group that the owner adds to its layout; setVideoLayout resizes it.
	 */
	FrameLayout mSurfaceFrame;
	final BaiduTVVideoView videoView;

	/**
	 * Reads videoView.mMediaPlayer on each event, so a surface that appears after the player
	 * exists is attached here, and a player built after the surface gets the holder from
	 * openVideo.
	 */
	private final Callback mSurfaceCallback = new Callback() {
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			LogUtils.d("BaiduTVVideoView", "mSurface surfaceChanged called" + mType + ","
					+ holder);
			if (format == PixelFormat.RGBX_8888)
				LogUtils.d("BaiduTVVideoView", "Pixel fomrmat is RGBX_8888");
			else if (format == PixelFormat.RGB_565)
				LogUtils.d("BaiduTVVideoView", "Pixel format is RGB_565");
			else if (format == ImageFormat.YV12)
				LogUtils.d("BaiduTVVideoView", "Pixel format is YV12");
			else
				LogUtils.d("BaiduTVVideoView", "Pixel format is other/unknown");

			// Stored for both group types so openVideo and onError can pick it up later.
			mSurfaceHolder = holder;
			if (videoView.mMediaPlayer != null) {
				if (mType == MAIN_SURFACE) {
					videoView.mMediaPlayer.setDisplay(holder);
				}

			}

		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			LogUtils.d("BaiduTVVideoView", "mSurface surfaceCreated called: " + mType + ","
					+ holder);
			mSurfaceHolder = holder;
			// A surface that appears before any URI is set still sends category 701, with empty
			// sender and extras, to the external listeners only; the control bar is not told.
			if (videoView.mUri == null) {
				videoView.notifyListeners(
						"",
						701,
						"");

			}
			if (videoView.mMediaPlayer != null) {
				if (mType == MAIN_SURFACE) {
					videoView.mMediaPlayer.setDisplay(mSurfaceHolder);
				}

			}

		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			LogUtils.d("BaiduTVVideoView", "surfaceDestroyed called" + mType + ","
					+ holder);

			// Detaches the player's display only for the main group.
			if (videoView.mMediaPlayer != null) {
				if (mType == MAIN_SURFACE) {
					videoView.mMediaPlayer.releaseDisplay();
				}
			}

		}
	};

	/**
	 * Same pattern for the subtitle surface, using setSubtitleDisplay and releaseSubtitleDisplay.
	 */
	private final Callback mSubtitleSurfaceCallback = new Callback() {
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			LogUtils.d("BaiduTVVideoView", "mSubtitleSurface surfaceChanged called");

			if (format == PixelFormat.RGBX_8888)
				LogUtils.d("BaiduTVVideoView", "Pixel format is RGBX_8888");
			else if (format == PixelFormat.RGB_565)
				LogUtils.d("BaiduTVVideoView", "Pixel format is RGB_565");
			else if (format == ImageFormat.YV12)
				LogUtils.d("BaiduTVVideoView", "Pixel format is YV12");
			else
				LogUtils.d("BaiduTVVideoView", "Pixel format is other/unknown");

			if (videoView.mMediaPlayer != null) {
				if (mType == MAIN_SURFACE) {
					videoView.mMediaPlayer.setSubtitleDisplay(holder);
				}

			}

		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			LogUtils.d("BaiduTVVideoView", "mSubtitleSurface surfaceCreated called");
			mSubtitlesSurfaceHolder = holder;
			if (videoView.mMediaPlayer != null) {
				if (mType == MAIN_SURFACE) {
					videoView.mMediaPlayer
							.setSubtitleDisplay(mSubtitlesSurfaceHolder);
				}

			}

		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			LogUtils.d("BaiduTVVideoView", "mSubtitleSurface surfaceDestroyed called");
			if (videoView.mMediaPlayer != null) {
				if (mType == MAIN_SURFACE) {
					videoView.mMediaPlayer.releaseSubtitleDisplay();
				}

			}
			// Cleared on destroy so setVideoLayout stops fixing the size of a subtitle holder
			// whose surface is gone.
			mSubtitlesSurfaceHolder = null;
		}
	};

	private VideoViewGroup(final BaiduTVVideoView videoView) {
		super();
		this.videoView = videoView;
		mType = MAIN_SURFACE;
	}

	public VideoViewGroup(final BaiduTVVideoView vv, int type) {
		super();
		videoView = vv;
		mType = type;

		if (mSurfaceFrame != null) {
			mSurfaceFrame.setVisibility(View.INVISIBLE);
		}

		// Built on the owner's context; the frame clips its foreground on both axes.
		mSurfaceFrame = new FrameLayout(vv.getContext());

		mSurfaceFrame.setBackgroundColor(Color.BLACK);

		mSurfaceFrame.setForegroundGravity(Gravity.CLIP_VERTICAL | Gravity.CLIP_HORIZONTAL);

		mSurface = new SurfaceView(vv.getContext());
		mSurfaceHolder = mSurface.getHolder();
		mSurfaceHolder.setFormat(PixelFormat.RGBX_8888);
		mSurfaceHolder = mSurface.getHolder();
		mSurfaceHolder.addCallback(mSurfaceCallback);

		// subtitles are drawn on a separate surface stacked above the video
		mSubtitlesSurface = new SurfaceView(vv.getContext());
		// Media-overlay z-order is what places this surface above the video surface while it stays
		// behind the window's regular views.
		mSubtitlesSurface.setZOrderMediaOverlay(true);
		mSubtitlesSurfaceHolder = mSubtitlesSurface.getHolder();
		// RGBA allows transparent subtitle pixels over the video, which uses opaque RGBX_8888.
		mSubtitlesSurfaceHolder.setFormat(PixelFormat.RGBA_8888);
		mSubtitlesSurfaceHolder.addCallback(mSubtitleSurfaceCallback);

		// One shared params object: both surfaces fill the frame until setVideoLayout gives them
		// explicit sizes.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		mSurface.setLayoutParams(lp);
		mSubtitlesSurface.setLayoutParams(lp);
		mSurfaceFrame.addView(mSurface, lp);

		mSurfaceFrame.addView(mSubtitlesSurface, lp);

		mSurfaceFrame.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows or hides the whole frame, and with it both surfaces.
	 */
	public void setVisibility(int visibility) {
		if (mSurfaceFrame != null) {
			mSurfaceFrame.setVisibility(visibility);
		}
	}
}
