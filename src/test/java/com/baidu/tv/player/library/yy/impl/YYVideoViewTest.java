/*
 * Plays a YY channel through YYVideoView, with the SDK's core and ChannelModel replaced by
 * Robolectric shadows. The data source "sid_subSid" is split into two numbers, and the channel is
 * joined and its media view added only once the main looper runs. The state listener, the error
 * listener and the control-bar callbacks all append to one list, so the order of arrival is part
 * of what is checked. quit leaves the channel, empties the surface frame and must report nothing
 * more.
 */
package com.baidu.tv.player.library.yy.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.cloudtv.tvmediaplayer.ITVControlBarWidget;
import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore;
import com.baidu.cloudtv.tvmediaplayer.MediaInfos;
import com.baidu.cloudtv.tvmediaplayer.PlaybackController;
import com.yy.sdk.ChannelModel;
import com.yy.sdk.ShadowChannelModel;
import com.yy.sdk.ShadowCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowCore.class, ShadowChannelModel.class })
public class YYVideoViewTest {

    // One shared list holds Integer state codes, "error N" strings and the control-bar callback
    // arguments, in arrival order. Each test therefore asserts by index.
    private final List<Object> mEvents = new ArrayList<Object>();

    private YYVideoView newView() {
        // A set-up activity gives the view a window, so that adding the media view to
        // mSurfaceFrame works.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YYVideoView view = new YYVideoView(activity);
        activity.setContentView(view);
        view.registerStateChangeListener(new ITVPlayerCore.MediaStateChangeListener() {
            @Override
            public int onStateChange(String url, int state, Object obj) {
                mEvents.add(state);
                return 0;
            }
        });
        view.registerErrorListener(new ITVPlayerCore.MediaErrorListener() {
            @Override
            public int onError(String url, int code, Object obj) {
                mEvents.add("error " + code);
                // Returns the error code as the listener's result.
                return code;
            }
        });
        return view;
    }

    @Test
    public void playJoinsTheChannelShowsItsVideoAndQuitLeaves() {
        YYVideoView view = newView();
        view.bindControlBar(new ITVControlBarWidget.ControlBarListener() {
            public void onPlayerReady(PlaybackController player) { mEvents.add(player); }
            public void onPlayerStateChange(int state) { }
            public void onMediaInfoFinish(MediaInfos infos) { mEvents.add(infos); }
            public void onBuffing(boolean isStart) { }
        });
        // bindControlBar calls onPlayerReady straight away, with the view itself as the
        // PlaybackController.
        assertSame(view, mEvents.get(0));

        view.setDataSource("1234_5678", 0);
        view.start();
        // start reports state 611 at once, while the media view is still absent because the join
        // has not run yet.
        assertEquals(611, mEvents.get(1));
        assertNull(view.mMediaView);

        // Running the posted tasks performs the join: "1234_5678" is split at the underscore into
        // sid 1234 and subSid 5678.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1234, ChannelModel.sid());
        assertEquals(5678, ChannelModel.subSid());
        assertNotNull(view.mMediaView);
        // The media view is the first child of the surface frame.
        assertSame(view.mMediaView, view.mSurfaceFrame.getChildAt(0));
        // The third event is the very MediaInfos instance that the player returns, so
        // onMediaInfoFinish passes it on rather than a copy.
        assertSame(view.getPlayer().getMediaInfos(), mEvents.get(2));

        view.quit();
        // quit resets the channel to sid 0 and removes the media view at once, without waiting for
        // the looper.
        assertEquals(0, ChannelModel.sid());
        assertNull(view.mMediaView);
        assertEquals(0, view.mSurfaceFrame.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Still three events (player ready, 611, media infos): leaving the channel posts no
        // further state or error.
        assertEquals(3, mEvents.size());
    }

    @Test
    public void aBadChannelIdIsReportedAndJoinsNothing() {
        YYVideoView view = newView();
        // "null" is not a number for the subSid, so the error listener gets ERROR_UNKNOWN once the
        // looper runs, and no channel is joined (sid stays 0).
        view.setDataSource("1234_null", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error " + ITVPlayerCore.MediaErrorListener.ERROR_UNKNOWN, mEvents.get(0));
        assertEquals(0, ChannelModel.sid());
        view.quit();
    }
}
