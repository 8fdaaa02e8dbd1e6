/*
 * Adapts ITVPlayerCore onto a bound MediaService. init starts binding the service. Until the
 * binding completes, listeners, surface, display holder, source and seek time are only held in
 * fields. onServiceConnected then hands them all to the service, starting playback last if a
 * source was set. Once bound, each setter both stores its value and forwards it at once, so values
 * reach the service whether they are set before or after binding. Many interface methods do
 * nothing here, and release needs init to have run first because mCtx and mConnection are only set
 * there.
 */
package com.baidu.tv.player.library.vlc.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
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

import java.util.HashMap;

class SysMediaPlayer implements ITVPlayerCore, org.videolan.libvlc.a_2 {

    /**
     * The service
     */
    MediaService mService;
    /**
     * Created in init; release unbinds with this same instance.
     */
    private ServiceConnection mConnection;
    /**
     * Whether is bound
     */
    boolean mBound;
    /**
     * Listeners, surface, holder, uri and seek time are kept so onServiceConnected can replay them
     * when they were set before binding.
     */
    SurfaceSizeListener mSl;
    MediaStateChangeListener mCl;
    MediaErrorListener mEl;
    Surface mSf;
    SurfaceHolder mSh;
    /**
     * Null until setDataSource; a non-null value makes onServiceConnected start playback.
     */
    String mUri;
    long mSeekTime;
    /**
     * Replaced, not mutated, by setHttpHeader, and passed with every play call.
     */
    HashMap<String, String> mHeaders = new HashMap<String, String>();
    private static final String TAG = "SysMediaPlayer";
    /**
     * Returned unchanged by enumControls.
     */
    private int mFundationControllers = 1024;
    /**
     * One instance, refilled and returned by getMediaInfos.
     */
    private MediaInfos mMi = new MediaInfos();
    private Context mCtx;

    SysMediaPlayer() {
        mUri = null;
        mSeekTime = 0;
    }

