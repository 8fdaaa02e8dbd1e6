/*
 * Supplies the engine with video players. With an SDK factory set, each player it creates is
 * wrapped in VideoPlayerProxy, which forwards every call and adapts the engine listener to the SDK
 * one. Without a factory, a fresh ZeusVideoPlayerFactoryCyber makes the player.
 */
package com.baidu.zeus;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.webkit.sdk.VideoPlayer;
import com.baidu.webkit.sdk.VideoPlayerFactory;
import com.baidu.zeus.media.ZeusVideoPlayerFactory;
import com.baidu.zeus.media.ZeusVideoPlayerFactoryCyber;
import com.baidu.zeus.media.ZeusVideoPlayerInterface;

/**
 * Gives the engine the players of the app's SDK factory; without one, the engine's own Cyber
 * player.
 */
class VideoPlayerFactoryProxy implements ZeusVideoPlayerFactory {
    private VideoPlayerFactory mFactory;

    VideoPlayerFactoryProxy(VideoPlayerFactory factory) {
        mFactory = factory;
    }

    @Override
    public ZeusVideoPlayerInterface create(Context context) {
        // A null factory means the engine's own player; a new ZeusVideoPlayerFactoryCyber is built
        // on every call.
        if (mFactory == null) {
            return new ZeusVideoPlayerFactoryCyber().create(context);
        }
        VideoPlayer player = mFactory.create(context);
        // A factory that returns null gives the engine null, not a wrapper around null.
        return player != null ? new VideoPlayerProxy(player) : null;
    }

    /**
     * An SDK player as the engine's player. The app's player brings its own controls.
     */
    private static class VideoPlayerProxy implements ZeusVideoPlayerInterface {
        /**
         * Never null, because create wraps only non-null players.
         */
        private VideoPlayer mPlayer;

        VideoPlayerProxy(VideoPlayer player) {
            mPlayer = player;
        }

        @Override
        public void setVideoViewHolder(FrameLayout videoViewHolder) {
            mPlayer.setVideoViewHolder(videoViewHolder);
        }

        @Override
        public boolean needShowDefaultController() {
            // Always false, so the engine draws no controls over the wrapped player.
            return false;
        }

        @Override
        public void setListener(final VideoPlayerListener listener) {
            // Wraps the engine listener in an SDK listener that forwards played, paused, ended,
            // error and info events; a null listener is passed on as null, so the player gets
            // none.
            mPlayer.setListener(listener == null ? null : new VideoPlayer.VideoPlayerListener() {
                @Override
                public void onPlayed() {
                    listener.onPlayed();
                }

                @Override
                public void onPaused() {
                    listener.onPaused();
                }

                @Override
                public void onEnded() {
                    listener.onEnded();
                }

                @Override
                public void onError(int type) {
                    listener.onError(type);
                }

                @Override
                public void onInfo(int what, Object extra) {
                    listener.onInfo(what, extra);
                }
            });
        }

        @Override
        public void play(String url, String userAgent, String cookie, boolean hideUrlLog) {
            // All four arguments, including hideUrlLog, go to the SDK player unchanged.
            mPlayer.play(url, userAgent, cookie, hideUrlLog);
        }

        @Override
        public void end() {
            mPlayer.end();
        }

        @Override
        public void pause() {
            mPlayer.pause();
        }

        @Override
        public void resume() {
            mPlayer.resume();
        }

        @Override
        public void seekTo(int msecs) {
            mPlayer.seekTo(msecs);
        }

        @Override
        public boolean isPlaying() {
            return mPlayer.isPlaying();
        }

        @Override
        public int getDuration() {
            // Duration, position and video size come straight from the SDK player with no
            // conversion.
            return mPlayer.getDuration();
        }

        @Override
        public int getCurrentPosition() {
            return mPlayer.getCurrentPosition();
        }

        @Override
        public int getVideoWidth() {
            return mPlayer.getVideoWidth();
        }

        @Override
        public int getVideoHeight() {
            return mPlayer.getVideoHeight();
        }
    }
}
