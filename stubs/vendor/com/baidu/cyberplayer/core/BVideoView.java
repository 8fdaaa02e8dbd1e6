// Stand-in for the Cyber player SDK's com.baidu.cyberplayer.core.BVideoView (vendor jar + native
// libraries, not available): a FrameLayout that plays through android.widget.VideoView. Positions
// and durations are in seconds as in the SDK; completion reports 307, the SDK's normal end.
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.HashMap;
import java.util.Map;

public class BVideoView extends FrameLayout {

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompletionWithParamListener {
        void OnCompletionWithParam(int param);
    }

    public interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    /** The value OnCompletionWithParam gets when the video played to its end. */
    private static final int COMPLETION_END = 307;

    private static String sAccessKey;
    private static String sSecretKey;

    private final VideoView mVideoView;
    private final Map<String, String> mHeaders = new HashMap<String, String>();
    private String mPath;
    private String mOpenedPath;
    private int mDecodeMode;
    private int mScalingMode;
    private int mVideoWidth;
    private int mVideoHeight;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionWithParamListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;

    /** The SDK's access and secret keys, given once per process. */
    public static void setAKSK(String ak, String sk) {
        sAccessKey = ak;
        sSecretKey = sk;
    }

    public BVideoView(Context context) {
        super(context);
        mVideoView = new VideoView(context);
        addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared();
                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.OnCompletionWithParam(COMPLETION_END);
                }
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return mOnErrorListener != null && mOnErrorListener.onError(what, extra);
            }
        });
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return mOnInfoListener != null && mOnInfoListener.onInfo(what, extra);
            }
        });
    }

    /** 0 software, 1 hardware decoding; VideoView always decodes the platform's way. */
    public void setDecodeMode(int mode) {
        mDecodeMode = mode;
    }

    /** 0 fit, 1 fill; VideoView keeps the aspect ratio. */
    public void setVideoScalingMode(int mode) {
        mScalingMode = mode;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionWithParamListener(OnCompletionWithParamListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void setVideoPath(String path) {
        mPath = path;
    }

    public void setUserAgent(String userAgent) {
        mHeaders.put("User-Agent", userAgent);
    }

    /** Header lines "Name:value", each ended by CRLF. */
    public void setCustomHttpHeader(String headers) {
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                mHeaders.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
    }

    /** Opens the path set last (if not yet open) and plays. */
    public void start() {
        if (mPath != null && !mPath.equals(mOpenedPath)) {
            mOpenedPath = mPath;
            mVideoView.setVideoURI(Uri.parse(mPath), new HashMap<String, String>(mHeaders));
        }
        mVideoView.start();
    }

    public void pause() {
        mVideoView.pause();
    }

    public void resume() {
        mVideoView.start();
    }

    public void stopPlayback() {
        mVideoView.stopPlayback();
        mOpenedPath = null;
    }

    public void seekTo(double seconds) {
        mVideoView.seekTo((int) (seconds * 1000));
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public int getCurrentPosition() {
        return Math.max(mVideoView.getCurrentPosition(), 0) / 1000;
    }

    public int getDuration() {
        return Math.max(mVideoView.getDuration(), 0) / 1000;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }
}