    @Override
    public void init(final Context ctx) {

        Log.d(TAG, "init sysmediaplayer");
        mConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName className,
                    IBinder service) {
                // Bound to MediaService: cast the IBinder and get the
                // service instance, then hand over the pending state
                Log.d(TAG, "some connect:?? " + className.getShortClassName());
                // Connections whose short class name does not end in MediaService are ignored,
                // leaving mService and mBound unchanged.
                if (!className.getShortClassName().endsWith("MediaService")) {
                    return;
                }
                // The cast assumes the binder is the service's LocalBinder; any other binder type
                // throws ClassCastException here.
                MediaService.LocalBinder binder = (MediaService.LocalBinder) service;
                Log.d(TAG, "connected: "+String.valueOf(mSl)+","+String.valueOf(mCl)+","+String.valueOf(mEl)+","+String.valueOf(mSf)+","+String.valueOf(mSh)+","+mUri);
                mService = binder.getService1();
                // mBound is set even if getService1 returned null; the checks below then skip
                // every hand-over.
                mBound = true;
                if (null != mService)
                    mService.registerSurfaceListener(mSl);
                if (null != mService)
                    mService.registerStateChangeListener(mCl);
                if (null != mService)
                    mService.registerErrorListener(mEl);
                // Surface and display are passed on before play, so play is the last step
                // replayed.
                if (null != mSf)
                    if (null != mService)
                        mService.setSurface(mSf);
                if (null != mSh)
                    if (null != mService)
                        mService.setDisplay(mSh);
                if (null != mUri)
                    if (null != mService)
                        mService.play(mUri, mSeekTime, mHeaders);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the flag is cleared; mService keeps its reference, so later calls still
                // reach it.
                mBound = false;
            }
        };
        
        Intent intent = new Intent(ctx, MediaService.class);
        mCtx = ctx;
        // BIND_AUTO_CREATE creates the service if it is not running. onServiceConnected runs later
        // on the main thread, so calls made in the meantime are only stored.
        mCtx.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        return;
    }

    @Override
    public void release() {
        if (null != mService)
            mService.release();
        // Uses the context and connection saved by init, so init must come first.
        mCtx.unbindService(mConnection);
    }

    @Override
    public int getVersion() {
        return 0;
    }

    /**
     * The source is stored so a later bind can replay it; if already bound, playback starts at
     * once. The engine hands over the URL form-encoded (as the VLC core takes it), so it is
     * decoded here.
     */
    @Override
    public void setDataSource(String source, long seektime) {
        Log.d("SysMediaPlayer", " setdatasource:" + source);
        // Example: "a+b%2Fc" becomes "a%20b%2Fc" and then "a b/c", so a literal plus in the input
        // ends up as a space.
        mUri = Uri.decode(source.replace("+", "%20"));
        mSeekTime = seektime;
        // If already bound, play starts here with the headers set so far; headers set afterwards
        // apply only to the next play.
        if (null != mService)
            mService.play(mUri, mSeekTime, mHeaders);
    }

    /**
     * Kept for the next play; entries without a value are left out.
     */
    @Override
    public void setHttpHeader(HashMap<String, String> httpHeader) {
        // A fresh map on each call, so the caller's map is not kept. A null argument leaves no
        // headers, and null keys are skipped as well.
        mHeaders = new HashMap<String, String>();
        if (httpHeader != null)
            for (java.util.Map.Entry<String, String> e : httpHeader.entrySet())
                if (e.getKey() != null && e.getValue() != null)
                    mHeaders.put(e.getKey(), e.getValue());
    }

    @Override
    public void wakeup() {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        if (null != mService)
            mService.stop();
    }

    @Override
    public void reset() {
    }

    @Override
    public void pause() {
        if (null != mService)
            mService.pause();
    }

    @Override
    public void resume() {
        if (null != mService)
            mService.resume();
    }

    @Override
    public void seekto(int seconds) {
        // The service takes seconds and converts them itself.
        if (null != mService)
            mService.seekto(seconds);
    }

    @Override
    public boolean isPlaying() {
        // Reports false until the service is bound.
        return null == mService ? false : mService.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        // Reports 0 until the service is bound.
        return null == mService ? 0 : mService.getCurrentPosition();
    }

    @Override
    public void setDisplayContainer(ViewGroup container) {

    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        Log.d(TAG, "setSurfaceSH:" + holder);
        // Stored so onServiceConnected can pass it on if binding has not finished yet.
        mSh = holder;
        if (null != mService)
            mService.setDisplay(holder);
        return;
    }

    @Override
    public void releaseDisplay() {

    }

    @Override
    public void setSurface(Surface sf) {
        Log.d(TAG, "setSurface:" + sf);
        // Kept for replay on connect, like the display holder.
        mSf = sf;
        if (null != mService)
            mService.setSurface(sf);
        return;
    }

    @Override
    public void setSurfaceSize(int width, int height, int visibleWidth,
            int visibleHeight, int sarNum, int sarDen) {
        // The sizes are only logged; nothing reaches the service.
        Log.d("tvv", "ssetSurfaceSize ;:" + width);
        return;
    }

    @Override
    public void setSubtitleDisplay(SurfaceHolder holder) {

    }

    @Override
    public void releaseSubtitleDisplay() {

    }

    /**
     * Returns the same MediaInfos instance, overwritten on each call once bound (all zero before).
     * If a service call throws, fields already set keep their new values.
     */
    @Override
    public MediaInfos getMediaInfos() {
        // width, height, duration, isSeekable
        if (null != mService) {
            try {
                mMi.width = mService.getVideoWidth();
                mMi.height = mService.getVideoHeight();
                // Scaled down by 1000 before storing, so 90000 from the service gives 90.
                mMi.duration = mService.getDuration() / 1000;
                // Always reported as seekable once bound.
                mMi.isSeekable = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mMi;
    }

    @Override
    public byte[] getThumbnail(String source, int width, int height) {
        return null;
    }

    @Override
    public int enumControls() {
        // Always 1024, while getControl returns null for every id.
        return mFundationControllers;
    }

    @Override
    public TrackControl getControl(int id) {
        return null;
    }

    @Override
    public void setCorePolicy(int policy) {

    }

    @Override
    public void switchToResolution(TVDefinition res) {

    }

    @Override
    public void registerSurfaceListener(SurfaceSizeListener listener) {
        // Stored for replay on connect and registered at once if already bound; the other two
        // register methods work the same way.
        this.mSl = listener;
        if (null != mService)
            mService.registerSurfaceListener(mSl);
        return;
    }

    @Override
    public void registerStateChangeListener(MediaStateChangeListener listener) {
        this.mCl = listener;
        if (null != mService)
            mService.registerStateChangeListener(mCl);
        return;
    }

    @Override
    public void registerErrorListener(MediaErrorListener errListener) {
        this.mEl = errListener;
        if (null != mService)
            mService.registerErrorListener(mEl);
        return;
    }

    @Override
    public void registerStreamListListener(StreamListListener listener) {

    }

    @Override
    public void enableSkipTitleTail(boolean enable) {

    }

    @Override
    public void enableHWaccelerate(boolean bEnable) {

    }

}
