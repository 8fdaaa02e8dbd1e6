/*
 * Adapts the YY live SDK to the player-core interface used by the TV player. init stores the
 * context and creates a Handler. setDataSource then parses the app and room ids, registers this
 * object for SDK callbacks and starts the SDK. SDK stream and mic-queue events become a
 * surface-size event with all-zero arguments for the registered surface listener. start() reports
 * state 611 to the state listener, and release() unregisters and shuts the SDK down. Most other
 * playback calls do nothing, and the queries return fixed values.
 */
package com.baidu.tv.player.library.yy.impl;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore;
import com.baidu.cloudtv.tvmediaplayer.MediaInfos;
import com.baidu.cloudtv.tvmediaplayer.StreamListListener;
import com.baidu.cloudtv.tvmediaplayer.SurfaceSizeListener;
import com.baidu.cloudtv.tvmediaplayer.tracks.TrackControl;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.sdk.YysdkForBaidu;

import java.util.HashMap;

public class YYPlayer implements ITVPlayerCore ,YysdkForBaidu.YysdkCallBack
{
    private String mChannelid;
    private Context mCtx;
    private ITVPlayerCore.MediaErrorListener mErrListener;
    private ITVPlayerCore.MediaStateChangeListener mStateListener;
    SurfaceSizeListener mSurfaceListener;
    /**
     * Created once and returned by getMediaInfos() on every call; nothing in this class fills it.
     */
    private MediaInfos mMediaInfo = new MediaInfos();
    /**
     * Created in init() on the calling thread's looper and handed to the SDK in setDataSource.
     */
    private Handler handler;

    @Override
    public void enableHWaccelerate(boolean enable) {

    }

    @Override
    public void enableSkipTitleTail(boolean enable) {

    }

    @Override
    public int enumControls() {
        return 0;
    }

    @Override
    public TrackControl getControl(int controlMask) {
        return null;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public MediaInfos getMediaInfos() {
        return mMediaInfo;
    }

    @Override
    public byte[] getThumbnail(String url, int width, int height) {
        return null;
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void init(Context ctx) {
        mCtx = ctx;
        handler = new Handler();
    }

    @Override
    public boolean isPlaying() {
        // Reports playing whatever state the SDK is in.
        return true;
    }

    @Override
    public void onMicQueueEvent() {
        // A mic-queue event is handled like a stream change, with appid 0.
        long appid = 0;
        onVideoSstreamChanged(appid);
    }

    public void onVideoSstreamChanged(long appid) {
        int channel = 0;
        int topSid = 0;
        int subSid = 0;
        int videoW = 0;
        int videoH = 0;
        // Sizes, ids and fps are all 0; if no surface listener is registered, the event is
        // dropped.
        if(mSurfaceListener != null)
            mSurfaceListener.surfaceSizeChanged(videoW,videoH,channel,topSid,subSid,0);
    }
    @Override
    public void onVideoStreamChanged(long appid) {
        Log.i("yy","onVideoStreamChanged :"+appid);
        // The received appid is only logged; 0 is forwarded.
        onVideoSstreamChanged(0);
    }

    @Override
    public void pause() {

    }

    @Override
    public void registerErrorListener(MediaErrorListener errListener) {
        this.mErrListener = errListener;
    }

    @Override
    public void registerStateChangeListener(MediaStateChangeListener stateListener) {
        this.mStateListener = stateListener;
    }

    @Override
    public void registerStreamListListener(StreamListListener listListener) {

    }

    @Override
    public void registerSurfaceListener(SurfaceSizeListener listener) {
        this.mSurfaceListener = listener;
    }

    @Override
    public void release() {
        // Undoes the observer registration made in setDataSource, then shuts the SDK down.
        NotificationCenter.INSTANCE.removeObserver(this);
        YysdkForBaidu.uninit();
    }

    @Override
    public void releaseDisplay() {

    }

    @Override
    public void releaseSubtitleDisplay() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void seekto(int position) {

    }

    @Override
    public void setCorePolicy(int corePolicy) {

    }

    /**
     * Expects "<appId>_<roomId>": "123_456" gives appId 123 and roomId 456, and with no underscore
     * roomId stays 0. A non-numeric part, or an SDK whose native libraries are missing, is
     * reported to the error listener.
     */
    @Override
    public void setDataSource(String videoUrl, long offset) {
        Log.i("yy","pplay :"+videoUrl);
        // Kept so that start() reports its state under the same source string.
        mChannelid = videoUrl;
        try {
            long appId = 90007;
            long roomId = 0;
            // source has the form "<appId>_<roomId>"
            String id[] = videoUrl.split("_");
            if(id != null) {
                appId = Long.valueOf(id[0]);
                if (id.length >= 2) {
                    roomId = Long.valueOf(id[1]);
                }
            }
            // Registered before the SDK starts, so no event of the join is missed.
            NotificationCenter.INSTANCE.addCallbacks(YysdkForBaidu.YysdkCallBack.class);
            NotificationCenter.INSTANCE.addObserver(this);
            // Needs init() to have run first, since it uses the context and the handler created
            // there.
            YysdkForBaidu.init(mCtx.getApplicationContext(),handler,null,appId,roomId);
        }catch (Exception | UnsatisfiedLinkError e) {
            // When no error listener is registered, the failure is dropped without any report.
            if (mErrListener != null)
                mErrListener.onError(videoUrl, MediaErrorListener.ERROR_UNKNOWN, e);
            return;
        }

    }

    @Override
    public void setDisplay(SurfaceHolder holder) {

    }

    @Override
    public void setDisplayContainer(ViewGroup view) {

    }

    @Override
    public void setHttpHeader(HashMap<String, String> headers) {

    }

    @Override
    public void setSubtitleDisplay(SurfaceHolder holder) {

    }

    @Override
    public void setSurface(Surface surface) {

    }

    @Override
    public void start() {
        if(mStateListener != null) {
            // Reports state 611 with an empty string as payload; nothing is started here.
            mStateListener.onStateChange(mChannelid,611,"");
        }
    }

    @Override
    public void stop() {

    }

    @Override
    public void switchToResolution(TVDefinition definition) {

    }

    @Override
    public void wakeup() {

    }

}
