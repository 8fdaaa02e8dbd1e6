/*
 * Drives MusicListActivity against the MusicHandler stub, as a grid of singers (type 3) or albums
 * (type 4 with special set). The grid is built from an Intent and filled asynchronously. Paging is
 * triggered by asking the adapter for the view of its last item, which requests the next page from
 * offset.
 */
package com.baidu.tv.launcher.music;

import static com.baidu.tv.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.baidu.tv.HandlerRule;
import com.baidu.tv.base.db.MusicDbHelper;
import com.baidu.tv.player.MusicPlayerActivity;
import com.baidu.tv.stub.MusicHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The singer grid pages as its end is shown and opens a singer; an album plays, or says it is empty. */
@RunWith(RobolectricTestRunner.class)
public class MusicListActivityTest {
    @Rule
    public final HandlerRule<MusicHandler> server = new HandlerRule<>(new MusicHandler(), MusicHandler.PATHS);

    private static MusicListActivity open(int type, boolean special) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MusicListActivity.class)
                .putExtra("type", type).putExtra("special", special).putExtra("title", "t");
        return Robolectric.buildActivity(MusicListActivity.class, i).setup().get();
    }

    @Test
    public void singersPageAndOpenDetail() throws Exception {
        final MusicListActivity a = open(3, false);
        // The first page holds 20 singers.
        waitFor(() -> a.adapter.getCount() == 20);
        // showing the last item asks for the next page: 2 more singers, then no more requests
        a.adapter.getView(19, null, new FrameLayout(a));
        waitFor(() -> a.adapter.getCount() == 22);
        a.adapter.getView(21, null, new FrameLayout(a));
        // offset stays at 20, the start of the second page: that page's 2 singers ended the list,
        // so showing item 21 sent no further request.
        assertEquals(20, a.offset);

        // Position 21 is the 22nd singer, whose id a22 and name Singer 22 travel as extras to the
        // detail screen.
        a.gridView.performItemClick(null, 21, 21);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(MusicDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("a22", started.getStringExtra("artist_id"));
        assertEquals("Singer 22", started.getStringExtra("name"));
    }

    @Test
    public void albumPlaysItsSongs() throws Exception {
        final MusicListActivity a = open(4, true);
        waitFor(() -> a.adapter.getCount() == 18);
        a.gridView.performItemClick(null, 10, 10); // Album 11 has no songs
        waitFor(() -> "该专辑下没有音乐...".equals(ShadowToast.getTextOfLatestToast()));
        // The empty album starts nothing; only the toast reports it.
        assertEquals(null, shadowOf(a).peekNextStartedActivity());
        a.gridView.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MusicPlayerActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The first album's three songs are now in the music table for the player.
        assertEquals(3, MusicDbHelper.getCount(a));
    }
}
