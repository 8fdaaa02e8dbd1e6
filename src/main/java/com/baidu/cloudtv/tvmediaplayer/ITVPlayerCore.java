package com.baidu.cloudtv.tvmediaplayer;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.baidu.cloudtv.tvmediaplayer.tracks.TrackControl;

import java.util.HashMap;

public interface ITVPlayerCore {

	/**
	 * 初始化播放器内核
	 */
	void init(Context context);

	/**
	 * 释放播放器
	 */
	void release();

	/**
	 *重置播放器
	 */
	void reset();

	/**
	 * 获取播放器CORE版本
	 */
	int getVersion();

	/**
	 * 绑定播放器视频输出端
	 */
	void setDisplay(SurfaceHolder sh);

	/**
	 * 释放对应播放器视频输出端
	 */
	void releaseDisplay();

	/**
	 * 绑定播放器surface
	 */
	void setSurface(Surface surface);

	/**
	 * 设置需要使用的解码清晰度
	 */
	public void switchToResolution(TVDefinition definition);

	/**
	 * 设置数据源
	 */
	void setDataSource(String path, long size);

	/**
	 * 等待异步方法
	 */
	void wakeup();

	/**
	 * 开始播放
	 */
	void start();

	/**
	 * 停止播放
	 */
	void stop();

	/**
	 * 播放中跳转
	 *
	 * @ISeekToTime：时间帧
	 */
	void seekto(int ISeekToTime);

	/**
	 * 正在播放
	 */
	boolean isPlaying();

	/**
	 * 暂停
	 */
	void pause();

	/**
	 * 恢复播放
	 */
	void resume();

	/**
	 * 获取当前播放位置
	 */
	int getCurrentPosition();

	/**
	 * 注册播放器错误监听器
	 **/
	void registerErrorListener(MediaErrorListener errlistener);

	/**
	 * 注册播放器状态监听器
	 **/
	void registerStateChangeListener(MediaStateChangeListener listener);

	/**注册video surface size change**/
	void registerSurfaceListener(SurfaceSizeListener listener);

	/**
	 * 注册播放器策略方案
	 */
	void setCorePolicy(int iPolicy);

	/**
	 * getControl returns the empty TrackControl marker. A caller must check for and cast to a
	 * subinterface such as AudioTrackControl or SubtitleControl before use.
	 */
	int enumControls();

	TrackControl getControl(int iTrackId);

	MediaInfos getMediaInfos();

	/**
	 IsSkip 是否跳过片头片尾
	 **/
	void enableSkipTitleTail(boolean IsSkip);

	/**
	 * 注册流列表监听器
	 **/
	void registerStreamListListener(StreamListListener listener);

	/**
	 * 注册上层 http 请求header
	 */
	void setHttpHeader(HashMap<String, String> headerMap);

	void setDisplayContainer(ViewGroup ctn);

    void setSubtitleDisplay(SurfaceHolder sh);

    void releaseSubtitleDisplay();

	void enableHWaccelerate(boolean enable);

	/**
	 * Returns thumbnail image data of the given media file
	 *
	 * @param offset the representative thumbnail image requested at.in seconds
	 * @param duration use to calculate the representative thumbnail image.in seconds  
	 * @return an array with the byte data representing the bitmap.
	 */
	public byte[] getThumbnail(String url,int offset, int duration);

	/**
	 * The index runs 0 to 9 in declaration order, so it equals ordinal(). Any 1080P variant has a
	 * higher index than every 720P one, and every 4K variant is higher than both.
	 */
	static enum TVDefinition {  
		/**
		 * name is a display label and is not unique across locales, so look values up by index or
		 * constant, not by name.
		 */
		DEFINITON_HIGH	  ( 0, "高清"),  
		DEFINITON_720P    ( 1, "720P"),
		DEFINITON_720P_DOLBY( 2,"720P_DOLBY"),
		DEFINITON_720P_H265( 3,"720P_H265"),
		DEFINITON_1080P   ( 4, "1080P"),
		DEFINITON_1080P_DOLBY( 5,"1080P_DOLBY"),
		DEFINITON_1080P_H265( 6,"1080P_H265"),
		DEFINITON_4K   ( 7, "4K"),
		DEFINITON_4K_DOLBY( 8,"4K_DOLBY"),
		DEFINITON_4K_H265( 9,"4K_H265");
		
	    private int index;  
	    private String name;  
	    
