/*
 * Adapts a LibVLC instance to the ITVPlayerCore player interface. Calls from the app are forwarded
 * to LibVLC. LibVLC events come back through the EventHandler singleton into VlcEventHandler,
 * which turns them into state-change and error callbacks on the registered listeners. Video size,
 * device ability and hardware-acceleration type are kept in static fields, so all instances share
 * them, and each constructor resets them. When software decoding meets a frame larger than the
 * CPU-derived device ability allows, or a switch is forced, the error listener gets code 879. A
 * wake lock and the holder's keep-screen-on flag follow start, pause, stop and release.
 */
package com.baidu.tv.player.library.vlc.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore;
import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore.MediaErrorListener;
import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore.MediaStateChangeListener;
import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore.TVDefinition;
import com.baidu.cloudtv.tvmediaplayer.MediaInfos;
import com.baidu.cloudtv.tvmediaplayer.StreamListListener;
import com.baidu.cloudtv.tvmediaplayer.SurfaceSizeListener;
import com.baidu.cloudtv.tvmediaplayer.tracks.TrackControl;
import com.baidu.tv.player.library.vlc.impl.utils.LogUtils;
import com.baidu.tv.player.library.vlc.impl.utils.VlcPlayerCommonUtils;
import com.baidu.tv.player.library.vlc.impl.utils.VlcPlayerCommonUtils.CPUInfo;
import com.baidu.tv.player.library.vlc.vlcimpl.controllers.VlcAudioControl;
import com.baidu.tv.player.library.vlc.vlcimpl.controllers.VlcSubtitleControl;

import java.util.HashMap;

import org.videolan.libvlc.EventHandler;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;
import org.videolan.libvlc.Util;

@SuppressWarnings("deprecation")
class LitchiMediaPlayer implements ITVPlayerCore, org.videolan.libvlc.a_2 {

    private final String TAG = getClass().getSimpleName();

    /**
     * Last video size reported through setSurfaceSize. Being static, it is shared by all instances
     * and reset by each constructor. getMediaInfos and the surface-size branch of the handler read
     * it.
     */
    static int mVideoHeight = 0;
    static int mVideoWidth = 0;
    /**
     * Score from guessDeviceAbility over the CPU info. SwitchPlayerWithDeviceAbility maps bands of
     * it, up to 1.0, to the largest frame area that software decoding may take.
     */
    static double mDeviceAbility = 0;

    private LibVLC mLibVLC;

    /**
     * Media address given to playMRL, after setDataSource strips any %0D%0A sequences. It is also
     * the first argument of every listener callback here and is replayed by reStartPlayback.
     */
    String mDataSource;

    private VlcAudioControl mAudioTrackController;
    private VlcSubtitleControl mSubtitleController;

    MediaErrorListener mErrorListener;
    MediaStateChangeListener mStateListener;
    SurfaceSizeListener mSurfaceListener;
    /**
     * Has its own branch in VlcEventHandler. Messages with any other what are dispatched on their
     * event bundle value. release removes pending ones.
     */
    private final static int MSG_SET_SURFACE_SIZE = 10000;
    /**
     * Returned unchanged by enumControls.
     */
    private int mFundationControllers = 1556;

    private Context mContext;
    private VlcEventHandler mEventHandler;
    private SurfaceHolder mSurfaceHolder;
    private Surface mSurface;

    private boolean mScreenOnWhilePlaying;
    private boolean mStayAwake;
    /**
     * Touches the surface only when the flag actually changes. The screen stays on only while this
     * flag and mStayAwake are both set.
     */
    private void setScreenOnWhilePlaying(boolean screenOn) {
        if (mScreenOnWhilePlaying != screenOn) {
            mScreenOnWhilePlaying = screenOn;
            updateSurfaceScreenOn();
        }
    }

    private PowerManager.WakeLock mWakeLock = null;

