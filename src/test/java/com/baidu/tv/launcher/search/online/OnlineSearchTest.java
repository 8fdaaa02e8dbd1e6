/*
 * Exercises OnlineSearchActivity against a StubServer started on a free port for each test, or, in
 * the paging test, a local HttpServer that answers search requests itself. Each test stores the
 * server's base URL in preferences before building the activity and types through the on-screen
 * keyboards with view clicks. It then reads results from the OnlineSearchResultFragment adapter.
 * Results arrive asynchronously, so checks wait with waitFor, and work posted to the main looper
 * is flushed with explicit idle calls. Started activities are read from the activity's shadow to
 * check which screen a click leads to.
 */
package com.baidu.tv.launcher.search.online;

import static com.baidu.tv.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.OnlineVideoApi;
import com.baidu.tv.launcher.library.model.video.VideoItem;
import com.baidu.tv.launcher.video.detail.VideoDetailActivity;
import com.baidu.tv.stub.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Online search against the stand-in server: keyboards, results by category, recommendations. */
@RunWith(RobolectricTestRunner.class)
public class OnlineSearchTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so baseUrl is only known after start.
        server = StubServer.start(0);
        serve(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Stores url under RequestManager.KEY_SERVER_URL. The paging test calls it again to switch
     * requests to its own server before opening the activity.
     */
    private void serve(String url) {
        PreferenceNames.putString(context, RequestManager.KEY_SERVER_URL, url);
    }

    private static OnlineSearchActivity open() {
        return Robolectric.buildActivity(OnlineSearchActivity.class).setup().get();
    }

    /** A T9 key: 0 and 1 type at once, 2-9 open the letter pop view, where text is chosen. */
    private static void t9(OnlineSearchActivity a, int keyId, String text) {
        a.findViewById(keyId).performClick();
        if (keyId == R.id.ll_0 || keyId == R.id.ll_1) {
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        ViewGroup main = (ViewGroup) a.findViewById(R.id.rl_main);
        // The letter pop view is taken to be the last child added to rl_main. Every child of it is
        // read as a TextView, and the one whose text equals text is clicked. If none matches,
        // nothing is typed and no error is raised.
        ViewGroup pop = (ViewGroup) main.getChildAt(main.getChildCount() - 1);
        for (int i = 0; i < pop.getChildCount(); i++) {
            if (text.equals(((TextView) pop.getChildAt(i)).getText().toString())) {
                pop.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first result fragment the fragment manager knows, or null before any search has
     * added one. Tests keep the returned instance and go on reading its adapter as results change.
     */
    private static OnlineSearchResultFragment results(OnlineSearchActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof OnlineSearchResultFragment) {
                return (OnlineSearchResultFragment) f;
            }
        }
        return null;
    }

    /**
     * A fragment counts as shown only when it is added and not hidden, so a result fragment that
     * is kept but hidden gives null.
     */
    private static Fragment shown(OnlineSearchActivity a, Class<?> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Collects titles in adapter order. A null adapter gives an empty list, so waitFor can poll
     * before the first response.
     */
    private static List<String> titles(OnlineSearchResultFragment f) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; f.adapter != null && i < f.adapter.getCount(); i++) {
            out.add(f.adapter.getItem(i).getTitle());
        }
        return out;
    }

    @Test
    public void t9DigitsFindTitlesAndTabsFilterThem() throws Exception {
        final OnlineSearchActivity a = open();
        // empty input: the recommended words
        final ListView words = (ListView) a.findViewById(R.id.lv_search_hint_fmt);
        // With nothing typed, the screen lists the recommended words from the server, and four are
        // expected.
        waitFor(() -> words.getAdapter() != null && words.getAdapter().getCount() == 4);

        t9(a, R.id.ll_wxyz9, "9");
        // The first 9 creates the result fragment, and the second press is made only once its
        // adapter exists.
        waitFor(() -> results(a).adapter != null);
        t9(a, R.id.ll_wxyz9, "9");
        assertEquals("99", ((EditText) a.findViewById(R.id.tv_online_search_activity)).getText().toString());
        final OnlineSearchResultFragment r = results(a);
        // titles whose initials typed on phone keys hold 99 (xy, yx, xy, yy, wl, xy, xz)
        waitFor(() -> titles(r).equals(Arrays.asList("大话西游", "英雄", "西游记", "三国演义", "武林外传",
                "喜羊羊与灰太狼", "河西走廊")));
        assertTrue(shown(a, OnlineSearchResultFragment.class) != null);

        // The movie tab narrows the same adapter to the two movie titles and sets the current tag
        // to movie.
        a.findViewById(R.id.tv_online_search_result_movie).performClick();
        waitFor(() -> titles(r).equals(Arrays.asList("大话西游", "英雄")));
        assertEquals("movie", r.getCurrTag());

        // a result with a poster opens its detail
        ((GridView) a.findViewById(R.id.gv_online_search_result_result)).performItemClick(null, 1, 1);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m03", detail.getStringExtra("sid"));

        // nothing matches 991: the no-result page
        t9(a, R.id.ll_1, "1");
        // The no-result page appears once the server answers 991 with nothing.
        waitFor(() -> shown(a, SearchNoResultFragment.class) != null);

        // clearing the text goes back to the recommendations
        a.findViewById(R.id.ll_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(a, RecommendFragment.class) != null);
        assertTrue(shown(a, OnlineSearchResultFragment.class) == null);
    }

    @Test
    public void fullKeyboardFromThePreferenceTypes() throws Exception {
        // Keyboard format 12 selects the full keyboard, and it is written before the activity is
        // built so the screen opens with it.
        PreferenceNames.putInt(context, "search_keyboard_fmt", 12);
        final OnlineSearchActivity a = open();
        ViewGroup keys = (ViewGroup) a.findViewById(R.id.ll_fullkeyboard_keys);
        // X is the sixth key of the fourth row (S T U V W X)
        ((ViewGroup) keys.getChildAt(3)).getChildAt(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final OnlineSearchResultFragment r = results(a);
        // A single X already matches seven titles. The next key, the first of the fifth row, adds
        // Y.
        waitFor(() -> titles(r).size() == 7);
        ((ViewGroup) keys.getChildAt(4)).getChildAt(0).performClick();
        assertEquals("XY", ((EditText) a.findViewById(R.id.tv_online_search_activity)).getText().toString());
        waitFor(() -> titles(r).equals(Arrays.asList("大话西游", "西游记", "喜羊羊与灰太狼")));
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        // A thread-safe list, because the handler adds queries on the HttpServer's threads while
        // the test thread reads them.
        final List<String> queries = new CopyOnWriteArrayList<String>();
        // Port 0 on loopback picks a free port, and a backlog of 0 leaves the system default.
        HttpServer pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String search = StubServer.pathOf(OnlineVideoApi.SEARCH_URL);
        // createContext matches by path prefix, so other requests under the search path reach this
        // handler too. Those are answered 404 with no body.
        pages.createContext(search, ex -> {
            String q = ex.getRequestURI().getQuery();
            if (!search.equals(ex.getRequestURI().getPath())) { // the recommended words
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            queries.add(q);
            // start is pulled from the query with a regex, and without start= the page is the
            // first. start 0 gives 40 items, start 40 gives 5, and any other start gives none, so
            // the search ends after 45 results.
            int start = q.contains("start=") ? Integer.parseInt(q.replaceAll(".*start=(\\d+).*", "$1")) : 0;
            StringBuilder sb = new StringBuilder("{\"items\":[");
            for (int i = 0; i < (start == 0 ? 40 : start == 40 ? 5 : 0); i++) {
                // Each item has sid s and title t followed by its overall index, with an empty
                // thumb, which the click at the end treats as a result without a poster.
                sb.append(i == 0 ? "" : ",").append("{\"sid\":\"s").append(start + i)
                        .append("\",\"title\":\"t").append(start + i).append("\",\"thumb\":\"\"}");
            }
            byte[] body = sb.append("]}").toString().getBytes(StandardCharsets.UTF_8);
            // The declared length is the byte length of the UTF-8 body, not the character count.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        pages.start();
        serve("http://127.0.0.1:" + pages.getAddress().getPort());
        try {
            OnlineSearchActivity a = open();
            t9(a, R.id.ll_0, "0");
            final OnlineSearchResultFragment r = results(a);
            waitFor(() -> r.adapter != null && r.adapter.getCount() == 40);
            GridView grid = (GridView) a.findViewById(R.id.gv_online_search_result_result);
            // Binding the last of the first 40 positions asks for the next page, which returns 5
            // more.
            r.adapter.getView(39, null, grid);
            waitFor(() -> r.adapter.getCount() == 45);
            // Binding position 44, the last of 45, sends a third request with start=45 that
            // returns nothing.
            r.adapter.getView(44, null, grid);
            waitFor(() -> queries.size() == 3);
            // After 300 ms of looper time, binding the last position again sends no fourth
            // request, because the empty page ended loading.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            r.adapter.getView(44, null, grid);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals(3, queries.size());
            // The second request pages from 40 with a limit of 40, carries the typed 0 as w and
            // includes a type parameter.
            assertTrue(queries.get(1), queries.get(1).contains("start=40") && queries.get(1).contains("limit=40")
                    && queries.get(1).contains("w=0") && queries.get(1).contains("type="));
            assertTrue(queries.get(2), queries.get(2).contains("start=45"));

            // a result without a poster is a cloud-disk file: it is played
            grid.performItemClick(null, 41, 41);
            Intent play = shadowOf(a).getNextStartedActivity();
            assertEquals("com.baidu.tv.player.VideoPlayerActivity", play.getComponent().getClassName());
            assertEquals("t41", ((com.baidu.tv.player.model.Pcs) play.getParcelableExtra("pan")).getTitle());
        } finally {
            // Stops at once with no delay, so the port is released whether or not the assertions
            // passed.
            pages.stop(0);
        }
    }

    @Test
    public void recommendationOpensItsResultGrid() throws Exception {
        OnlineSearchActivity a = open();
        final ListView words = (ListView) a.findViewById(R.id.lv_search_hint_fmt);
        waitFor(() -> words.getAdapter() != null && words.getAdapter().getCount() == 4);
        // Clicking the first word starts the recommend result screen by action string, with the
        // word as action_data.
        words.performItemClick(null, 0, 0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("search.online.recommendresultactivity", intent.getAction());
        assertEquals("喜剧", intent.getStringExtra("action_data"));

        // The grid activity is built from the recorded intent, so it gets the same word the search
        // screen sent.
        final RecommendResultActivity grid = Robolectric.buildActivity(RecommendResultActivity.class, intent)
                .setup().get();
        // every video whose title or genres hold the word
        waitFor(() -> grid.adapter2.getCount() == 8);
        VideoItem first = grid.adapter2.getItem(0);
        assertEquals("大话西游", first.getTitle());
        ((GridView) grid.getFragment().getView()).performItemClick(null, 0, 0);
        Intent detail = shadowOf(grid).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m01", detail.getStringExtra("sid"));
    }
}
