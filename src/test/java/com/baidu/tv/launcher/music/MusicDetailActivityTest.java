/*
 * Drives MusicDetailActivity under Robolectric against the MusicHandler stub that HandlerRule
 * serves. Each test builds the activity from an Intent carrying type, artist_id and name, and
 * waits for the stub's answer to reach the views. It then clicks, and checks the next started
 * activity and the rows MusicDbHelper holds. A started MusicPlayerActivity, together with the
 * first stored song id, shows which album's songs were queued.
 */
package com.baidu.tv.launcher.music;

import static com.baidu.tv.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.baidu.tv.HandlerRule;
import com.baidu.tv.base.db.MusicDbHelper;
import com.baidu.tv.hd.R;
import com.baidu.tv.player.MusicPlayerActivity;
import com.baidu.tv.stub.MusicHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A singer's detail: intro and albums from the server; an album tile and the play button play. */
@RunWith(RobolectricTestRunner.class)
public class MusicDetailActivityTest {
    @Rule
    public final HandlerRule<MusicHandler> server = new HandlerRule<>(new MusicHandler(), MusicHandler.PATHS);

    /**
     * Type 3 opens a singer by artistId; type 4 with a null id is used below as an album, for
     * which no request is sent.
     */
    private static MusicDetailActivity open(int type, String artistId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MusicDetailActivity.class)
                .putExtra("type", type).putExtra("artist_id", artistId).putExtra("name", "n");
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(MusicDetailActivity.class, i).setup().get();
    }

    @Test
    public void singerAlbumPlays() throws Exception {
        final MusicDetailActivity a = open(3, "a1");
        // The adapter count of 4 and the name in performerTip both come from the stub's answer for
        // a1; waiting on both avoids clicking before the list is bound.
        waitFor(() -> a.adapter.getItemCount() == 4
                && a.performerTip.getText().toString().contains("Singer 1"));

        // the second album's tile: Album 7, whose songs are s07, s17, s27
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.list);
        // RecyclerView lays out children after binding, so a full adapter doesn't yet guarantee a
        // child view at index 1.
        waitFor(() -> list.getChildCount() >= 2);
        list.getChildAt(1).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The first row of the music table is the clicked album's first song.
        assertEquals("s07", MusicDbHelper.findALL(a).get(0).getSid());

        // the play button plays the first album
        a.playButton.performClick();
        // getNextStartedActivity above already took the first Intent, so this waits for a new one.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("s01", MusicDbHelper.findALL(a).get(0).getSid());
    }

    /** The spinner layer showProgressBar lays over the content is the last child there. */
    private static boolean spinner(MusicDetailActivity a) {
        ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
        return content.getChildCount() > 1
                && content.getChildAt(content.getChildCount() - 1).isShown();
    }

    @Test
    public void playWithoutAlbumsStartsNothing() throws Exception {
        final MusicDetailActivity a = open(3, "a9"); // a singer without albums
        // A non-null specials marks the answer as received, even though it holds no albums.
        waitFor(() -> a.specials != null);
        a.playButton.performClick();
        final MusicDetailActivity b = open(4, null); // an album: no request at all
        waitFor(b::isContentShown);
        b.playButton.performClick();
        // Neither click started a player, and neither activity was left showing its spinner.
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertNull(shadowOf(b).peekNextStartedActivity());
        assertFalse(spinner(a) || spinner(b));
    }
}
