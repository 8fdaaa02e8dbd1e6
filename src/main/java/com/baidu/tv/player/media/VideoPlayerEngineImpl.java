/*
 * Drives video playback for a VideoPlayerActivity from a PlayInfoResult. init chooses a player
 * type from the result's type. buildCommPlayer then puts a video widget and a control bar into the
 * activity's video_root view, sets HTTP headers and error and state listeners, and binds the bar
 * to the widget. After that, either play() loads the URL-encoded source, or for t5 and sv a
 * T5WebView drives the widget through a WebKitPlayerFactory. State callbacks switch the activity's
 * progress indicator, mark playback as started, post StartedPlayEvent and add history;
 * reBuildPlayer removes both views and runs init again. Most other methods dereference the
 * widgets, so init must have run first.
 */
package com.baidu.tv.player.media;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.baidu.cloudtv.tvmediaplayer.ITVControlBarWidget;
import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore;
import com.baidu.cloudtv.tvmediaplayer.ITVVideoWidget;
import com.baidu.cloudtv.tvmediaplayer.MediaInfos;
import com.baidu.cloudtv.tvmediaplayer.tracks.AudioTrackControl;
import com.baidu.cloudtv.tvmediaplayer.tracks.SubtitleControl;
import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.base.LogUtil;
import com.baidu.tv.player.PlayerFactory;
import com.baidu.tv.player.R;
import com.baidu.tv.player.VideoPlayerActivity;
import com.baidu.tv.player.content.info.t5.T5WebView;
import com.baidu.tv.player.content.info.t5.WebKitPlayerFactory;
import com.baidu.tv.player.content2.PlayInfoResult;
import com.baidu.tv.player.ui.menu.StartedPlayEvent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class VideoPlayerEngineImpl extends BasePlayerEngine {

	private ViewGroup mDisplayContainer = null;
	private ViewGroup mControllerBarContainer = null;

	private ITVVideoWidget mVideoView;
	private ITVControlBarWidget mControlView;
	private PlayerEngineListener mPlayerEngineListener;
	private PlayInfoResult mResult;

	/**
	 * Set on state 611 and never cleared here, not even by reBuildPlayer.
	 */
	boolean isStartedPlay = false;
	VideoPlayerActivity mActivity;

	/**
	 * Only stores its arguments; nothing is built until init. A null result throws from the
	 * toString call.
	 */
	public VideoPlayerEngineImpl(VideoPlayerActivity activity, PlayInfoResult result) {
		this.mActivity = activity;
		this.mResult = result;
		LogUtil.d("player result: " + mResult.toString());
	}

	/**
	 * Must run after buildCommPlayer, because the WebKitPlayerFactory routes the web view's
	 * playback into mVideoView. The web view gets the result's user agent, script and cookie.
	 */
	private void buildT5Player() {
		LogUtil.d("buildT5Player");
		mActivity.setProgressVisible(false);
		t5WebView = new T5WebView(getActivity(), mResult.ua, mResult.js, mResult.cookie);
		WebKitPlayerFactory playerFactory = new WebKitPlayerFactory(mActivity, mVideoView);
		t5WebView.setVideoPlayer(playerFactory, mResult.url);
	}

	public void buildCommPlayer(String playerType) {
		LogUtil.d("player type: " + playerType);

		mDisplayContainer = (ViewGroup) mActivity.findViewById(R.id.video_root);
		// Both containers resolve to the same video_root view, so the control bar, added later,
		// sits above the video widget in the same parent.
		mControllerBarContainer = (ViewGroup) mActivity.findViewById(R.id.video_root);

		mVideoView = PlayerFactory.createVideoWidget(mActivity.getApplicationContext(), playerType, DeviceUtils.checkIsPad(mActivity.getApplicationContext()));
		mVideoView.requestLayout();
		mVideoView.invalidate();
		mDisplayContainer.addView(mVideoView);

		// 设置api rquest 请求参数
		HashMap<String, String> httpParams = new HashMap<String, String>();
		// Sent as request headers with the widget's media requests.
		httpParams.put("User-Agent", mResult.ua);
		httpParams.put("Referer", mResult.referer);
		mVideoView.setHttpParams(httpParams);

		// Any nonzero what shows a failure toast on the UI thread and finishes the activity; what
		// equal to 0 is only logged. The callback returns what unchanged.
		mVideoView.registerErrorListener(new ITVPlayerCore.MediaErrorListener() {
			@Override
			public int onError(String source, int what, Object extra) {
				LogUtil.d("player on error : " + what);
				if (extra != null) {
					LogUtil.d("player on error content : " + extra.toString());
				}
				if (what != 0) {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.show(mActivity, "视频播放失败！");
						}
					});
					mActivity.finish();
				}
				return what;
			}
		});

		mVideoView.registerStateChangeListener(new ITVPlayerCore.MediaStateChangeListener() {
			@Override
			public int onStateChange(String source, int state, Object extra) {
				LogUtil.d("player on state change : " + state);
				switch (state) {
				// extra must be an Integer here. Below 60, for example 30, the log marks it as an
				// ad to filter, the progress indicator is shown and the method returns early. At
				// 60 or more, for example 120, the completion UI is shown unless the activity is
				// finishing.
				case 602: {
					int ret = (Integer) extra;
					if (ret < 60) {
						LogUtil.d("过滤广告");
						mActivity.setProgressVisible(true);
						return 0;
					}else{
						if(!mActivity.isFinishing()){
							mActivity.getPlayInfoController().showCompleteUI();
						}
					}
					break;
				}

				// 正在加载媒体文件
				case 701:
					mActivity.setProgressVisible(true);
					// A null extra adds nothing after the loading text.
					String value = extra == null ? "" : extra.toString();
					mActivity.updateProgressText("正在加载... " + value);
					break;
				// 媒体文件加载完毕
				case 702:
					mActivity.setProgressVisible(false);
					break;
				// 播放开始
				case 611:
					isStartedPlay = true;
					EventBus.getDefault().post(new StartedPlayEvent());
					mActivity.getPlayInfoController().addHistory();
					mActivity.setProgressVisible(false);
					break;
				// Only updates the loading text; visibility of the progress indicator is left as
				// it is.
				case 703:
					String value1 = extra == null ? "" : extra.toString();
					mActivity.updateProgressText("正在加载... " + value1);
					break;
				}
				return 0;
			}
		});
		
		
		// mPlayerEngineListener is read only here, so setListener must be called before init for
		// the control bar to receive it.
		mControlView = PlayerFactory.createControlBar(mActivity.getApplicationContext(), playerType, mResult.isMenuShow);
		mControlView.setScreenType(1);
		mControlView.setCustomEventListener(mPlayerEngineListener);
		mControlView.requestLayout();
		mControlView.invalidate();
		mControllerBarContainer.addView(mControlView);

		// A failure to bind is printed and otherwise ignored, so the bar may then not control the
		// widget.
		try {
			if (mControlView != null) {
				mVideoView.bindControlBar(mControlView.getBarListener());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs last because it needs mVideoView.
		setPlayerPolicy();
	}

	public void forward(int sec) {
	};

	public VideoPlayerActivity getActivity() {
		return mActivity;
	}

	@Override
	public long getCurPosition() {
		// Returns 0 while the widget has no player core.
		return mVideoView.getPlayer() == null ? 0 : mVideoView.getCurrentPosition();
	}

	@Override
	public MediaInfos getMediaInfos() {
		MediaInfos mediaInfos = new MediaInfos();
		mediaInfos.duration = mVideoView.getDuration();
		mediaInfos.width = mVideoView.getVideoWidth();
		mediaInfos.height = mVideoView.getVideoHeight();
		return mediaInfos;
	}

	public PlayerEngineListener getPlayerEngineListener() {
		return mPlayerEngineListener;
	}

	@Override
	public SubtitleControl getSubTitle() {
		// Control ids 16 and 4 select the subtitle and audio track controls; the casts assume the
		// core returns those types, and a missing player core throws.
		SubtitleControl subtitle = (SubtitleControl) mVideoView.getPlayer().getControl(16);
		return subtitle;
	}

	@Override
	public AudioTrackControl getTrack() {
		AudioTrackControl track = (AudioTrackControl) mVideoView.getPlayer().getControl(4);
		return track;
	}

	/**
	 * t5 and sv build a web view that supplies the source instead of calling play(). yy uses its
	 * own player type; the other types use cloudplayer. setTitle needs the control bar that
	 * buildCommPlayer created.
	 */
	public void init() {
		switch (mResult.type) {
			case t5:
			case sv:
				buildCommPlayer("cloudplayer");
				buildT5Player();
				break;
			case own:
				buildCommPlayer("cloudplayer");
				play();
				break;
			case yy:
				buildCommPlayer("yy");
				play();
				break;
			case pan:
				buildCommPlayer("cloudplayer");
				play();
				break;
		}
		setTitle(mResult.title);
	}

	public boolean isPlaying() {
		return mVideoView.isPlaying();
	}

	public boolean isStartedPlay() {
		return isStartedPlay;
	}

	public void next() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mControlView.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mControlView.onKeyUp(keyCode, event);
	}

	public void pause() {
		LogUtil.d("pause");
		mVideoView.pause();
		LogUtil.d("pause2");
	}

	public void play() {
		if (mPlayerEngineListener != null) {
			mPlayerEngineListener.onPlayStart();
		}
		String playUrlEncode = "";
		try {
			playUrlEncode = URLEncoder.encode(mResult.url, "utf-8");
		} catch (UnsupportedEncodingException e) {
			LogUtil.e(e.getMessage());
		}
		if (mVideoView != null) {
			LogUtil.d("mResult.pos:" + mResult.pos);
			mVideoView.setDataSource(playUrlEncode, mResult.pos);
			mVideoView.start();
		}

	}

	public void play(String playUrl, int startPosition) {
	}

	public void pre() {
	}

	/**
	 * Closes and removes both views and clears all four fields, so init builds new ones. t5WebView
	 * is replaced only when the t5 or sv path runs again.
	 */
	public void reBuildPlayer() {
		if (mControlView != null) {
			mControlView.close();
		}
		if (mVideoView != null) {
			mVideoView.quit();
		}
		if (mDisplayContainer != null && mVideoView != null) {
			mDisplayContainer.removeView(mVideoView);
		}
		if (mControllerBarContainer != null && mControlView != null) {
			mControllerBarContainer.removeView(mControlView);
		}
		mVideoView = null;
		mControlView = null;
		mDisplayContainer = null;
		mControllerBarContainer = null;
		init();
	}

	private T5WebView t5WebView;

	/**
	 * Reloads only after a t5 or sv init has created the web view; otherwise it only logs.
	 */
	public void rePlay() {
		LogUtil.d("replay...");
		if (t5WebView != null) {
			t5WebView.reLoadUrl(mResult.url);
		} else {
			LogUtil.d("t5WebView is null");
		}

	}

	public void resume() {
		LogUtil.d("resume");
		mVideoView.resume();
	}

	public void rewind(int sec) {
	}

	/**
	 * Writes the same field as setPlayerEngineListener.
	 */
	public void setListener(PlayerEngineListener l) {
		mPlayerEngineListener = l;
	}

	/**
	 * Takes effect at the next init or reBuildPlayer, which read mResult.
	 */
	public void setPlayInfo(PlayInfoResult playInfo) {
		this.mResult = playInfo;
	}

	public void setPlayerEngineListener(PlayerEngineListener mPlayerEngineListener) {
		this.mPlayerEngineListener = mPlayerEngineListener;
	}

	@Override
	public void setPlayerPolicy() {
		LogUtil.d("mode: " + mActivity.getPlayerMode());
		mVideoView.setCorePolicy(mActivity.getPlayerMode());
	}

	@Override
	public void setTitle(String title) {
		mControlView.setTitle(title);
	}

	/**
	 * onPlayStop is sent before the bar closes and the widget quits; unlike reBuildPlayer, both
	 * views stay attached to their container.
	 */
	public void stop() {
		LogUtil.d("stop");
		if (mPlayerEngineListener != null) {
			mPlayerEngineListener.onPlayStop();
		}
		mControlView.close();
		mVideoView.quit();
		LogUtil.d("stop quit end");
	}

}
