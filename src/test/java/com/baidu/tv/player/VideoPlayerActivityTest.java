/*
 * Robolectric tests that run VideoPlayerActivity end to end against a local StubServer, one test
 * per play type. setUp points the server URL preference at it and builds a real MediaService whose
 * binder answers bindService. It gives every shadow MediaPlayer source a 125 s length with an
 * early buffering update, and it turns System.exit into a SecurityException. Tests open the
 * activity with play extras and wait through waitPlaying until the service's player plays an
 * expected URL. They then steer menus with remote keys and check history rows, broadcasts, started
 * activities or, by reflection, the chosen core.
 */
package com.baidu.tv.player;

import static com.baidu.tv.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.db.HistoryDbHelper;
import com.baidu.tv.base.db.gen.HistoryEntity;
import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.comm.ui.IdRes;
import com.baidu.tv.comm.ui.dialog.AlertDialogFactory;
import com.baidu.tv.player.library.vlc.impl.MediaService;
import com.baidu.tv.player.library.yy.impl.YYVideoView;
import com.baidu.tv.player.ui.PlayCompleteFragment;
import com.baidu.tv.player.ui.menu.PanMenuFragment;
import com.baidu.tv.player.ui.menu.VideoMenuFragment;
import com.baidu.tv.start.Start;
import com.baidu.tv.stub.StubServer;
import com.yy.sdk.ChannelModel;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URLEncoder;
import java.security.Permission;
import java.time.Duration;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The video player against the stand-in server: each play type, its menu, the end and the exit. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    /**
     * 125 s in milliseconds; the history test expects a total of 125 because of it.
     */
    private static final int DURATION_MS = 125000;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Identity-based so each SurfaceView has its callbacks fired once, however often waitPlaying
     * polls and re-walks the view tree.
     */
    private final Set<SurfaceView> surfaces = Collections.newSetFromMap(new IdentityHashMap<SurfaceView, Boolean>());
    private StubServer server;
    private MediaService service;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, stopped in tearDown.
        server = StubServer.start(0);
        PreferenceNames.putString(app, RequestManager.KEY_SERVER_URL, server.baseUrl());
        PreferenceNames.putString(app, "login_bduss", "player-test");
        // the system core (MediaService) also once the VLC core has been fetched
        PreferenceNames.putInt(app, "player_mode", 10);
        // setupService runs onCreate. Registering its binder for the intent makes the activity's
        // bindService reach this same instance, whose player media() reads.
        service = Robolectric.setupService(MediaService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MediaService.class),
                new ComponentName(app, MediaService.class), service.onBind(null));
        // the device's part: every stream lasts 125 s and reports buffering once it plays
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            // Every source, whatever its URL, gets the same length and no preparation delay.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0);
            // The event reads the buffering listener that the player code registered on the real
            // MediaPlayer and calls it with 10 percent at offset 0.
            info.scheduleEventAtOffset(0, (mp, smp) -> ReflectionHelpers.<MediaPlayer.OnBufferingUpdateListener>getField(
                    mp, "mOnBufferingUpdateListener").onBufferingUpdate(mp, 10));
            return info;
        });
        // a TV: remote keys, no touch screen
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // finishPlayerActivity ends the :player process with System.exit(0)
        System.setSecurityManager(new SecurityManager() {
            // Turns an exit into an exception carrying its status, so a test can catch it and
            // assert 0 while the JVM keeps running.
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Left empty so every other check passes, including the permission tearDown needs to
            // remove this manager.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
    }

    @After
    public void tearDown() {
        // Removed before the server stops, so later tests do not have exit blocked.
        System.setSecurityManager(null);
        server.stop();
    }

    /** The surfaces of the player's views come up, as the device's window does once shown. */
    private void showSurfaces(View v) {
        // add returns false for a surface already seen, which stops duplicate surfaceCreated
        // calls; a SurfaceView is not a ViewGroup, so the walk ends there.
        if (v instanceof SurfaceView && surfaces.add((SurfaceView) v)) {
            SurfaceHolder holder = ((SurfaceView) v).getHolder();
            // Calls every callback the player registered on the shadow's fake holder, as a window
            // does once the surface exists.
            for (SurfaceHolder.Callback cb : shadowOf((SurfaceView) v).getFakeSurfaceHolder().getCallbacks()) {
                cb.surfaceCreated(holder);
            }
        } else if (v instanceof ViewGroup) {
            // Depth first over the children, so surfaces inside nested frames are found too.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                showSurfaces(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private MediaPlayer media() {
        // Null until the service has created its player; waitPlaying checks for that.
        return ReflectionHelpers.getField(service, "mPlayer");
    }

    /** Waits until the engine has started playing url; gives the headers sent with it. */
    private Map<String, String> waitPlaying(final VideoPlayerActivity a, final String url) throws Exception {
        // Surfaces are re-walked on every poll because the player's views may appear after open()
        // returns.
        waitFor(() -> {
            showSurfaces(a.findViewById(R.id.video_root));
            MediaPlayer mp = media();
            // Matching the data source means an earlier URL still playing, as before a resolution
            // or episode switch, does not end the wait.
            return a.isStartedPlay() && mp != null && mp.isPlaying()
                    && DataSource.toDataSource(url).equals(shadowOf(mp).getDataSource());
        });
        // The headers the current core was given; an empty map means none were sent.
        return ReflectionHelpers.getField(core(a), "mHeaders");
    }

    private static Object core(VideoPlayerActivity a) {
        // Goes from the engine's video widget to its player, then to the core that player
        // currently holds.
        Object widget = ReflectionHelpers.getField(a.getPlayerEngine(), "mVideoView");
        return ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(widget, "getPlayer"), "mCurrentPlayer");
    }

    private static void key(VideoPlayerActivity a, int code) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        // Runs posted work so the key's effects are in place for the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment menu(VideoPlayerActivity a) {
        return a.getSupportFragmentManager().findFragmentByTag(PlayerConsts.FRAGMENT_TAG);
    }

    /**
     * Opens the menu and focuses its first wheel: a TV does that as the menu asks, Robolectric
     * keeps detached views in the phone's touch mode, where the request is refused.
     */
    private static Fragment openMenu(VideoPlayerActivity a, int wheel) {
        key(a, KeyEvent.KEYCODE_MENU);
        // Fails the test if focus is refused, since the key presses that follow would then reach
        // no wheel.
        assertTrue(menu(a).getView().findViewById(wheel).requestFocus());
        return menu(a);
    }

    private VideoPlayerActivity open(Intent extras) {
        Intent i = new Intent(app, VideoPlayerActivity.class).putExtras(extras);
        return Robolectric.buildActivity(VideoPlayerActivity.class, i).setup().get();
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void onAPadTheResolutionListIsReversedSoTheHighestPlaysFirst() throws Exception {
        String path = "/电影/星际旅行.mp4";
        // URLEncoder writes spaces as + and slashes as %2F; the replacements give the path form
        // the expected URLs use, e.g. "/a b" becomes "%2Fa+b" and then "/a%20b".
        String enc = URLEncoder.encode(path, "UTF-8").replace("+", "%20").replace("%2F", "/");
        VideoPlayerActivity a = open(new Intent().putExtra("play_type", 0).putExtra("sid", "p1")
                .putExtra("pan_path", path).putExtra("title", "星际旅行"));
        // In the xlarge landscape configuration, the first URL played is a different link from the
        // one the next test expects in the default configuration.
        waitPlaying(a, "http://media.example/pcs/file?path=" + enc);
    }

    @Test
    public void panPlaysWithItsUaSwitchesResolutionAtThePositionAndExitWritesHistory() throws Exception {
        String path = "/电影/星际旅行.mp4";
        String enc = URLEncoder.encode(path, "UTF-8").replace("+", "%20").replace("%2F", "/");
        // position 30 asks for a start 30 s in, checked below against the player's milliseconds.
        VideoPlayerActivity a = open(new Intent().putExtra("play_type", 0).putExtra("sid", "p1")
                .putExtra("pan_path", path).putExtra("title", "星际旅行").putExtra("position", 30L));
        // the "sd" link is played as the disk's streaming URL, with the disk's UA
        Map<String, String> headers = waitPlaying(a, "https://pcs.baidu.com/rest/2.0/pcs/file?access_token=stub&path="
                + enc + "&type=M3U8_AUTO_480&method=streaming&display=1");
        // The map's toString shows that exactly one header was sent.
        assertEquals("{User-Agent=netdisk}", headers.toString());
        assertTrue(media().getCurrentPosition() >= 30000);

        // 12 s of virtual playback from 30 s; pos is in seconds, so it is at least 40.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        long pos = a.getPlayerEngine().getCurPosition();
        assertTrue(pos >= 40);
        assertTrue(openMenu(a, R.id.wheel_resolution) instanceof PanMenuFragment);
        // Down then center picks the entry after the current resolution.
        key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        waitPlaying(a, "http://media.example/pcs/file?access_token=stub&path=" + enc + "&type=M3U8_AUTO_720");
        // The switch resumes at the saved position, compared in seconds with a 1 s tolerance.
        assertEquals(pos, media().getCurrentPosition() / 1000.0, 1.0);

        key(a, KeyEvent.KEYCODE_BACK);
        // The quit dialog is found by this tag. Clicking its positive button leads to
        // System.exit(0), which the security manager turns into the exception caught below.
        AlertDialogFactory quit = (AlertDialogFactory) a.getSupportFragmentManager().findFragmentByTag("custom-tag");
        try {
            quit.getDialog().findViewById(IdRes.sdl__positive_button).performClick();
            fail("the player process goes on");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        }
        // The first row returned is taken as this play's record.
        HistoryEntity h = HistoryDbHelper.findByCAAndWachedTime(app, 0, Long.MAX_VALUE, null, -1).get(0);
        assertEquals(path, h.getPath());
        assertEquals(0, h.getType());
        assertEquals(pos, h.getPosition(), 1);
        // Total is the stream length in seconds, DURATION_MS / 1000.
        assertEquals(125, h.getTotal());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent is the recent-list refresh, carrying the same position as the
        // stored row.
        Intent recent = sent.get(sent.size() - 1);
        assertEquals("com.baidu.tv.launcher.refresh.recent", recent.getAction());
        assertEquals("p1", recent.getStringExtra("sid"));
        assertEquals(h.getPosition(), recent.getLongExtra("position", -1));
    }

    @Test
    @Config(shadows = Start.DeviceMediaPlayer.class)
    public void theOriginalResolutionOffersTheSubtitleBesideTheVideoAndTheAudioTracks() throws Exception {
        // the device holds the player core, whose subtitle and audio controls the menu uses
        PreferenceNames.putInt(app, "player_mode", -1);
        // Only the file's presence is set up here; it is created empty under the app's data
        // directory.
        File lib = new File(app.getFilesDir().getParentFile(), "libfiles/libtvplayer.so");
        lib.getParentFile().mkdirs();
        lib.createNewFile();
        VideoPlayerActivity a = open(new Intent().putExtra("play_type", 0).putExtra("sid", "p2")
                .putExtra("pan_path", "/电影/海边.mkv").putExtra("title", "海边"));
        waitFor(a::isStartedPlay);
        openMenu(a, R.id.wheel_resolution);
        // Two downs and center pick the third resolution entry, the original one, under which the
        // menu offers the subtitle.
        key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(a::isStartedPlay);
        key(a, KeyEvent.KEYCODE_MENU);
        View menu = menu(a).getView();
        TextView detail = (TextView) menu.findViewById(R.id.wheel_item_info_detail);
        // Polls until the subtitle wheel takes focus and its detail line names the subtitle file.
        waitFor(() -> menu.findViewById(R.id.wheel_subtitle).requestFocus()
                && "字幕：海边.srt".equals(detail.getText().toString()));
        assertTrue(menu.findViewById(R.id.wheel_track).requestFocus());
        // the device's second audio track: chosen, it plays; chosen again, the menu says so
        String same = a.getString(R.string.video_menu_same_audio_track);
        key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        // The selection is read back from the engine's track controller as audio track 2.
        assertEquals(2, a.getPlayerEngine().getTrack().getCurrentAudioTrack());
        assertNotEquals(same, ShadowToast.getTextOfLatestToast());
        // Center again on the same track only brings up the same-track toast.
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(same, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownSitePlaysTheSignedStreamSwitchesEpisodeAndEndsOnTheRelatedList() throws Exception {
        VideoPlayerActivity a = open(new Intent().putExtra("play_type", 2).putExtra("sid", "t01")
                .putExtra("site", "baidu").putExtra("ep", 3).putExtra("title", "T01"));
        // This site's stream is played with no extra headers.
        assertTrue(waitPlaying(a, "http://media.example/stream/baidu/t01/3.mp4").isEmpty());

        assertTrue(openMenu(a, R.id.wheel_episode) instanceof VideoMenuFragment);
        // Down then center moves from episode 3 to episode 4.
        key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        waitPlaying(a, "http://media.example/stream/baidu/t01/4.mp4");

        // a play of 60 s or more ends on the complete page with the related videos
        shadowOf(media()).invokeCompletionListener();
        shadowOf(Looper.getMainLooper()).idle();
        // The complete page takes the menu's place under the same fragment tag.
        final PlayCompleteFragment done = (PlayCompleteFragment) menu(a);
        assertNotNull(done);
        final RecyclerView list = (RecyclerView) done.getView().findViewById(R.id.vplay_complete_list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Measured and laid out by hand so the layout manager has a view at position 0 to return.
        list.measure(1280, 720);
        list.layout(0, 0, 1280, 720);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("t02", ((VideoListItem) first.getTag()).getSid());
        first.performClick();
        // The click starts the detail activity for the related video's sid.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("com.baidu.tv.videodetail", detail.getAction());
        assertEquals("t02", detail.getStringExtra("sid"));
    }

    @Test
    public void aPlayFetchesThePlayerCoreAndTheNextPlayRunsOnIt() throws Exception {
        // No core file exists yet, so the first play runs on MediaService's player, as waitPlaying
        // checks.
        PreferenceNames.putInt(app, "player_mode", -1);
        Intent ownSite = new Intent().putExtra("play_type", 2).putExtra("sid", "t01").putExtra("site", "baidu")
                .putExtra("ep", 3);
        waitPlaying(open(ownSite), "http://media.example/stream/baidu/t01/3.mp4");
        // kept (.dw) only when its bytes have the md5 the check answered
        File lib = new File(app.getFilesDir().getParentFile(), "libfiles/libtvplayer.so");
        // The .dw file appears only once the fetched core has been stored, and the second open
        // depends on it.
        waitFor(() -> new File(lib.getPath() + ".dw").isFile());
        VideoPlayerActivity a = open(ownSite);
        waitFor(a::isStartedPlay);
        assertTrue(lib.isFile());
        // The second activity's core is read by reflection and identified by its simple class
        // name.
        assertEquals("LitchiMediaPlayer", core(a).getClass().getSimpleName());
    }

    @Test
    public void shortVideoLoadsItsPageWithThePadUaAndStartsItsVideo() throws Exception {
        String url = "http://media.example/sv/v01.html";
        VideoPlayerActivity a = open(new Intent().putExtra("play_type", 4).putExtra("sid", "v01")
                .putExtra("detail_url", url).putExtra("title", "萌猫合集"));
        // Runs posted work so the page view is set up before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        com.baidu.webkit.sdk.WebView web = (com.baidu.webkit.sdk.WebView) a.findViewById(R.id.webview);
        WebView page = (WebView) web.getWebViewWrapper().getWebView();
        assertEquals(View.VISIBLE, web.getVisibility());
        // The page is requested with a tablet browser's user agent, checked by its prefix.
        assertTrue(page.getSettings().getUserAgentString().startsWith("Mozilla/5.0 (iPad; CPU OS 8_1_1"));
        // the loaded page's video is handed to the TV player; the finished page is told to play it
        waitPlaying(a, "http://media.example/stream/sv/v01.mp4");
        // Once the video has started in the TV player, the last URL loaded into the page is the
        // script that plays its first video element.
        assertEquals("javascript:document.getElementsByTagName('video')[0].play();", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void yyLiveJoinsTheRoomAndShowsItsStream() throws Exception {
        // The channel and sub-channel ids are passed as strings and read back as numbers.
        VideoPlayerActivity a = open(new Intent().putExtra("play_type", 3).putExtra("yy_channel", "1234")
                .putExtra("yy_ssid", "5678").putExtra("yy_name", "YY频道"));
        shadowOf(Looper.getMainLooper()).idle();
        // One idle is enough: this play type reports started without going through MediaService's
        // player.
        assertTrue(a.isStartedPlay());
        assertEquals(1234, ChannelModel.sid());
        assertEquals(5678, ChannelModel.subSid());
        YYVideoView view = ReflectionHelpers.getField(a.getPlayerEngine(), "mVideoView");
        View video = ReflectionHelpers.getField(view, "mMediaView");
        assertNotNull(video);
        // The media view is the first child of the surface frame, which is where the stream is
        // shown.
        assertSame(video, ReflectionHelpers.<ViewGroup>getField(view, "mSurfaceFrame").getChildAt(0));
    }
}

