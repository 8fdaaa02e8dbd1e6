/*
 * Drives VideoDetailActivity against a StubServer started per test. It covers loading the detail,
 * playing from a resume point, focus and back keys, favourites signed out and signed in, a failed
 * load and the episode panels. open builds the activity from a sid and an episode and blocks until
 * the guess row shows, which later checks rely on. Resume points arrive as the player's refresh
 * broadcast, delivered by idling the main looper, and the play intent is read from the activity's
 * shadow. Favourite state is checked in the local FavoriteVideoDao, or, when signed in, on the
 * server by reopening the detail.
 */
package com.baidu.tv.launcher.video.detail;

import static com.baidu.tv.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.db.FavoriteVideoDao;
import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.comm.ui.dialog.AlertDialogFactory;
import com.baidu.tv.hd.R;
import com.baidu.tv.player.VideoPlayerActivity;
import com.baidu.tv.player.model.EpItem;
import com.baidu.tv.player.model.EpList;
import com.baidu.tv.stub.StubServer;
import com.baidu.tv.volley.LoadFinishedEvent;

import androidx.test.platform.app.InstrumentationRegistry;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The detail against the stand-in server: data, play, favourite both ways, episode groups. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    StubServer server;
    Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        server = StubServer.start(0);
        PreferenceNames.putString(ctx, RequestManager.KEY_SERVER_URL, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the detail and waits for its whole chain (detail, default episodes, guesses). */
    private VideoDetailActivity open(String sid, int ep) throws Exception {
        Intent i = new Intent(ctx, VideoDetailActivity.class).putExtra("sid", sid).putExtra("ep", ep);
        final VideoDetailActivity a = Robolectric.buildActivity(VideoDetailActivity.class, i).setup().get();
        // The first guess item carries view id 10, and tests also click it and read its
        // VideoListItem tag.
        waitFor(() -> a.guessScroll.findViewById(10).getVisibility() == View.VISIBLE);
        return a;
    }

    private static String text(VideoDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The favourite button's label lives in an inner video_detail_btn_text view.
     */
    private static String favText(VideoDetailActivity a) {
        View fav = a.findViewById(R.id.video_detail_btn_favrate);
        return ((TextView) fav.findViewById(R.id.video_detail_btn_text)).getText().toString();
    }

    @Test
    public void detailShowsServerDataThenPlaysFromTheResumePoint() throws Exception {
        VideoDetailActivity a = open("t02", -1);
        assertEquals("红楼梦", text(a, R.id.video_detail_name));
        assertEquals("欧阳奋强 / 陈晓旭", text(a, R.id.video_detail_performer));
        assertEquals("9.6", text(a, R.id.video_detail_score));
        assertTrue(text(a, R.id.video_detail_info).startsWith("简介：红楼梦"));
        // The first child of the source scroll view holds one button per site, and t02 has two.
        ViewGroup sites = (ViewGroup) ((ViewGroup) a.findViewById(R.id.video_detail_source_hsv)).getChildAt(0);
        assertEquals(2, sites.getChildCount());
        View guess = a.guessScroll.findViewById(10);
        assertEquals("t01", ((VideoListItem) guess.getTag()).getSid());

        // the player's exit broadcast gives the resume point; play sends it with the site's type
        Intent recent = new Intent("com.baidu.tv.launcher.refresh.recent").putExtra("position", 300L)
                .putExtra("ep", 5).putExtra("site", "qiyi");
        // The broadcast carries resume position 300, episode 5 and a site, and idle delivers it
        // before play is pressed.
        ctx.sendBroadcast(recent);
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting the second site decides the site sent with play, and for it play_type is 1.
        sites.getChildAt(1).performClick();
        a.findViewById(R.id.video_detail_btn_play).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("t02", play.getStringExtra("sid"));
        assertEquals("qiyi", play.getStringExtra("site"));
        assertEquals(1, play.getIntExtra("play_type", 0));
        assertEquals(300L, play.getLongExtra("position", 0));
        assertEquals(5, play.getIntExtra("ep", 0));
        assertEquals("红楼梦", play.getStringExtra("title"));

        // Clicking the guess opens that video's detail.
        guess.performClick();
        assertEquals("t01", shadowOf(a).getNextStartedActivity().getStringExtra("sid"));
    }

    /** On a TV the detail opens on Play, UP reaches the sites, and one BACK closes it. */
    @Test
    public void opensFocusedOnPlayAndOneBackCloses() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // keys, not touches
        VideoDetailActivity a = open("t02", -1);
        // findFocus on the decor view shows where the initial focus landed with touch mode off.
        View play = a.getWindow().getDecorView().findFocus();
        assertEquals(R.id.video_detail_btn_play, play.getId());
        View sites = ((ViewGroup) a.findViewById(R.id.video_detail_source_hsv)).getChildAt(0);
        // focusSearch UP from Play lands on a site button, whose parent is the sites row.
        assertEquals(sites, play.focusSearch(View.FOCUS_UP).getParent());
        // BACK down and up both go through dispatchKeyEvent, and one pair is enough to finish.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void favouriteTogglesLocallyLoggedOutAndOnTheServerLoggedIn() throws Exception {
        VideoDetailActivity a = open("m01", -1);
        View fav = a.findViewById(R.id.video_detail_btn_favrate);
        VideoListItem m01 = new VideoListItem(null, "m01", null, null, 0, 0);
        // Signed out, the click writes the favourite to the local table with the rating from the
        // server's detail, 92.
        fav.performClick();
        assertTrue(FavoriteVideoDao.find(ctx, m01));
        assertEquals(92, FavoriteVideoDao.findAllList(ctx).get(0).getRating());
        assertEquals("Unfavourite", favText(a));
        fav.performClick();
        assertFalse(FavoriteVideoDao.find(ctx, m01));
        assertEquals("Favourite", favText(a));
        // the local list holds at most 100: the 101st asks instead of adding
        for (int i = 0; i < 100; i++) {
            // Fills the local list to 100 with sids x0 to x99.
            FavoriteVideoDao.insert(ctx, new VideoListItem(null, "x" + i, "x", null, 0, i));
        }
        fav.performClick();
        // The dialog fragment attaches through posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FavoriteVideoDao.find(ctx, m01));
        boolean asked = false;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // asked becomes true if any attached fragment is an AlertDialogFactory.
            asked |= f instanceof AlertDialogFactory;
        }
        assertTrue(asked);
        // Empties the local table so the signed-in part starts from a count of 0.
        FavoriteVideoDao.deleteAll(ctx);

        // With a BDUSS stored, the favourite goes to the server, and the local count staying at 0
        // shows nothing was written locally.
        PreferenceNames.putString(ctx, "login_bduss", "bduss-detail");
        final VideoDetailActivity b = open("m01", -1);
        b.findViewById(R.id.video_detail_btn_favrate).performClick();
        waitFor(() -> favText(b).equals("Unfavourite"));
        assertEquals(0, FavoriteVideoDao.getCount(ctx));
        // the server keeps it: a new detail page shows it as a favourite, and cancels it there
        final VideoDetailActivity c = open("m01", -1);
        assertEquals("Unfavourite", favText(c));
        c.findViewById(R.id.video_detail_btn_favrate).performClick();
        waitFor(() -> favText(c).equals("Favourite"));
        // A fresh detail reads isFav 0 from the server after the cancel.
        assertEquals(0, open("m01", -1).detailInfo.getIsFav());
    }

    /**
     * Counts LoadFinishedEvent posts while this test instance is registered, which only the
     * failed-detail test does.
     */
    int loadsFinished;

    public void onEvent(LoadFinishedEvent e) {
        loadsFinished++;
    }

    @Test
    public void aFailedDetailLeavesTheButtonsInert() throws Exception {
        EventBus.getDefault().register(this);
        try {
            final VideoDetailActivity a = Robolectric.buildActivity(VideoDetailActivity.class,
                    new Intent(ctx, VideoDetailActivity.class).putExtra("sid", "none")).setup().get();
            // sid none gets no detail from the server. Waiting for a finished load puts the clicks
            // after that failure has been handled.
            waitFor(() -> loadsFinished > 0);
            a.findViewById(R.id.video_detail_btn_play).performClick();
            a.findViewById(R.id.video_detail_btn_favrate).performClick();
            assertNull(shadowOf(a).getNextStartedActivity());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Clicks the episode button and returns the panel the dialog shows. */
    private static View episodes(final VideoDetailActivity a) throws Exception {
        // Any earlier dialog is dismissed first, so waitFor sees the newly shown dialog and not
        // the old one.
        if (a.epDialog != null) {
            a.epDialog.dismiss();
        }
        a.findViewById(R.id.video_detail_btn_episode).performClick();
        waitFor(() -> a.epDialog != null && a.epDialog.isShowing());
        // The panel is the first child of the dialog's content view.
        return ((ViewGroup) a.epDialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void resume(Context ctx, int ep) {
        // Only ep and site are sent, with no position.
        ctx.sendBroadcast(new Intent("com.baidu.tv.launcher.refresh.recent").putExtra("ep", ep).putExtra("site", "baidu"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void episodesGroupBy32AtTheEdgesAndShowsByMonth() throws Exception {
        // t03 has 84 episodes in groups of 32: 1-32, 33-64 and 65-84. Opening at 32 selects group
        // 0 and button index 31.
        VideoDetailActivity a = open("t03", 32);
        BaseEpisodeView p = (BaseEpisodeView) episodes(a);
        assertEquals(0, p.cataIndex);
        assertEquals(31, p.selectedBtnIndex);
        assertEquals("01 - 32", ((TextView) p.findViewById(R.id.range_btn1)).getText().toString());
        assertEquals("65 - 84", ((TextView) p.findViewById(R.id.range_btn3)).getText().toString());

        // Resuming at 33 moves to group 1 and its first button. Clicking that button plays 33 and
        // closes the dialog.
        resume(ctx, 33);
        p = (BaseEpisodeView) episodes(a);
        assertEquals(1, p.cataIndex);
        assertEquals(0, p.selectedBtnIndex);
        p.findViewById(R.id.btn1).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(33, play.getIntExtra("ep", 0));
        assertFalse(a.epDialog.isShowing());

        // 85 is past the last episode, so the panel goes back to group 0.
        resume(ctx, 85);
        assertEquals(0, ((BaseEpisodeView) episodes(a)).cataIndex);

        // s01 is a show, so its panel is a ShowEpisodePanel with ranges named by year and month
        // and buttons named by issue.
        VideoDetailActivity s = open("s01", -1);
        View show = episodes(s);
        assertTrue(show instanceof ShowEpisodePanel);
        assertEquals("201401", ((TextView) show.findViewById(R.id.range_btn1)).getText().toString());
        assertEquals("201402", ((TextView) show.findViewById(R.id.range_btn2)).getText().toString());
        assertEquals("2014-01-18期\n快乐大本营 20140118", ((TextView) show.findViewById(R.id.btn1)).getText().toString());
    }

    /** 200 episodes give 7 groups on 2 range pages: a group picked on page 2, then LEFT into page 1. */
    @Test
    public void aGroupPickedOnTheNextRangePageLeadsBackToThePageBefore() throws Exception {
        // Episodes 1 to 200 in groups of 32 give 7 groups, the last being 193-200, and the range
        // buttons show five groups per page.
        VideoDetailActivity a = open("t03", 1);
        List<EpItem> eps = new ArrayList<EpItem>();
        for (int i = 1; i <= 200; i++) {
            EpItem e = new EpItem();
            e.setEp(i);
            eps.add(e);
        }
        a.showEpisodes(eps, a.siteList.get(0));
        BaseEpisodeView p = (BaseEpisodeView) ((ViewGroup) a.epDialog.findViewById(android.R.id.content)).getChildAt(0);
        // RIGHT on the fifth range button turns to the next range page, where range_btn1 is group
        // 5 (161-192).
        p.onKeyDown(p.findViewById(R.id.range_btn5), null, KeyEvent.KEYCODE_DPAD_RIGHT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        p.findViewById(R.id.range_btn1).performClick();
        assertEquals(5, p.cataIndex);
        // LEFT from the first episode button steps back to group 4 and the previous range page,
        // whose fifth button is 129-160, that is 4 × 32 + 1 to 5 × 32.
        p.onKeyDown(p.findViewById(R.id.btn1), null, KeyEvent.KEYCODE_DPAD_LEFT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(4, p.cataIndex);
        assertEquals("129 - 160", ((TextView) p.findViewById(R.id.range_btn5)).getText().toString());
    }

    @Test
    public void aSiteAnsweringNoEpisodesLeavesTheEpisodeButtonUsable() throws Exception {
        VideoDetailActivity a = open("t02", -1);
        View button = a.findViewById(R.id.video_detail_btn_episode);
        button.performClick();
        // The first site answers the open episode request with an empty EpList, after which the
        // button is still enabled.
        new EpListResponseListener(a, a.siteList.get(0)).onResponse(new EpList());
        assertTrue(button.isEnabled());
    }
}