    /**
     * Acquires or releases the wake lock only if setWakeMode has created one, then records the
     * flag and updates keep-screen-on. The isHeld checks avoid acquiring twice or releasing a lock
     * that is not held.
     */
    @SuppressLint("Wakelock")
    private void stayAwake(boolean awake) {
        if (mWakeLock != null) {
            if (awake && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            } else if (!awake && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
        mStayAwake = awake;
        updateSurfaceScreenOn();
    }

    private void updateSurfaceScreenOn() {
        // After setSurface the holder is null, so keep-screen-on is no longer applied.
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
        }
    }

    /**
     * Restarts LibVLC, picks the hardware acceleration level, binds the event handler to a looper
     * and measures the CPU. When is_pad is true the level is always 0.
     */
    public LitchiMediaPlayer(Context context, boolean is_pad) {
        LogUtils.d(TAG, "VlcMediaPlayer(),+ mIsPad:" + is_pad);
        mContext = context;
        try {
            LibVLC.restart(context);
            mLibVLC = Util.getLibVlcInstance(context);
    		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            try {
            	// The preference is stored as a string, with default -1. A non-numeric value
            	// throws before any level is set, so LibVLC keeps whatever level it already had.
            	int hardwareAcceleration = Integer.parseInt(pref.getString("hardware_acceleration", "-1"));
            	if(is_pad)
            		mLibVLC.setHardwareAcceleration(0);
            	else
            		mLibVLC.setHardwareAcceleration(hardwareAcceleration);
            	
            } catch (NumberFormatException nfe) {
            }
        } catch (LibVlcException e) {
            LogUtils.d(TAG, "LibVLC initialisation failed");
        }
        // Events are handled on the calling thread's looper if it has one, otherwise on the main
        // looper, so listener callbacks run on that thread.
        final Looper looper = Looper.myLooper();
        if (looper != null) {
            mEventHandler = new VlcEventHandler(this, looper);
        } else {
            final Looper mainLooper = Looper.getMainLooper();
            if( mainLooper != null){
                mEventHandler = new VlcEventHandler(this, mainLooper);
            } else {
                mEventHandler = null;
            }
        }

        if( mEventHandler != null){
            // Registering with the EventHandler singleton routes LibVLC events, and the codes
            // posted by the event methods below, into VlcEventHandler. release removes it again.
            EventHandler.getInstance().addHandler(mEventHandler);
        }
        
        // These static values may still hold an earlier instance's state, so they are cleared
        // here.
        mVideoHeight = 0;
    	mVideoWidth = 0;
    	mHardwareAccType = 0;
    	
    	//CPUcalculate
    	mCpuInfo = VlcPlayerCommonUtils.getCPUInfo();
    	mDeviceAbility = VlcPlayerCommonUtils.guessDeviceAbility(mCpuInfo);

    	LogUtils.v(TAG, "|cpu\u00a0type\u00a0=\u00a0\u00a0" + mCpuInfo.mCPUType + "|");
    	LogUtils.v(TAG, "|cpu\u00a0feature\u00a0=\u00a0\u00a0" + mCpuInfo.mCPUFeature + "|");
    	LogUtils.v(TAG, "|cpu\u00a0count\u00a0=\u00a0\u00a0" + mCpuInfo.mCPUCount + "|");
    	LogUtils.v(TAG, "|cpu\u00a0max\u00a0freq\u00a0=\u00a0\u00a0" + mCpuInfo.mCPUMaxFreq + "|");
    	LogUtils.v(TAG, "|cpu\u00a0BogoMIPS\u00a0=\u00a0\u00a0" + mCpuInfo.mBogoMips + "|");
    	LogUtils.v(TAG, "|device\u00a0ability\u00a0=\u00a0\u00a0" + mDeviceAbility + "|");

    	// Two or fewer cores force level 0 unless is_pad is set. This runs after the preference
    	// was applied, so it overrides it.
    	if (mCpuInfo.mCPUCount <= 2 && !is_pad)
    	{
    		mLibVLC.setHardwareAcceleration(0);
    	}
    	
    }

    /**
     * Posts code 12288 through the EventHandler singleton, and VlcEventHandler answers by calling
     * reStartPlayback. The static type goes back to 0, so later size checks treat playback as
     * software decoding.
     */
    public void eventHardwareAccelerationError() {
    	EventHandler.getInstance().callback(12288, new Bundle());
        mHardwareAccType = 0;
    }

    /**
     * Same as above with code 12289, which the handler only logs.
     */
    public void eventHardwareAccelerationDelay() {
    	EventHandler.getInstance().callback(12289, new Bundle());
        mHardwareAccType = 0;
    }

    /**
     * Posts event 16384 only when the new size differs from both the last decoder size and the
     * last surface size. For example, if the surface is already known as 1280x720, a decoder
     * report of 1280x720 posts nothing. b_forced makes the handler report 879 whatever the device
     * ability.
     */
    public void setDecoderVideoSize(int width, int height, boolean b_forced) {
        LogUtils.i(TAG,  "video resolution =  " + width + "x" + height);
        LogUtils.i(TAG,  "org0 video resolution =  " + mDecoderVideoWidth + "x" + mDecoderVideoHeight);
        LogUtils.i(TAG,  "org1 video resolution =  " + mVideoWidth + "x" + mVideoHeight);
        if(((mDecoderVideoHeight != height) || (mDecoderVideoWidth != width))
        		&& ((mVideoHeight != height) || (mVideoWidth != width)))
        {
        	LogUtils.i(TAG, "setDecoderVideoSize b_forced " + b_forced);
        	mDecoderVideoHeight = height;
        	mDecoderVideoWidth = width;
        	bForcedSwitchHW = b_forced;
        	EventHandler.getInstance().callback(16384, new Bundle());
        }
    }

    /**
     * Decoder-reported size and force flag read by the 16384 branch of VlcEventHandler. The
     * handler clears bForcedSwitchHW after using it.
     */
    int mDecoderVideoHeight = 0;
    int mDecoderVideoWidth = 0;
	boolean bForcedSwitchHW = false;
	
	/**
	 * Set from outside through setHardwareAccelerationType. A value of 0 makes both size handlers
	 * run the device-ability check.
	 */
	static int mHardwareAccType = 0;
	private CPUInfo mCpuInfo = null;
	/**
	 * Start offset from setDataSource, in seconds since it is passed to seekto. Event 268 uses it
	 * once and then zeroes it.
	 */
	long mFirstStartSeekTime = 0;
	
	 /**
	  * Runs on event 12288: turns acceleration off, restarts LibVLC, fetches the instance again
	  * and plays mDataSource. If the restart throws, it returns without playing.
	  */
	 final void reStartPlayback()
	 {
		 LogUtils.e(TAG,  "reStartPlayback()");
		mLibVLC.setHardwareAcceleration(0);
		try {
            LibVLC.restart(mContext);
            mLibVLC = Util.getLibVlcInstance(mContext);
        } catch (LibVlcException e) {
            LogUtils.d(TAG, "LibVLC initialisation failed");
            return;
        }
		
		mLibVLC.playMRL(mDataSource);
	 }
	
    public int getHardwareAccelerationType() {
        return mHardwareAccType;
    }

    public void setHardwareAccelerationType(int val) {
        mHardwareAccType = val;
    }

    /**
     * This and the getters and setters below return 0, false or null instead of calling LibVLC
     * when no instance exists.
     */
    public int setVolume(int volume) {
        if (mLibVLC == null) {
            return 0;
        }
        return mLibVLC.setVolume(volume);
    }

    public long getTime() {
        if (mLibVLC == null) {
            return 0;
        }
        return mLibVLC.getTime();
    }

    private long setTime(long time) {
        if (mLibVLC == null) {
            return 0;
        }
        return mLibVLC.setTime(time);
    }

    public float getPosition() {
        if (mLibVLC == null) {
            return 0;
        }
        float pos = mLibVLC.getPosition();
        return pos;
    }

    public void setPosition(float position) {
        if (mLibVLC != null) {
            mLibVLC.setPosition(position);
        }
    }

    public int getVolume() {
        if (mLibVLC == null) {
            return 0;
        }
        return mLibVLC.getVolume();
    }

    public String version() {
        if (mLibVLC == null) {
            return null;
        }
        return mLibVLC.version();
    }

    /**
     * Converts kilobits to kilobytes per second with integer division. 16000 gives 2000, shown as
     * 2MB/s. 8000 gives exactly 1000, which is not above 1000, so it shows as 1000KB/s.
     */
    final String formatNetSpeed(int kbps) {
        int kBps = kbps / 8;
        if (kBps > 1000)
            return kBps / 1000 + "MB/s";
        else
            return kBps + "KB/s";
    }

    @Override
    public void registerErrorListener(MediaErrorListener listener) {
        mErrorListener = listener;
    }

    @Override
    public void registerSurfaceListener(SurfaceSizeListener listener) {
        mSurfaceListener = listener;
    }

    @Override
    public void registerStateChangeListener(MediaStateChangeListener listener) {
        mStateListener = listener;
    }

    @Override
    public void init(Context context) {
        // Marks the screen as wanted on during playback. The screen actually stays on only once
        // start or resume sets mStayAwake.
        setScreenOnWhilePlaying(true);
        // The track controllers are built once and bound to the LibVLC instance current at this
        // point. getControl returns null for them until init runs.
        if (mSubtitleController == null) {
            mSubtitleController = new VlcSubtitleControl();
            mSubtitleController.setCore(mLibVLC);
        }
        if (mAudioTrackController == null) {
            mAudioTrackController = new VlcAudioControl();
            mAudioTrackController.setCore(mLibVLC);
        }
        if (mLibVLC != null) {
            mLibVLC.eventVideoPlayerActivityCreated(true);
        }
    }

    @Override
    public void wakeup() {
    }

    @Override
    public boolean isPlaying() {
        if (mLibVLC == null) {
            return false;
        }
        return mLibVLC.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        if (mLibVLC == null) {
            return 0;
        }
        // LibVLC time is in milliseconds and is truncated here to whole seconds.
        return (int)(mLibVLC.getTime() / 1000);
    }

    @Override
    public void enableHWaccelerate(boolean enable) {
        // -1 when enabled, the same value as the constructor's preference default, and 0 when
        // disabled.
        int level = enable ? -1 : 0;
        mLibVLC.setHardwareAcceleration(level);
    }

    @Override
    public MediaInfos getMediaInfos() {
        final MediaInfos info = new MediaInfos();
        // Width and height come from the static fields set by setSurfaceSize, not from LibVLC.
        // Duration is the length in milliseconds truncated to whole seconds.
        info.width = (mLibVLC == null ) ? 0 : mVideoWidth;
        info.height = (mLibVLC == null) ? 0 : mVideoHeight;
        info.isSeekable = (mLibVLC == null) ? false : mLibVLC.isSeekable();
        info.duration = (mLibVLC == null) ? 0 : (int)(mLibVLC.getLength() / 1000);
        info.description = "";
        return info;
    }

    @Override
    public void setCorePolicy(int policy) {
    }

    @Override
    public void setDataSource(String path, long startPos) {
        LogUtils.d(TAG, "setDataSource(%s)", path);
        mDataSource = path.replace("%0D%0A", "");
        mFirstStartSeekTime = startPos;
        // Event 153 is queued before playback starts, and the handler turns it into state 611 for
        // the listener.
        final Message msg = new Message();
        msg.what = 0;
        final Bundle bundle = new Bundle();
        bundle.putInt("event", 153);
        msg.setData(bundle);
        mEventHandler.sendMessage(msg);
        mLibVLC.playMRL(mDataSource);
    }

    @Override
    public void enableSkipTitleTail(boolean enable) {
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        LogUtils.d(TAG, "setDisplay():" + sh);
        // A null holder, or no LibVLC, detaches the current surface instead.
        if (sh != null && mLibVLC != null) {
            mSurfaceHolder = sh;
            mSurface = sh.getSurface();
            mLibVLC.attachSurface(mSurface, this);
            updateSurfaceScreenOn();
        } else {
            releaseDisplay();
        }
    }

    @Override
    public void setDisplayContainer(ViewGroup view) {
    }

    @Override
    public void releaseDisplay() {
        LogUtils.d(TAG, "releaseDisplay()");
        if (mLibVLC != null) {
            mLibVLC.detachSurface();
        }
    }

    @Override
    public void registerStreamListListener(StreamListListener listener) {
    }

    @Override
    public void start() {
        LogUtils.d(TAG, "start() ");
        // The wake lock and keep-screen-on are taken before play is issued.
        stayAwake(true);
        mLibVLC.play();
    }

    @Override
    public void stop() {
        LogUtils.d(TAG,  LogUtils.printCallStack());
    	LogUtils.e(TAG,  "stop()");
        stayAwake(false);
        if(mLibVLC != null)
        {
        	mLibVLC.stop();
        }
        else
        {
        	LogUtils.e(TAG,  "stop() mLibVLC is null");
        }
    }

    @Override
    public void resume() {
    	LogUtils.e(TAG,  "resume()");
        stayAwake(true);
        if ( mLibVLC != null) {
            // Acts only after a cache event at 100 percent has set mIsStartingPlay. Before that,
            // resume and pause only change the wake state. Afterwards they report 912 or 911
            // respectively to the state listener.
            if (mIsStartingPlay) {
                mLibVLC.play();

                if (mStateListener != null) {
                    mStateListener.onStateChange(mDataSource, 912, null );
                }
            }
        }
    }

    @Override
    public void pause() {
    	LogUtils.e(TAG,  "pause()");
        stayAwake(false);
        if ( mLibVLC != null) {
            if (mIsStartingPlay) {
                mLibVLC.pause();
                if (mStateListener != null) {
                    mStateListener.onStateChange(mDataSource, 911, null );
                }
            }
        }

    }

    /**
     * Set by the first event 259 that carries cache 100. Nothing in this class clears it.
     */
    boolean mIsStartingPlay = false;

    @Override
    public void setSurface(Surface surface) {
        LogUtils.d(TAG, "setSurface()");
        if (surface != null && mLibVLC != null ) {
            // Clearing the holder stops keep-screen-on and setSurfaceBlack from acting on the
            // previous holder.
            mSurfaceHolder = null;
            mSurface = surface;
            mLibVLC.setSurface(mSurface);
            updateSurfaceScreenOn();
        } else {
            releaseDisplay();
        }
    }

    @Override
    public void release() {
    	LogUtils.e(TAG,  "release()");
        // Order: drop the wake state, tell LibVLC the player view is gone, detach the surface,
        // then null the listeners and unregister the handler, so later events reach no listener.
        stayAwake(false);
        mLibVLC.eventVideoPlayerActivityCreated(false);
        updateSurfaceScreenOn();
        LogUtils.e(TAG,  "release() 2");
        releaseDisplay();
        mSurfaceListener = null;
        mStateListener = null;
        mErrorListener = null;
        if (mEventHandler != null) {
            // Otherwise pending surface-size messages would still reach the surface listener after
            // release.
            mEventHandler.removeMessages(MSG_SET_SURFACE_SIZE);
        }

        EventHandler.getInstance().removeHandler(mEventHandler);
        if (mLibVLC != null) {
        }
        LogUtils.e(TAG,  "release() over");
    }

    @Override
    public void reset() {
        stayAwake(false);
        LibVLC.restart(mContext);
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public int enumControls() {
        return mFundationControllers;
    }

    @Override
    public void switchToResolution(TVDefinition define) {

    }

    @Override
    public TrackControl getControl(int trackType) {

        TrackControl trackcontrol = null;
        // 4 selects audio and 16 selects subtitles. Any other type, or either one before init,
        // yields null.
        switch (trackType) {
            case 4:
                trackcontrol = mAudioTrackController;
                break;
            case 16:
                trackcontrol = mSubtitleController;
                break;
            default:
                break;
        }
        return trackcontrol;
    }


    @Override
    public void seekto(int position) {
        if( mLibVLC != null){
            long seek = position;
            // Position is in seconds and is clamped to three seconds before the end. For a 120000
            // ms media, 200 becomes (120000-3000)/1000 = 117, and LibVLC gets 117000 ms. The
            // integer division drops any fraction.
            if( seek >= (mLibVLC.getLength()-3000) / 1000 )
            {
            	seek = (mLibVLC.getLength()-3000)/1000;
            }
            mLibVLC.setTime(seek * 1000);
        }
    }

    // Returns true when the video is too large for this device's software decoding
    static boolean SwitchPlayerWithDeviceAbility(int w, int h)
    {
    	// Each ability band allows a maximum pixel area, and anything larger returns true. For
    	// example, ability 0.5 allows 1280*738 = 944640, so 1920x1080 (2073600) returns true and
    	// 1280x720 (921600) returns false. An ability of 0 or less, or above 1.0, matches no band
    	// and returns false.
    	boolean switchToSysPlayer = false;
    	int wxh = w*h;
 	    if(mDeviceAbility > 0 && mDeviceAbility <= 0.20)
 	    {
 	    	if(wxh > 320*540)
     		{
 	    		switchToSysPlayer = true;
     		}
     		else
     		{
     			switchToSysPlayer = false;
     		}
 	    }
 	    else if(mDeviceAbility > 0.20 && mDeviceAbility <= 0.40)
 	    {
 	    	if(wxh > 640*480)
    		{
    			switchToSysPlayer = true;
    		}
    		else
    		{
    			switchToSysPlayer = false;
    		}
 	    }
 	    else if(mDeviceAbility > 0.40 && mDeviceAbility <= 0.46)
 	    {
 	    	if(wxh > 960*480)
    		{
    			switchToSysPlayer = true;
    		}
    		else
    		{
    			switchToSysPlayer = false;
    		}
 	    }
 	    else if(mDeviceAbility > 0.46 && mDeviceAbility <= 0.70)
 	    {
 	    	if(wxh > 1280*738)
    		{
    			switchToSysPlayer = true;
    		}
    		else
    		{
    			switchToSysPlayer = false;
    		}
 	    }
 	    else if(mDeviceAbility > 0.70 && mDeviceAbility <= 0.80)
 	    {
 	    	if(wxh > 1920*738)
    		{
    			switchToSysPlayer = true;
    		}
    		else
    		{
    			switchToSysPlayer = false;
    		}
 	    }
 	    else if(mDeviceAbility > 0.80  && mDeviceAbility <= 1.00)
 	    {
 	    	if(wxh > 1920*1080)
 	    	{
 	    		switchToSysPlayer = true;
 	    	}
			else
			{
				switchToSysPlayer = false;
			}
 	    }
    	
		 LogUtils.d("TAG","SwitchPlayerWithDeviceAbility: w x h = " + w + "x" + h +", mDeviceAbility: " + mDeviceAbility +", switchToSysPlayer: " + switchToSysPlayer );
    	return switchToSysPlayer;
    }
    @Override
    public void setHttpHeader(HashMap<String, String> headers) {
        // Only User-Agent and Referer are read. A missing or empty value leaves the current LibVLC
        // setting as it is.
        if (headers != null) {

            String ua = headers.get("User-Agent");
            if (ua != null && ua.length() > 0) {
                mLibVLC.setUserAgent(ua);
                android.util.Log.d(TAG,"set player ua: "+ ua);
            }

            String refe = headers.get("Referer");
            if (refe != null && refe.length() > 0) {
                mLibVLC.setReferrer(refe);
                android.util.Log.d(TAG,"set player ref: "+ refe);
            }

        }

    }

    /**
     * Runs on the looper chosen in the constructor and holds its owner through WeakHandler. When
     * getOwner returns null the message is dropped.
     */
    class VlcEventHandler extends WeakHandler<LitchiMediaPlayer> {

        private final String TAG = LogUtils.makeLogTag(getClass());
        public VlcEventHandler(LitchiMediaPlayer owner, Looper looper) {
            super(looper, owner);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void handleMessage(Message msg) {

            final LitchiMediaPlayer opponent = getOwner();
            if (opponent == null ) {
                return;
            }
            // Logging reads the bundle, and any exception from it is ignored so the dispatch below
            // still runs.
            try{
            	Log.d(TAG, String.format(
                        "msg.what = %d;event = %s",
                        msg.what, Integer.toHexString(msg.getData().getInt("event"))));
            }catch(Exception err){}
            switch (msg.what) {
                case MSG_SET_SURFACE_SIZE:
                    	
                    LogUtils.e(TAG, "mHardwareAccType =  " + mHardwareAccType);
                    
                    LogUtils.d(TAG, "msg.what = %d;MSG_SET_SURFACE_SIZE", msg.what);
                    LogUtils.d(TAG, msg.getData(), "msg.getData() = ");
                    if (opponent.mSurfaceListener != null ) {
                        opponent.mSurfaceListener.surfaceSizeChanged(
                        		msg.getData().getInt("width"), msg.getData().getInt("height"),
                        		msg.getData().getInt("visible_width"), msg.getData().getInt("visible_height"),
                        		msg.getData().getInt("sar_num"), msg.getData().getInt("sar_den"));
                    }


                    // Only software decoding (type 0) is checked against device ability. The check
                    // uses the static size that setSurfaceSize updated before posting, and a frame
                    // that is too large is reported as error 879.
                    if(mHardwareAccType == 0)
                    {
                        if(SwitchPlayerWithDeviceAbility(mVideoWidth, mVideoHeight))
                        {
                            Log.d(TAG, "switching to system player--" + mDeviceAbility);
                            if (opponent.mErrorListener != null) {
                                opponent.mErrorListener.onError(opponent.mDataSource, 879, null);
                            }
                        }
                        else
                        {
                            Log.d(TAG, "switching to vlc software player--" + mDeviceAbility);
                        }
                    }
                    else
                    {
                        Log.d(TAG, "using vlc hardware player--" + mDeviceAbility + "--" + mHardwareAccType);
                    }

                    break;
                default:

                    if (268 != msg.getData().getInt("event")) {

                    }
                    switch (msg.getData().getInt("event")) {
                        case 274:
                            LogUtils.d(TAG, "MediaPlayerVout");
                            if ( opponent.mStateListener != null ) {
                                opponent.mStateListener.onStateChange(opponent.mDataSource, 601, null);
                            }

                            break;
                        case 260:
                            LogUtils.d(TAG, "MediaPlayerPlaying");
                            break;
                        case 261:
                            LogUtils.d(TAG, "MediaPlayerPaused");
                            break;
                        case 262:
                            LogUtils.d(TAG, "MediaPlayerStopped");
                        {
                            if (opponent.mStateListener != null) {
                                opponent.mStateListener.onStateChange(opponent.mDataSource, 604, null);
                            }
                        }
                            break;
                        case 265:
                            LogUtils.d(TAG, "MediaPlayerEndReached");
                            if ( opponent.mStateListener != null) {
                                int duration = opponent.getMediaInfos().duration;
                                opponent.mStateListener.onStateChange(opponent.mDataSource, 602, duration);
                            }
                            break;
                        case 3:
                        	LogUtils.d(TAG, "MediaParsedChanged");
                            break;
                        case 266:
                            LogUtils.e(TAG, "MediaPlayerEncounteredError");
                            if (opponent.mErrorListener != null) {
                                opponent.mErrorListener.onError(opponent.mDataSource, 100, 266);
                            }
                            break;

                        case 259:
                            // The bundle holds floats, so the bitrate is truncated to whole kbps
                            // before formatNetSpeed. Cache 0 reports 701, cache 100 reports 702
                            // and enables pause and resume, and any value in between reports 703.
                            int kbps = (int)msg.getData().getFloat("input_bitrate");
                            int percent = (int)msg.getData().getFloat("cache");
                            if (opponent.mStateListener != null) {
                                int id = 703;
                                if ( percent == 0) {
                                    id = 701;
                                }
                                if (percent == 100) {
                                    id = 702;
                                    if (!mIsStartingPlay) {
                                        mIsStartingPlay = true;
                                    }
                                }
                                opponent.mStateListener.onStateChange(opponent.mDataSource, id, formatNetSpeed(kbps));
                            }
                            break;
                            
                        case 153:
                        	if ( mStateListener != null ) {
                                mStateListener.onStateChange(opponent.mDataSource, 611, null );
                            }
                        	break;
                        case 268:
                        	// A start offset above 1 second is applied on the first 268 event
                        	// after setDataSource. It is then zeroed, so later 268 events do not
                        	// seek again.
                        	if(mFirstStartSeekTime > 1)
        		            {
        		            	int pos = (int)mFirstStartSeekTime;
        		            	opponent.seekto(pos);
        		            	mFirstStartSeekTime = 0;
        		            }
                            break;
                        case 12288:
                            LogUtils.e(TAG, "HardwareAccelerationError");
                        	opponent.reStartPlayback();
                            break;
                        case 12289:
                            LogUtils.e(TAG, "HardwareAccelerationDelay");
                            break;
                            
                        case 16384:
                            LogUtils.e(TAG, "SetDecoderVideoSize");
                            LogUtils.e(TAG, "mHardwareAccType =  " + mHardwareAccType);
                            
                            // With hardware decoding active and no forced switch, handling stops
                            // here.
                            if(mHardwareAccType != 0 && false == bForcedSwitchHW)
                            {
                            	Log.d(TAG, "switching to vlc hardware player--" + mDeviceAbility + "--" + mHardwareAccType);
                            	return ;
                            }
                            
                            // Reports 879 when the decoder size exceeds the device ability or a
                            // switch was forced. The force flag is cleared so it does not carry
                            // over to a later event.
                            if(!SwitchPlayerWithDeviceAbility(mDecoderVideoWidth, mDecoderVideoHeight) && false == bForcedSwitchHW)
                            {
                            	Log.d(TAG, "switching to vlc software player--" + mDeviceAbility);
                            }
                            else
                            {
                            	if(bForcedSwitchHW)
                            	{
                            		bForcedSwitchHW = false;
                            	}
                                Log.d(TAG, "switching to system player--" + mDeviceAbility );
                                if (opponent.mErrorListener != null) {
                                    opponent.mErrorListener.onError(opponent.mDataSource, 879, null);
                                }
                            }
                            break;
                            
                        default:
                            LogUtils.e(TAG, "Event not handled");
                            break;
                    }
                    break;
            }
        }
    }

	/**
	 * Paints the holder's surface black by locking a canvas, filling it and posting it. Does
	 * nothing without a holder, and any exception is only printed.
	 */
	public void setSurfaceBlack() {
		if( mSurfaceHolder != null )
		{
			try {
				Canvas cas = mSurfaceHolder.getSurface().lockCanvas(null);
				if( cas != null )
				{
					LogUtils.i(TAG, "setSurfaceBlack():" + cas);
					cas.drawColor(Color.BLACK);  
					mSurfaceHolder.getSurface().unlockCanvasAndPost(cas);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    
	@Override
	public void setSurfaceSize(int width, int height, int visible_width,
			int visible_height, int sar_num, int sar_den) {
	    LogUtils.d(TAG, "width = %d, height = %d, visible_width = %d, visible_height = %d, sar_num = %d, sar_den = %d", 
	                   width, height, visible_width, visible_height, sar_num, sar_den);
	    LogUtils.i(TAG,  "setSurfaceSize video resolution =  " + width + "x" + height);
        LogUtils.i(TAG,  "setSurfaceSize org video resolution =  " + mVideoWidth + "x" + mVideoHeight);
        // Only a changed size updates the static fields and posts MSG_SET_SURFACE_SIZE. The fields
        // are written before posting, so the handler's ability check sees the new size.
        if(mVideoHeight != height || mVideoWidth != width)
        {
            LogUtils.i(TAG,  "setSurfaceSize----only");
        	mVideoHeight = height;
        	mVideoWidth = width;
            if ( mEventHandler != null ) {
                final Message msg = mEventHandler.obtainMessage(MSG_SET_SURFACE_SIZE);
                msg.getData().putInt("width", width);
                msg.getData().putInt("height", height);
                msg.getData().putInt("visible_width", visible_width);
                msg.getData().putInt("visible_height", visible_height);
                msg.getData().putInt("sar_num", sar_num);
                msg.getData().putInt("sar_den", sar_den);
                mEventHandler.sendMessage(msg);
            }
        }
	}

    @Override
    public void releaseSubtitleDisplay() {
        if ( mLibVLC != null) {
            mLibVLC.detachSubtitlesSurface();
        }
    }

    @Override
    public void setSubtitleDisplay(SurfaceHolder sh) {
        // Needs both LibVLC and a holder, otherwise the call is ignored.
        if ( mLibVLC != null && sh != null) {
            mLibVLC.attachSubtitlesSurface(sh.getSurface());
        }
    }

    @Override
    public byte[] getThumbnail(String url, int thumb_width, int thumb_height) {
        return mLibVLC == null ?
                null : mLibVLC.getThumbnail(url, thumb_width, thumb_height);
    }

    /**
     * Replaces any wake lock with a new one of the given mode plus ON_AFTER_RELEASE. If the old
     * lock was held, the new one is acquired, so a mode change during playback keeps the device
     * awake. The lock is not reference counted, so one release frees it however often it was
     * acquired.
     */
    @SuppressLint("Wakelock")
    public void setWakeMode(Context context, int mode) {
        boolean washeld = false;
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                washeld = true;
                mWakeLock.release();
            }
            mWakeLock = null;
        }

        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(mode | PowerManager.ON_AFTER_RELEASE, MediaPlayer.class.getName());
        mWakeLock.setReferenceCounted(false);
        if (washeld) {
            mWakeLock.acquire();
        }
    }


}
