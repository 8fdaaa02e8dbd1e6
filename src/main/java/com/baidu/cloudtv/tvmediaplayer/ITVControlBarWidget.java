package com.baidu.cloudtv.tvmediaplayer;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A control bar is bound to a player in both directions: the player reports to it through
 * ControlBarListener, and it drives the player through getController().
 */
public abstract class ITVControlBarWidget extends FrameLayout {
	protected AudioManager mAudioManager;
	/**屏幕类型=TV*/
	public static final int SCREEN_TYPE_TV = 0;
	/**屏幕类型PAD带触板*/
	public static final int SCREEN_TYPE_PAD_TOUCH = 1;
	
	/**
	 * This constructor calls FrameLayout directly instead of the two-argument one below, so
	 * mAudioManager stays null here and subclasses must null-check it.
	 */
	public ITVControlBarWidget(Context context) {
		super(context ,null);
	}
	
	public ITVControlBarWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Any exception in the lookup is swallowed, so mAudioManager can also be null after this
		// constructor.
		try {
			mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		} catch (Exception e) {
		}
	}

	/**
	 * Control bar listener, listen msg from core.
	 */
	public interface ControlBarListener {
		/**Player is ready link to controlbar */
		public void onPlayerReady(PlaybackController player);
		
		/**Player state changed, such as play,pause */
		public void onPlayerStateChange(int state);
		public static final int PAUSED = 1;
		public static final int RESUMED = 2;
		/**Media infos finished send out */
		public void onMediaInfoFinish(MediaInfos infos);
		
		/**buffer start or end*/
		public void onBuffing(boolean isStart);
	}
	
	/**
	 * Custom event send to contrlbar, such as click on -MENU
	 */
	public interface OnCustomEventListener {
	    /**
	     * This is the only event code defined for onEvent.
	     */
	    public static final int MENU_CLICK = 111;
	    void onEvent(int menuClick);
	}
	
	/**
	 * Get listener to controlbar
	 */
	public abstract ControlBarListener getBarListener();
	
	/**
	 * 关闭控制栏
	 */
	public abstract void close();
	
	/**
	 * Set controlbar list custom event
	 */
	public abstract void setCustomEventListener(OnCustomEventListener listener);
	
	/**
	 * Get playerController, should link to player core
	 */
	public abstract PlaybackController getController();
	
	/**
	 * Set video title
	 * @param title
	 */
	public abstract void setTitle(String title);

	/**
	 * set screen type
	 * @param type SCREEN_TYPE_TV:TV, SCREEN_TYPE_PAD_TOUCH, PAD WITH TOUCH PAD
	 */
	public abstract void setScreenType(int type);
}
