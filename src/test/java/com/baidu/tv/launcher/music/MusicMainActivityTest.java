/*
 * Opens MusicMainActivity against the MusicHandler stub with the "focus" preference preset. It
 * checks that focus returns to the tile tagged with that value and that the tile tagged "hots"
 * starts MusicPlayerActivity. Tiles are found by their view tags among metroView's children. The
 * player gets its list through the music table plus intent extras.
 */
package com.baidu.tv.launcher.music;

import static com.baidu.tv.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.baidu.tv.HandlerRule;
import com.baidu.tv.base.db.MusicDbHelper;
import com.baidu.tv.base.db.gen.MusicInfo;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.player.MusicPlayerActivity;
import com.baidu.tv.stub.MusicHandler;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Music home: tiles from the server, focus back on the saved tile, "hots" plays its songs. */
@RunWith(RobolectricTestRunner.class)
public class MusicMainActivityTest {
    @Rule
    public final HandlerRule<MusicHandler> server = new HandlerRule<>(new MusicHandler(), MusicHandler.PATHS);

    @Test
    public void homeTilesThenHotsPlays() throws Exception {
        // The saved tag the activity reads to pick which tile to focus once the tiles exist.
        PreferenceNames.putString(RuntimeEnvironment.getApplication(), "focus", "album");
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // keys, not touches
        final MusicMainActivity a = Robolectric.buildActivity(MusicMainActivity.class).setup().get();
        // Four tiles with content shown means the server's layout has been built.
        waitFor(() -> a.metroView.getChilds().size() == 4 && a.isContentShown());
        // focus goes back to the tile saved when the screen was last left
        final View decor = a.getWindow().getDecorView();
        waitFor(() -> decor.findFocus() != null && "album".equals(decor.findFocus().getTag()));

        // hots stays null if no tile carries the tag, and the click below then fails with a
        // NullPointerException.
        View hots = null;
        for (View v : a.metroView.getChilds()) {
            if ("hots".equals(v.getTag())) {
                hots = v;
            }
        }
        hots.performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), started.getComponent().getClassName());
        // music_type 2 is what the player receives for the hot list.
        assertEquals(2, started.getIntExtra("music_type", -1));
        // the hot list's first page, most played first, stands in the music table for the player,
        // as long as the page the player is told it holds
        List<MusicInfo> table = MusicDbHelper.findALL(a);
        // The table holds exactly as many rows as music_limit tells the player.
        assertEquals(started.getIntExtra("music_limit", 0), table.size());
        assertEquals("s28", table.get(0).getSid());
        assertNotNull(table.get(0).getDlink());
    }
}
