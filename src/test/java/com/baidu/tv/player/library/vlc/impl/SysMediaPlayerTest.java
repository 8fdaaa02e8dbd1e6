/*
 * Runs SysMediaPlayer against a real MediaService instance whose binder Robolectric's shadow
 * application hands out at bindService. ShadowMediaPlayer gives each data source a duration in
 * milliseconds. The tests check that the form-encoded URL is decoded, that headers with null
 * values are dropped, that positions and durations go from seconds to milliseconds and back, and
 * what state is reported at the end of play. State changes are gathered as "state:extra" strings
 * in arrival order.
 */
package com.baidu.tv.player.library.vlc.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.SurfaceView;

import com.baidu.cloudtv.tvmediaplayer.ITVPlayerCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The system core: SysMediaPlayer bound to MediaService on android.media.MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
public class SysMediaPlayerTest {

    /**
     * The URL holds a space, a plus sign and a query, so the encode and decode round trip through
     * setDataSource is really exercised.
     */
    private static final String URL = "http://media.example/v/a b+c.mp4?x=1";
    private static final String SHORT = "http://media.example/short.mp4";
    private final List<String> states = new ArrayList<String>();
    private SysMediaPlayer player;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaService service = Robolectric.setupService(MediaService.class);
        // Maps the explicit intent for MediaService to this service's binder. The player's
        // bindService then connects to exactly this instance, which current() later reads.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, MediaService.class), new ComponentName(app, MediaService.class),
                service.onBind(null));
        // SHORT lasts 45000 ms and every other source 125900 ms. The later check of 125 s shows
        // that the 900 ms left over are dropped, not rounded up.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(
                ds.equals(DataSource.toDataSource(SHORT)) ? 45000 : 125900, 0));
        player = new SysMediaPlayer();
        player.registerStateChangeListener(new ITVPlayerCore.MediaStateChangeListener() {
            @Override
            public int onStateChange(String source, int state, Object extra) {
                states.add(state + ":" + extra);
                return 0;
            }
        });
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", "netdisk");
        // A header with a null value: the assertion on mHeaders shows that only User-Agent is
        // kept.
        headers.put("Referer", null);
        player.setHttpHeader(headers);
        // init comes after the listener and the headers are set, and before setDisplay gives it a
        // surface holder.
        player.init(app);
        player.setDisplay(new SurfaceView(app).getHolder());
    }

    /**
     * Reads MediaService's private mPlayer field by reflection from the service the player is
     * bound to, to reach the MediaPlayer it actually drives.
     */
    private MediaPlayer current() throws Exception {
        java.lang.reflect.Field f = MediaService.class.getDeclaredField("mPlayer");
        f.setAccessible(true);
        return (MediaPlayer) f.get(player.mService);
    }

    @Test
    public void playsTheDecodedUrlWithItsHeadersFromThePositionInSeconds() throws Exception {
        // the engine hands the URL form-encoded
        player.setDataSource(URLEncoder.encode(URL, "utf-8"), 30);
        // Idling the main looper runs the bind callback and the prepare and start that the shadow
        // player posts.
        ShadowLooper.idleMainLooper();

        MediaPlayer media = current();
        assertEquals(DataSource.toDataSource(URL), shadowOf(media).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(media).getState());
        assertEquals("{User-Agent=netdisk}", player.mHeaders.toString());
        // The start position was given in seconds (30), and getCurrentPosition reports seconds
        // too.
        assertEquals(30, player.getCurrentPosition());
        assertEquals(125, player.getMediaInfos().duration);

        // seconds all the way down: 90 s is 90000 ms on the MediaPlayer
        player.seekto(90);
        ShadowLooper.idleMainLooper();
        // The seek to 90 s is seen on the MediaPlayer as 90 * 1000 ms.
        assertEquals(90000, media.getCurrentPosition());
    }

    @Test
    public void endOfPlayReportsTheDurationInSeconds() throws Exception {
        player.setDataSource(URLEncoder.encode(SHORT, "utf-8"), 0);
        ShadowLooper.idleMainLooper();
        // Fires the completion callback directly, without letting the 45 s of play run out.
        shadowOf(current()).invokeCompletionListener();
        // 602 with 45 (s): the engine takes a play under 60 s for an ad
        assertEquals("602:45", states.get(states.size() - 1));
    }
}
