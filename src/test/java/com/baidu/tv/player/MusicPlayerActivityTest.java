/*
 * Robolectric tests of MusicPlayerActivity. setUp gives each of the 30 song URLs a length in the
 * shadow media player, and open() refills the music table before it builds the activity. Each test
 * reaches the engine through the controller-bar fragment. It advances the main looper's virtual
 * clock so that songs end, then reads the title view and the list adapter to see what the player
 * did. The rule's handler answers the player's requests, including the next page of the hot list.
 */
package com.baidu.tv.player;

import static com.baidu.tv.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tv.HandlerRule;
import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.db.MusicDbHelper;
import com.baidu.tv.base.db.gen.MusicInfo;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.player.media.MusicPlayerEnginImpl;
import com.baidu.tv.player.music.MusicPlayerControllerBarFragment;
import com.baidu.tv.stub.MusicHandler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The music player plays the music table, moves on by play mode and pages the hot list. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerActivityTest {
    @Rule
    public final HandlerRule<MusicHandler> server = new HandlerRule<>(new MusicHandler(), MusicHandler.PATHS);

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // the device's part: every song's audio has a length (the stand-in says how long)
        for (int i = 1; i <= 30; i++) {
            // Gives s01 through s30, the same %02d form open() uses, so the registered sources
            // match the songs in the table.
            String sid = String.format("s%02d", i);
            String url = "http://media.example/music/audio/" + sid + ".wav";
            // The handler's seconds become milliseconds, and a preparation delay of 0 lets a song
            // start as soon as it is prepared.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(
                    server.handler.seconds(sid) * 1000, 0);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
            // Registered under the rewritten form too, so the shadow finds the same length
            // whichever form of the URL the engine sets.
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource(RequestManager.rewriteUrl(url)), info);
        }
    }

    private MusicPlayerActivity open(int songs) {
        List<MusicInfo> list = new ArrayList<MusicInfo>();
        for (int i = 1; i <= songs; i++) {
            String sid = String.format("s%02d", i);
            list.add(new MusicInfo(null, sid, "Song " + i, "Singer", null,
                    "http://media.example/music/audio/" + sid + ".wav", null));
        }
        // Clearing first keeps rows from an earlier open() out of the list; with songs = 0 the
        // table is left empty.
        MusicDbHelper.deleteAll(ctx);
        MusicDbHelper.insertList(ctx, list);
        // The extras ask for a first page of 20 rows starting at 0, which the paging checks later
        // grow to 30.
        Intent it = new Intent(ctx, MusicPlayerActivity.class).putExtra("pcs_index", 0)
                .putExtra("music_type", 1).putExtra("music_start", 0).putExtra("music_limit", 20);
        return Robolectric.buildActivity(MusicPlayerActivity.class, it).setup().get();
    }

    private static MusicPlayerControllerBarFragment bar(MusicPlayerActivity a) {
        // The engine lives in the controller bar, so it is found by type among the attached
        // fragments; the error means the bar was never added.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MusicPlayerControllerBarFragment) {
                return (MusicPlayerControllerBarFragment) f;
            }
        }
        throw new AssertionError("no controller bar");
    }

    private static String title(MusicPlayerActivity a) {
        return ((TextView) a.findViewById(R.id.tv_mplayer_container_music_title)).getText()
                .toString();
    }

    @Test
    public void advancesByModeAndPages() throws Exception {
        // Stored before open() so the player starts in list mode.
        PreferenceNames.putInt(ctx, "MUSIC_PLAY_WAY", MusicPlayerControllerBarFragment.PLAY_WAY_LIST);
        final MusicPlayerActivity a = open(20);
        final MusicPlayerEnginImpl engine = bar(a).getmPlayEngin();
        waitFor(engine::isPlaying);
        assertEquals("Song 1", title(a));

        // list mode: the end of a song starts the next one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // After 20 s of virtual time song 1 has completed, and list mode moves the play list
        // position from 0 to 1.
        waitFor(() -> engine.getmMusicPlayList().getCurrPosition() == 1 && engine.isPlaying());
        assertEquals("Song 2", title(a));

        // list -> random -> single: the song starts again
        a.findViewById(R.id.iv_mplayer_controller_bar_play_way).performClick();
        // Two clicks cycle from list through random to single. Another 20 s runs song 2 to its
        // end, and single mode restarts it, so the position stays 1.
        a.findViewById(R.id.iv_mplayer_controller_bar_play_way).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitFor(engine::isPlaying);
        assertEquals(1, engine.getmMusicPlayList().getCurrPosition());

        // the last row of the list asks the server for the next page of new songs
        final ListView list = (ListView) a.findViewById(R.id.lv_mplayer_container_music_list);
        // Building the view for row 19, the last of the first page, triggers the page request; 20
        // rows plus the 10 fetched gives 30.
        list.getAdapter().getView(19, null, list);
        waitFor(() -> list.getAdapter().getCount() == 30);
        // Index 20 is the first row of the fetched page, appended after the existing 20.
        assertEquals("Song 4", ((MusicInfo) list.getAdapter().getItem(20)).getTitle());
    }

    @Test
    public void downWalksTheListAndItsNextPage() throws Exception {
        MusicPlayerActivity a = open(20);
        final ListView list = (ListView) a.findViewById(R.id.lv_mplayer_container_music_list);
        // The menu button moves focus into the song list, and the key presses below need that
        // focus.
        a.findViewById(R.id.iv_mplayer_controller_bar_menu).performClick();
        waitFor(list::hasFocus);
        for (int i = 1; i <= 19; i++) {
            press(list, KeyEvent.KEYCODE_DPAD_DOWN);
            assertEquals(i, list.getSelectedItemPosition());
        }
        // the last row asked for the next page; the list stays where it is and walks on into it
        waitFor(() -> list.getCount() == 30);
        // Row 20 exists only because the page arrived, and the selection did not jump back when
        // the adapter grew.
        press(list, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(20, list.getSelectedItemPosition());
        press(list, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(19, list.getSelectedItemPosition());
    }

    /**
     * Sends a full press, then runs 300 ms of virtual time so the list's posted selection change
     * is applied before the caller asserts.
     */
    private static void press(View v, int code) {
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void emptyTableClosesThePlayer() {
        // With no rows, the activity finishes itself during setup.
        assertTrue(open(0).isFinishing());
    }
}
