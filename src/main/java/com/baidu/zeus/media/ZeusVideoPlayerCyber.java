/*
 * Adapts a single shared BVideoView to ZeusVideoPlayerInterface, so several adapter instances can
 * exist while only one owns the view at a time. play and resume go through the static
 * BVideoViewProxy, which tears the view down for the previous owner and rebuilds it for the
 * caller. The view reports prepare, completion, error and info events back to this object, while a
 * 100 ms polling chain of handler messages detects play and pause transitions. Both paths update
 * mPlayerState and forward events to the VideoPlayerListener.
 */
package com.baidu.zeus.media;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.baidu.cyberplayer.core.BVideoView;

import java.io.File;

/**
 * 基于 BVideoView 的播放器适配器
 */
public class ZeusVideoPlayerCyber extends Handler implements BVideoView.OnCompletionWithParamListener,
        BVideoView.OnErrorListener,
        BVideoView.OnInfoListener,
        BVideoView.OnPreparedListener,
        BVideoView.OnSeekCompleteListener,
        ZeusVideoPlayerInterface{
    static String TAG = "ZeusVideoPlayerCyber";

    /**
     * The only message type; one pending copy drives the polling chain that compares the view's
     * playing flag with mPlayerState.
     */
    private static final int MSG_CHECK_PLAYER = 0;

//   下面7个常量表示播放器内部状态
    private static final int PLAYER_INIT = 0;
    private static final int PLAYER_PREPARING = 1;
    private static final int PLAYER_PREPARED = 2;
    private static final int PLAYER_PLAYING = 3;
    private static final int PLAYER_PAUSED = 4;
    private static final int PLAYER_COMPLETED = 5;
    private static final int PLAYER_ERROR = 6;

    protected String mUrl;
    protected String mUserAgent;
    protected String mCookie;
    /**
     * When set, start() adds an x-hide-urls-from-log header to the request.
     */
    protected boolean mHideUrlLog;

    /**
     * Parent into which the proxy adds the shared view at full size, and from which it removes the
     * view when another player takes over.
     */
    protected FrameLayout mHolder;
    protected Context mContext;

    private VideoPlayerListener mListener;

    protected int mPlayerState; // 播放资源的播放状态：@ref PLAYER_xxx

    /**
     * Last position read from the view while playing, in the view's own units rather than
     * milliseconds, because resume passes it straight back to the view's seekTo.
     */
    protected int mSaveSeekPosition;
    /**
     * Set when a seek reaches the duration, so the next completion counts as an end rather than a
     * pause.
     */
    private boolean mSeekToEnd = false;

    /**
     * @param context 用于创建播放视图和显示提示信息
     */
    public ZeusVideoPlayerCyber(Context context) {
        mContext = context;
        mPlayerState = PLAYER_INIT;
    }

    @Override
    public void setVideoViewHolder(FrameLayout videoViewHolder) {
        mHolder = videoViewHolder;
    }

    @Override
    public boolean needShowDefaultController() {
        return true;
    }

    @Override
    public void setListener(VideoPlayerListener listener) {
        mListener = listener;
    }

    @Override
    public void play(String url, String userAgent, String cookie, boolean hideUrlLog) {
        Log.d("zeusvideo", "[ZeusVideoPlayerCyber]===>play:" + url);
        // A null or empty URL is ignored: nothing is stored, no state changes and no polling
        // starts.
        if (url == null || url.isEmpty()) return;
        mUrl = url;
        mUserAgent = userAgent;
        mCookie = cookie;
        mHideUrlLog = hideUrlLog;
        // start reads mUrl, mUserAgent, mCookie and mHideUrlLog from this object, so they must be
        // stored before this call.
        BVideoViewProxy.start(this);
        // Polling is what later moves the state from PREPARED to PLAYING and fires onPlayed.
        sendCheckMessage();
        mPlayerState = PLAYER_PREPARING;
    }

    @Override
    public void end() {
        Log.d("zeusvideo", "[ZeusVideoPlayerCyber]===>end");
        BVideoViewProxy.stopPlayback(this);
    }

    @Override
    public void pause() {
        Log.d("zeusvideo", "[ZeusVideoPlayerCyber]===>pause");
        // No state changes here; the next poll sees the view stopped while the state is PLAYING,
        // then switches to PAUSED and reports onPaused.
        BVideoViewProxy.pause(this);
    }

    @Override
    public void resume() {
        // If this player no longer owns the view, or its state is INIT, COMPLETED or ERROR, the
        // proxy restarts playback at the saved position instead of resuming.
        BVideoViewProxy.resume(this);
        // Restarts the polling chain, which stops after a pause is detected.
        sendCheckMessage();
    }

    @Override
    public void seekTo(int msecs) {
        if (msecs >= 0) {
            // The view's seek takes seconds; for example, 90500 ms becomes 90.5.
            double timeStamp = (double) msecs / (double) 1000;
            Log.d("zeusvideo", "[ZeusVideoPlayerCyber]===>seekTo:" + timeStamp);
            BVideoViewProxy.seekTo(this, timeStamp);
            // Example: a 120-second video gives getDuration() 120000, so seekTo(120000) sets the
            // flag. When this player does not own the view, getDuration() is 0, so every
            // non-negative seek sets it.
            if(msecs >= getDuration()){
                mSeekToEnd = true;
            }
        }
    }


    @Override
    public boolean isPlaying() {
        return BVideoViewProxy.isPlaying(this);
    }

    @Override
    public int getDuration() {
        // The view's duration is treated as seconds and scaled to milliseconds, so the result is
        // always a multiple of 1000 and is 0 for a non-owner.
        return BVideoViewProxy.getDuration(this) * 1000;
    }

    @Override
    public int getCurrentPosition() {
        return BVideoViewProxy.getCurrentPosition(this) * 1000;
    }

    @Override
    public int getVideoWidth() {
        return BVideoViewProxy.getVideoWidth(this);
    }

    @Override
    public int getVideoHeight() {
        return BVideoViewProxy.getVideoHeight(this);
    }

    /*************************************************************
     * BVideoView 接口实现
     *************************************************************/

    @Override
    public void onPrepared() {
        Log.d("zeusvideo", "[ZeusVideoPlayerCyber]===>onPrepared");
        // The state stays PREPARED until a poll sees the view playing.
        mPlayerState = PLAYER_PREPARED;
        // 最多等待约1秒，直到连续两次取得的时长相同且大于0
        int prevDuration = 0;
        // Trace: reads of 0, 0, 95, 95 break on the fourth read after three 100 ms sleeps. An
        // interrupted sleep is swallowed and the loop goes on.
        for (int i = 0; i < 10; i++) {
            int currentDuration = BVideoViewProxy.getDuration(this);
            if (currentDuration > 0 && currentDuration == prevDuration) {
                break;
            }
            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
            prevDuration = currentDuration;
        }
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void OnCompletionWithParam(final int value) {
        Log.d("zeusvideo", "[ZeusVideoPlayerCyber]===>OnCompletionWithParam:" + value + " position:" + BVideoViewProxy.getCurrentPosition(this));
        // Stopping here, together with the COMPLETED state set below, means a later resume() takes
        // the restart path.
        BVideoViewProxy.stopPlayback(this);
        if (mListener != null) {
            // Code 307 or an earlier seek to the end counts as the end of the video. Any other
            // completion is reported as a pause and keeps mSaveSeekPosition, so resume restarts
            // from there.
            if(value == 307 || mSeekToEnd){
                // Resetting the saved position makes a later resume start again from the
                // beginning.
                mSaveSeekPosition = 0;
                mListener.onEnded();
                mSeekToEnd = false;
            }else{
                // The flag is left as it is here, and the state still becomes COMPLETED below.
                mListener.onPaused();
            }
        }
        mPlayerState = PLAYER_COMPLETED;
    }

    @Override
    public boolean onError(final int what, int extra) {
        Log.d("zeusvideo", "[ZeusVideoPlayerCyber]===>onError: what=" + what);
        // The state becomes ERROR, so a later resume rebuilds playback through start.
        BVideoViewProxy.stopPlayback(this);
        mPlayerState = PLAYER_ERROR;
        boolean result = false;
        final StringBuilder errorMsg = new StringBuilder("视频错误!");
        int errorType = ERROR_TYPE_OTHER;
        switch (what) {
            case -1010:
            case -1007:
                errorType = ERROR_TYPE_FORMAT;
                errorMsg.append("无法解析视频格式");
                break;
            case -1004:
            case 305:
                errorType = ERROR_TYPE_IO;
                errorMsg.append("无法获取视频数据，请检查视频源或网络设置");
                break;
            case 100:
                errorType = ERROR_TYPE_DECODE;
                errorMsg.append("解码器无法正常工作");
                break;
            case 304:
                errorType = ERROR_TYPE_DISPLAY;
                errorMsg.append("无法显示图像");
                break;
            default:
                errorType = ERROR_TYPE_OTHER;
                errorMsg.append("无法正常播放,请重试");
                break;
        }

        // The Handler is bound to the calling thread's looper, and the toast is shown on that
        // thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

        // Returns true only when a listener received the mapped error type; with no listener, the
        // error is still toasted.
        if (mListener != null) {
            mListener.onError(errorType);
            result = true;
        }
        return result;
    }

    @Override
    public boolean onInfo(int what, int extra) {
        boolean result = false;
        // extra is passed as an int, which onInfo's Object parameter boxes.
        if (mListener != null) {
            mListener.onInfo(what, extra);
            result = true;
        }
        return result;
    }

    /*************************************************************
     * 内部方法实现
     *************************************************************/

    private void sendCheckMessage() {
        // The hasMessages check keeps at most one pending check, so repeated play or resume calls
        // never start parallel polling chains.
        if (!hasMessages(MSG_CHECK_PLAYER)) {
            sendEmptyMessageDelayed(MSG_CHECK_PLAYER, 100);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CHECK_PLAYER:
                if (BVideoViewProxy.isPlaying(this)) {
                    // onPlayed fires only on a transition from PREPARED or PAUSED. Polls made
                    // while already PLAYING just record the position.
                    if ((mPlayerState == PLAYER_PREPARED) || (mPlayerState == PLAYER_PAUSED)) {
                        mPlayerState = PLAYER_PLAYING;
                        if (mListener != null) {
                            mListener.onPlayed();
                        }
                    }
                    // Saved in the view's units on every 100 ms poll, so a later restart resumes
                    // close to where playback stopped.
                    mSaveSeekPosition = BVideoViewProxy.getCurrentPosition(this);
                    sendCheckMessage();
                } else {
                    // When PLAYING turns into not playing, the chain ends, and only resume or play
                    // restarts it.
                    if (mPlayerState == PLAYER_PLAYING) {
                        mPlayerState = PLAYER_PAUSED;
                        if (mListener != null) {
                            mListener.onPaused();
                        }
                    } else {
                        // In PREPARING, PREPARED, PAUSED, COMPLETED or ERROR states the chain
                        // keeps polling, which lets it detect the start of playback after prepare
                        // or resume.
                        sendCheckMessage();
                    }
                }
                break;
        }
    }

    private static final String LIBS_PATH_RELATIVE_TO_FILES_PATH = "/videoplayer/libs/";
    public static final String LIB_NAME_1 = "libcyberplayer-core.so";
    public static final String LIB_NAME_2_NEW = "libcyberplayer-flyflow.so";
    public static final String LIB_NAME_3 = "libffmpeg.so";
    public static final String LIB_NAME_4 = "libiqiyip2pkernel.so";

    /**
     * Static holder for the one BVideoView and its current owner. Every getter and control returns
     * 0 or false, or does nothing, unless the calling player is the owner.
     */
    static final class BVideoViewProxy {

        private static Context mCurrentContext = null;
        /**
         * Owner whose URL, headers and holder the view currently uses, and which receives its
         * callbacks.
         */
        private static ZeusVideoPlayerCyber mCurrentPlayer = null;
        private static BVideoView mVideoView = null;
        private static boolean usePlayerPlug = false;

        private static final String AK = "YOUR_AK";
        private static final String SK = "YOUR_SK";

        private BVideoViewProxy(){

        }

        static {
            // Runs once when the proxy class first initializes, before any view is created.
            BVideoView.setAKSK(AK, SK);
        }

        public static int getCurrentPosition(ZeusVideoPlayerCyber player) {
            // The ownership check stops a displaced player from reading or driving another
            // player's view.
            if (mCurrentPlayer == player && mVideoView != null) {
                return mVideoView.getCurrentPosition();
            } else {
                return 0;
            }
        }

        public static int getDuration(ZeusVideoPlayerCyber player) {
            if (mCurrentPlayer == player && mVideoView != null) {
                return mVideoView.getDuration();
            } else {
                return 0;
            }
        }

        public static int getVideoWidth(ZeusVideoPlayerCyber player) {
            if (mCurrentPlayer == player && mVideoView != null) {
                return mVideoView.getVideoWidth();
            } else {
                return 0;
            }
        }

        public static int getVideoHeight(ZeusVideoPlayerCyber player) {
            if (mCurrentPlayer == player && mVideoView != null) {
                return mVideoView.getVideoHeight();
            } else {
                return 0;
            }
        }

        public static boolean isPlaying(ZeusVideoPlayerCyber player) {
            if (mCurrentPlayer == player && mVideoView != null) {
                return mVideoView.isPlaying();
            } else {
                return false;
            }
        }

        public static void pause(ZeusVideoPlayerCyber player) {
            if (mCurrentPlayer == player && mVideoView != null) {
                mVideoView.pause();
            }
        }

        public static void resume(ZeusVideoPlayerCyber player) {
            // The view's own resume is used only by the owner in a state that still has a live
            // stream.
            if (mCurrentPlayer == player && mCurrentPlayer.mPlayerState != ZeusVideoPlayerCyber.PLAYER_INIT
                    && mCurrentPlayer.mPlayerState != ZeusVideoPlayerCyber.PLAYER_COMPLETED
                    && mCurrentPlayer.mPlayerState != ZeusVideoPlayerCyber.PLAYER_ERROR) {
                if (mVideoView != null) {
                    mVideoView.resume();
                }
            }else {
                // start makes player the owner, so the following lines act on the caller and on a
                // view that exists.
                start(player);
                mCurrentPlayer.mPlayerState = ZeusVideoPlayerCyber.PLAYER_PREPARING;
                // Seeks to the position saved by polling, or to 0 after onEnded.
                mVideoView.seekTo(mCurrentPlayer.mSaveSeekPosition);
            }
        }

        public static void seekTo(ZeusVideoPlayerCyber player, double msec) {
            if (mCurrentPlayer == player && mVideoView != null) {
                Log.d("zeusvideo","[ZeusVideoPlayerCyber]===>seekTo: " + msec);
                mVideoView.seekTo(msec);
            }
        }

        public static void start(ZeusVideoPlayerCyber player) {
            // A view is created only when ownership changes. The old view is stopped and removed
            // from the previous owner's holder, and a new one is built for the new owner.
            if (mCurrentPlayer != player) {
                if (mCurrentPlayer != null && mVideoView != null) {
                    mVideoView.stopPlayback();
                    if (mCurrentPlayer.mHolder != null) {
                        mCurrentPlayer.mHolder.removeView(mVideoView);
                    }
                }

                // The context must be stored before createVideoView, which builds the view from
                // it.
                mCurrentPlayer = player;
                mCurrentContext = mCurrentPlayer.mContext;
                createVideoView();

                if (mCurrentPlayer.mHolder != null) {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT); // 填满父布局
                    mCurrentPlayer.mHolder.addView(mVideoView, lp);
                }
            }

            // URL and headers are applied on every call, including re-starts by the same owner.
            mVideoView.setVideoPath(mCurrentPlayer.mUrl);
            if (mCurrentPlayer.mUserAgent != null && !mCurrentPlayer.mUserAgent.isEmpty()) {
                mVideoView.setUserAgent(mCurrentPlayer.mUserAgent);
            }
            // Example: cookie "a=1" with hideUrlLog true gives
            // "Cookie:a=1\r\nx-hide-urls-from-log:true\r\n".
            StringBuilder sb = new StringBuilder("");
            if (mCurrentPlayer.mCookie != null && !mCurrentPlayer.mCookie.isEmpty()) {
                sb.append("Cookie:");
                sb.append(mCurrentPlayer.mCookie);
                sb.append("\r\n");
            }
            if (mCurrentPlayer.mHideUrlLog) {
                sb.append("x-hide-urls-from-log:true\r\n");
            }

            // The header is set only if at least one header line was added.
            if(!sb.toString().isEmpty()){
                mVideoView.setCustomHttpHeader(sb.toString());
            }

            mVideoView.start();
        }

        public static void stopPlayback(ZeusVideoPlayerCyber player) {
            if (mCurrentPlayer == player && mVideoView != null) {
                mVideoView.stopPlayback();
            }
        }

        /*
         * 创建videoview
         */
        private static void createVideoView() {
            int decodeMode = 1;
            Log.d(ZeusVideoPlayerCyber.TAG,"createVideoView decodeMode = "+ decodeMode);
            // The view registers the current owner for prepared, completion, error and info
            // events, so callbacks follow ownership.
            mVideoView = new BVideoView(mCurrentContext);
            mVideoView.setDecodeMode(decodeMode);
            mVideoView.setVideoScalingMode(1);
            mVideoView.setOnPreparedListener(mCurrentPlayer);
            mVideoView.setOnCompletionWithParamListener(mCurrentPlayer);
            mVideoView.setOnErrorListener(mCurrentPlayer);
            mVideoView.setOnInfoListener(mCurrentPlayer);
        }

        /**
         * Checks the four libraries in a fixed order and stops at the first missing one. It
         * returns true only if all four exist, and false when there is no path or an exception is
         * caught.
         */
        private static boolean isLibsExists() {
            boolean result = false;
            String libsPath = getLibsPath(mCurrentContext);
            if(!TextUtils.isEmpty(libsPath)){
                try {
                    File lib1 = new File(libsPath + ZeusVideoPlayerCyber.LIB_NAME_1);
                    Log.d(ZeusVideoPlayerCyber.TAG, "lib1: " + lib1.getAbsolutePath());
                    if (!lib1.exists()) {
                        Log.d(ZeusVideoPlayerCyber.TAG, "lib1 not exist! return false");
                        result = false;
                    } else {
                        File lib2 = new File(libsPath + ZeusVideoPlayerCyber.LIB_NAME_2_NEW);
                        if (!lib2.exists()) {
                            Log.d(ZeusVideoPlayerCyber.TAG, "lib2 not exist! return false");
                            result = false;
                        } else {
                            File lib3 = new File(libsPath + ZeusVideoPlayerCyber.LIB_NAME_3);
                            if (!lib3.exists()) {
                                Log.d(ZeusVideoPlayerCyber.TAG, "lib3 not exist! return false");
                                result = false;
                            } else {
                                File lib4 = new File(libsPath + ZeusVideoPlayerCyber.LIB_NAME_4);
                                if (!lib4.exists()) {
                                    Log.d(ZeusVideoPlayerCyber.TAG, "lib4 not exist! return false");
                                    result = false;
                                } else {
                                    Log.d(ZeusVideoPlayerCyber.TAG, "lib exist! return true");
                                    result = true;
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        public static String getLibsPath(Context context){
            String result = null;

            // Returns the files directory plus "/videoplayer/libs/", with a trailing slash so
            // library names can be appended directly. It returns null when the context or its
            // files directory is null.
            if(context != null && context.getFilesDir() != null){
                String filesPath = context.getFilesDir().getAbsolutePath();
                Log.d(ZeusVideoPlayerCyber.TAG,"path: " + filesPath + LIBS_PATH_RELATIVE_TO_FILES_PATH);
                result = filesPath + LIBS_PATH_RELATIVE_TO_FILES_PATH;
            }
            return result;
        }
    }

}