	    TVDefinition( int index ,String name){  
	        this.index = index;  
	        this.name=name;
	    }  
	    
	    public int getIndex(){  
	        return index;  
	    }

	    public static String getTVDefinition(int index) {
			return null;
	    }
	    public String getName(){
	    	return name;
	    }
	} 
	/**
	 * Error codes fall into separate ranges: small positives, 3xx input and decode errors, 5xx
	 * account (UAS) errors, and negatives.
	 */
	static public interface MediaErrorListener {
		public static final int ERROR_UNKNOWN = 1;  //通用错误
		
		/**
		 * 1, 100 and 200 have the same values as Android MediaPlayer's MEDIA_ERROR_UNKNOWN,
		 * SERVER_DIED and NOT_VALID_FOR_PROGRESSIVE_PLAYBACK.
		 */
		public static final int ERROR_SERVER_DIED = 100; 

		public static final int ERROR_UAS_USER_NOT_EXIT = 543; //账号不存在
		public static final int ERROR_UAS_ERRORPARAM = 513; //UAS接口参数错误
		public static final int ERROR_UAS_ERR_USER_SIGN = 546; //签名错误
		
		public static final int ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200; 
		
		public static final int ERROR_NO_INPUTFILE = 301; 
		public static final int ERROR_INVALID_INPUTFILE = 302; 
		public static final int ERROR_NO_SUPPORTED_CODEC = 303; 

		public static final int ERROR_DISPLAY = 304; 
		public static final int ERROR_EIO = 305; 

		/**
		 * These negative values match Android MediaPlayer's MEDIA_ERROR_IO, UNSUPPORTED, TIMED_OUT
		 * and MALFORMED, so platform codes can pass through unchanged.
		 */
		public static final int ERROR_IO = -1004;
		public static final int ERROR_UNSUPPORTED = -1010; //MEDIA_ERROR_UNSUPPORTED
		public static final int ERROR_TIMED_OUT = -110; //MEDIA_ERROR_TIMED_OUT
		public static final int ERROR_MALFORMED = -1007; //MEDIA_ERROR_MALFORMED
		public static final int ERROR_MP_STOPED = 550; //STOPPED
		
		/**
		 * 911 is also MediaStateChangeListener.STATE_ONPAUSED. The number alone does not tell the
		 * two apart, so check which listener received it.
		 */
		public static final int STATE_FATAL_ERROR = 911; 

		//player cap not satisfy with other cap
		public static final int ERROR_PLAYER_CAP_NOTSUIT = 879; 

		//player need reload to continue play
		public static final int ERROR_PLAYER_NEED_RELOAD = 880; 
		
		/**
		 * 播放器出错的时候回调
		 * 
		 * @param errtype
		 *            错误类型
		 * @param errcode
		 *            错误代码
		 * @return 是否能捕获到错误
		 */
		
		int onError(String errtype,int errcode, Object pObject);
	}

	/**
	 * State codes share no ranges with the error codes, apart from the 911 overlap noted above.
	 */
	static public interface MediaStateChangeListener {
		static final int STATE_PREPARED = 601;
		static final int STATE_PLAY_COMPLETE = 602;
		static final int STATE_SEEK_COMPLETE = 603;
		static final int STATE_STOPED = 604;
		static final int STATE_CACHEING = 610;
		static final int STATE_PLAY_STARTING = 611;
		
		static final int STATE_ONPAUSED = 911;
		static final int STATE_ONRESUMED = 912;

		/**
		 * 701, 702, 703, 800, 801 and 802 have the same values as Android MediaPlayer's
		 * MEDIA_INFO_BUFFERING_START, BUFFERING_END, NETWORK_BANDWIDTH, BAD_INTERLEAVING,
		 * NOT_SEEKABLE and METADATA_UPDATE.
		 */
		static final int STATE_BUFFERING_START = 701;
		static final int STATE_BUFFERING_END = 702;
		
		static final int STATE_DOWNLOAD_BITRATE = 703;

		static final int STATE_BAD_INTERLEAVING = 800;
		static final int STATE_NOT_SEEKABLE = 801;
		static final int STATE_METADATA_UPDATE = 802;
		
		static final int STATE_PLAYING_QUALITY   = 850;
		static final int STATE_PLAYING_AV_UNSYNC = 851;
		
		int onStateChange(String source,int state, Object pObject);
	}
}
