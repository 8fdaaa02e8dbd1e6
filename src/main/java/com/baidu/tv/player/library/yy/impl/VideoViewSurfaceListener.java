/*
 * Builds the video surface on the first surface-size event and hands it to the SDK on every event.
 * Each call reads the view's current size and refreshes the view's media info from the player. If
 * no GL surface view exists yet, it creates one that fills the surface frame. It then keeps the
 * screen on, attaches the surface to the SDK and passes the media info to the bar. The incoming
 * size, id and fps arguments are not read.
 */
package com.baidu.tv.player.library.yy.impl;

import android.widget.RelativeLayout;

import com.baidu.cloudtv.tvmediaplayer.SurfaceSizeListener;
import com.duowan.media.YYMediaGLSurfaceView;
import com.yy.sdk.YysdkForBaidu;

class VideoViewSurfaceListener implements SurfaceSizeListener
{
    final YYVideoView videoView;

    VideoViewSurfaceListener(YYVideoView videoView)
    { this.videoView = videoView; }

    @Override
    public void surfaceSizeChanged(int videoWidth, int videoHeight,
            int channel, int topSid, int subSid, int fps)
    {
        int width = videoView.getWidth();
        int height = videoView.getHeight();
        videoView.mMinfo = videoView.mMediaPlayer.getMediaInfos();
            // Created only once and filling the frame, so it follows the view's size even when
            // the first event comes before layout.
            if (videoView.mMediaView == null) {
            videoView.mMediaView = new YYMediaGLSurfaceView(videoView.mCtx.getApplicationContext());
            videoView.mMediaView.updateSurfaceFrame(0, 0, width, height);
            // -1 is MATCH_PARENT for both sides, so the surface keeps filling the frame after
            // later layout changes.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
            videoView.mMediaView.setLayoutParams(lp);
            videoView.mSurfaceFrame.addView(videoView.mMediaView);

        }
        if (videoView.mMediaView != null) {
            videoView.mMediaView.setKeepScreenOn(true);
        }
        // Runs on every event, so the same surface is attached again on each later size change.
        YysdkForBaidu.attachMedia(videoView.mMediaView);
        if (videoView.mBar != null)
            videoView.mBar.onMediaInfoFinish(videoView.mMinfo);

    }
}
