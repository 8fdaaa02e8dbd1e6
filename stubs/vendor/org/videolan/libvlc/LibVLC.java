// Stand-in for libvlc's LibVLC, the Litchi VLC core of native libtvplayer.so (2013 VLC-android
// API). It plays through android.media.MediaPlayer and reports the core's events (buffering 259
// with "cache", position 268, vout 274, end 265, error 266, stopped 262) through EventHandler.
// BaiduTVPlayer only takes this path when libtvplayer.so is installed; the system player otherwise.
package org.videolan.libvlc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LibVLC {

    private static final String TAG = "LibVLC";
    private static LibVLC sInstance;

    private final Context mContext;
    private MediaPlayer mPlayer;
    private Surface mSurface;
    private Surface mSubtitlesSurface;
    private a_2 mVideoPlayer;
    private String mUserAgent;
    private String mReferrer;
    private boolean mPrepared;
    private int mVolume = 100;
    private int mHardwareAcceleration = -1;

    private LibVLC(Context context) {
        mContext = context.getApplicationContext();
    }

    static synchronized LibVLC getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LibVLC(context);
        }
        return sInstance;
    }

    /** Drops the running instance; the next Util.getLibVlcInstance makes a new one. */
    public static synchronized void restart(Context context) {
        if (sInstance != null) {
            sInstance.releasePlayer();
            sInstance = null;
        }
    }

    /**
     * Gives a fixed string, where VLC's own version() reports the version of its native core.
     */
    public String version() {
        return "stand-in (android.media.MediaPlayer)";
    }

    /**
     * The level is only stored and never read in this stub, as MediaPlayer picks its own decoder;
     * in VLC it chooses between software and hardware decoding.
     */
    public void setHardwareAcceleration(int level) {
        mHardwareAcceleration = level;
    }

    public void eventVideoPlayerActivityCreated(boolean created) {
    }

    public void setUserAgent(String ua) {
        mUserAgent = ua;
    }

    public void setReferrer(String referrer) {
        mReferrer = referrer;
    }

    private void event(int event) {
        EventHandler.getInstance().callback(event, new Bundle());
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            try {
                mPlayer.release();
            } catch (RuntimeException e) {
                // ignored
            }
            mPlayer = null;
            drawSubtitle(null);
        }
        mPrepared = false;
    }

    /** Opens and plays an MRL (URL-encoded, as the core takes it). */
    public void playMRL(String mrl) {
        releasePlayer();
        String url = mrl;
        try {
            url = URLDecoder.decode(mrl, "UTF-8");
        } catch (Exception e) {
            // plain URL
        }
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                mp.start();
                Bundle cache = new Bundle();
                cache.putFloat("cache", 100f);
                EventHandler.getInstance().callback(EventHandler.MediaPlayerBuffering, cache);
                event(EventHandler.MediaPlayerPlaying);
                event(EventHandler.MediaPlayerPositionChanged);
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                Bundle cache = new Bundle();
                cache.putFloat("cache", percent);
                EventHandler.getInstance().callback(EventHandler.MediaPlayerBuffering, cache);
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (width > 0 && height > 0) {
                    if (mVideoPlayer != null) {
                        mVideoPlayer.setSurfaceSize(width, height, width, height, 1, 1);
                    }
                    event(EventHandler.MediaPlayerVout);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                event(EventHandler.MediaPlayerEndReached);
            }
        });
        player.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener() {
            @Override
            public void onTimedText(MediaPlayer mp, TimedText text) {
                drawSubtitle(text == null ? null : text.getText());
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "error " + what + "," + extra);
                event(EventHandler.MediaPlayerEncounteredError);
                return true;
            }
        });
        try {
            Map<String, String> headers = new HashMap<String, String>();
            if (mUserAgent != null) {
                headers.put("User-Agent", mUserAgent);
            }
            if (mReferrer != null) {
                headers.put("Referer", mReferrer);
            }
            player.setDataSource(mContext, Uri.parse(url), headers);
            if (mSurface != null) {
                player.setSurface(mSurface);
            }
            player.prepareAsync();
            Bundle cache = new Bundle();
            cache.putFloat("cache", 0f);
            EventHandler.getInstance().callback(EventHandler.MediaPlayerBuffering, cache);
        } catch (Exception e) {
            Log.e(TAG, "cannot open " + url + ": " + e);
            event(EventHandler.MediaPlayerEncounteredError);
        }
    }

    public void play() {
        if (mPlayer != null && mPrepared) {
            mPlayer.start();
            event(EventHandler.MediaPlayerPlaying);
        }
    }

    public void pause() {
        if (mPlayer != null && mPrepared) {
            mPlayer.pause();
            event(EventHandler.MediaPlayerPaused);
        }
    }

    public void stop() {
        if (mPlayer != null) {
            releasePlayer();
            event(EventHandler.MediaPlayerStopped);
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    public boolean isSeekable() {
        return mPrepared;
    }

    /** ms */
    public long getTime() {
        return mPlayer != null && mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    /** ms */
    public long setTime(long time) {
        if (mPlayer != null && mPrepared) {
            mPlayer.seekTo((int) time);
        }
        return time;
    }

    /** ms */
    public long getLength() {
        return mPlayer != null && mPrepared ? mPlayer.getDuration() : 0;
    }

    public float getPosition() {
        long length = getLength();
        return length > 0 ? (float) getTime() / length : 0f;
    }

    public void setPosition(float position) {
        setTime((long) (position * getLength()));
    }

    public int getVolume() {
        return mVolume;
    }

    /**
     * VLC takes 0 to 200 and amplifies above 100, but MediaPlayer's gain here tops out at 1, so
     * any value over 100 plays as loud as 100; the clamped value is still kept and returned.
     */
    public int setVolume(int volume) {
        mVolume = Math.max(0, Math.min(200, volume));
        if (mPlayer != null) {
            float v = Math.min(1f, mVolume / 100f);
            mPlayer.setVolume(v, v);
        }
        return mVolume;
    }

    public void attachSurface(Surface surface, a_2 player) {
        mSurface = surface;
        mVideoPlayer = player;
        if (mPlayer != null) {
            mPlayer.setSurface(surface);
        }
    }

    public void setSurface(Surface surface) {
        mSurface = surface;
        if (mPlayer != null) {
            mPlayer.setSurface(surface);
        }
    }

    public void detachSurface() {
        mSurface = null;
        if (mPlayer != null) {
            mPlayer.setSurface(null);
        }
    }

    public void attachSubtitlesSurface(Surface surface) {
        mSubtitlesSurface = surface;
    }

    public void detachSubtitlesSurface() {
        mSubtitlesSurface = null;
    }

    /** Draws a cue's lines centred at the bottom of the subtitle surface; null clears it. */
    private void drawSubtitle(String text) {
        if (mSubtitlesSurface == null) {
            return;
        }
        try {
            Canvas canvas = mSubtitlesSurface.lockCanvas(null);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (text != null) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(canvas.getHeight() / 16f);
                String[] lines = text.split("\n");
                for (int i = 0; i < lines.length; i++) {
                    canvas.drawText(lines[i], canvas.getWidth() / 2f,
                            canvas.getHeight() - (lines.length - i) * paint.getTextSize() * 1.4f, paint);
                }
            }
            mSubtitlesSurface.unlockCanvasAndPost(canvas);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot draw the subtitle: " + e);
        }
    }

    /**
     * Always null in this stub, where VLC's core decodes a frame of the MRL and returns it as a
     * byte array scaled to the asked size.
     */
    public byte[] getThumbnail(String mrl, int width, int height) {
        return null;
    }

    private Map<Integer, String> tracks(int type) {
        Map<Integer, String> map = new LinkedHashMap<Integer, String>();
        if (mPlayer == null || !mPrepared) {
            return map;
        }
        MediaPlayer.TrackInfo[] infos = mPlayer.getTrackInfo();
        for (int i = 0; infos != null && i < infos.length; i++) {
            if (infos[i].getTrackType() == type) {
                String lang = infos[i].getLanguage();
                map.put(i, (lang == null || "und".equals(lang)) ? "Track " + (map.size() + 1) : lang);
            }
        }
        return map;
    }

    private int selected(int type) {
        return mPlayer != null && mPrepared ? mPlayer.getSelectedTrack(type) : -1;
    }

    private int select(int index) {
        try {
            mPlayer.selectTrack(index);
            return 0;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public Map<Integer, String> getAudioTrackDescription() {
        return tracks(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO);
    }

    public int getAudioTracksCount() {
        return getAudioTrackDescription().size();
    }

    public int getAudioTrack() {
        return selected(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO);
    }

    public int setAudioTrack(int index) {
        return mPlayer == null ? -1 : select(index);
    }

    public Map<Integer, String> getSpuTrackDescription() {
        return tracks(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT);
    }

    public int getSpuTracksCount() {
        return getSpuTrackDescription().size();
    }

    public int getSpuTrack() {
        return selected(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT);
    }

    public int setSpuTrack(int index) {
        return mPlayer == null ? -1 : select(index);
    }

    /** Adds an external .srt; returns its track index, -1 when it cannot be added. */
    public int addSubtitleTrack(String path) {
        if (mPlayer == null || !mPrepared) {
            return -1;
        }
        try {
            mPlayer.addTimedTextSource(path, MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
            MediaPlayer.TrackInfo[] infos = mPlayer.getTrackInfo();
            int index = infos.length - 1;
            mPlayer.selectTrack(index);
            return index;
        } catch (Exception e) {
            return -1;
        }
    }
}
