/*
 * Checks how `ClickActionHelper.doClickAction` turns a tile's action type into an intent. Each
 * list screen is then opened from such an intent, and the test checks that it loads from
 * StubServer and dispatches its own clicks. `tile` performs the click on a bare activity and
 * returns what it started, `open` builds the target with that intent, and `started` removes the
 * next started intent from a screen's shadow queue. Screens load asynchronously, so tests poll
 * adapter counts with `waitFor` before clicking. `serve` writes any base URL into preferences,
 * which lets one test point the app at its own local HTTP server.
 */
package com.baidu.tv.launcher.list;

import static com.baidu.tv.Waits.waitFor;
import static com.baidu.tv.launcher.list.ClickActionHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.sapi2.tv.activity.AccountManagerActivity;
import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.db.FavoriteVideoDao;
import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.appmgr.InstalledActivity;
import com.baidu.tv.launcher.appmgr.RecomAppDetailActivity;
import com.baidu.tv.launcher.appmgr.RecomAppListActivity;
import com.baidu.tv.launcher.library.api.HomeApi;
import com.baidu.tv.launcher.library.model.home.HomeTabItem;
import com.baidu.tv.launcher.library.model.home.HomeTabItemMessage;
import com.baidu.tv.launcher.list.adapter.SpecialListAdapter;
import com.baidu.tv.launcher.music.MusicMainActivity;
import com.baidu.tv.launcher.pan.PanLauncherActivity;
import com.baidu.tv.launcher.recentwatched.RecentWatchedActivity;
import com.baidu.tv.launcher.video.detail.VideoDetailActivity;
import com.baidu.tv.player.VideoPlayerActivity;
import com.baidu.tv.stub.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Each list screen opened from the intent the tile dispatcher builds, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        serve(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Every later request reads the server address from this preference, so it can be changed in
     * the middle of a test.
     */
    private void serve(String url) {
        PreferenceNames.putString(context, RequestManager.KEY_SERVER_URL, url);
    }

    /** The intent a home tile with this action opens (its id is the data, as channel tiles have). */
    private static Intent tile(int actionType, String data) {
        // A bare activity is enough to start from. The item's id is set to the same string as the
        // data, so `action_id` and `action_data` can both be checked against "d1".
        Activity home = Robolectric.setupActivity(Activity.class);
        HomeTabItem item = new HomeTabItem();
        item.setId(data);
        HomeTabItemMessage message = new HomeTabItemMessage();
        message.setName("标题");
        item.setMessage(message);
        ClickActionHelper.doClickAction(home, actionType, data, item);
        // Null when the action starts nothing, as for action type 0.
        return shadowOf(home).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void eachActionTypeOpensItsScreen() {
        // Each action constant is paired with the activity it must open. For every row, the intent
        // must carry the type, the data, the item id and the message name under the `action_*`
        // extras.
        Object[][] table = {{ACTION_LIST, ListActivity.class},
                {ACTION_FILTER_LIST, FilterListActivity.class},
                {ACTION_SHORT_VIDEO, VideoListLackActivity.class},
                {ACTION_SPECIALS, SpecialsActivity.class}, {ACTION_SPECIAL, SpecialActivity.class},
                {ACTION_ZONE, ZoneActivity.class}, {ACTION_OPERATION, OperationActivity.class},
                {ACTION_LIVE_APP, LiveActivity.class}, {ACTION_YY_LIVE, YYLiveActivity.class},
                {ACTION_DETAIL, VideoDetailActivity.class}, {ACTION_MUSIC, MusicMainActivity.class},
                {ACTION_RECENT, RecentWatchedActivity.class},
                {ACTION_FAVORITES, MyFavoritesListActivity.class},
                {ACTION_APPS_INSTALLED, InstalledActivity.class},
                {ACTION_APPS_RECOMMEND, RecomAppListActivity.class},
                {ACTION_CLOUD_DISK, PanLauncherActivity.class}};
        for (Object[] row : table) {
            Intent i = tile((Integer) row[0], "d1");
            assertEquals(((Class<?>) row[1]).getName(), i.getComponent().getClassName());
            assertEquals(row[0], i.getIntExtra("action_type", -1));
            assertEquals("d1", i.getStringExtra("action_data"));
            assertEquals("d1", i.getStringExtra("action_id"));
            assertEquals("标题", i.getStringExtra("action_name"));
        }
        // Only the detail action additionally carries the data as `sid`; type 0 starts no activity
        // at all.
        assertEquals("d1", tile(ACTION_DETAIL, "d1").getStringExtra("sid"));
        assertNull(tile(0, "d1"));
    }

    @Test
    public void channelGridPagesWhileAPageIsFull() throws Exception {
        // The handler runs on the HTTP server's thread while the test reads on its own, so the
        // list of requested offsets is copy-on-write.
        final List<Integer> starts = new CopyOnWriteArrayList<Integer>();
        // A JDK HttpServer on loopback with port 0 gets a free port, read back below. It answers
        // the video-list path in place of StubServer so that the page sizes are under the test's
        // control.
        HttpServer pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pages.createContext(StubServer.pathOf(HomeApi.VIDEO_LIST_URL), ex -> {
            // The offset is cut out of the query string. A start of 0 gets 90 items and any other
            // start gets 5, with sids numbered from the start: start 90 gives "s90" to "s94".
            int start = Integer.parseInt(ex.getRequestURI().getQuery().replaceAll(".*start=(\\d+).*", "$1"));
            starts.add(start);
            StringBuilder sb = new StringBuilder("{\"items\":[");
            for (int i = 0; i < (start == 0 ? 90 : 5); i++) {
                sb.append(i == 0 ? "" : ",").append("{\"sid\":\"s").append(start + i).append("\"}");
            }
            byte[] body = sb.append("]}").toString().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        pages.start();
        serve("http://127.0.0.1:" + pages.getAddress().getPort());
        try {
            final ListActivity a = open(ListActivity.class, tile(ACTION_LIST, "movie"));
            waitFor(() -> a.adapter.getCount() == 90);
            GridView grid = (GridView) a.getFragment().getView();
            // showing the last of a full page asks for the next; a short page ends paging
            ((BaseAdapter) grid.getAdapter()).getView(89, null, grid);
            waitFor(() -> a.adapter.getCount() == 95);
            ((BaseAdapter) grid.getAdapter()).getView(94, null, grid);
            // 500 ms of looper time gives any extra page request the chance to show up before the
            // offsets are checked to be exactly 0 and 90.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(Arrays.asList(0, 90), starts);

            grid.performItemClick(null, 91, 91);
            // Position 91 lies on the second page, so the detail started must carry "s91".
            assertEquals("s91", started(a).getStringExtra("sid"));
        } finally {
            // Stopped in `finally` so the port is released even when an assertion above fails.
            pages.stop(0);
        }
    }

    @Test
    public void filterGridReloadsOnAPickedCondition() throws Exception {
        final FilterListActivity a = open(FilterListActivity.class, tile(ACTION_FILTER_LIST, "comic"));
        // The "comic" grid first shows four items. Opening the filter starts the select screen,
        // which is built from that intent.
        waitFor(() -> a.adapter.getCount() == 4);
        a.openFilterSelect();
        final VideoListSelectActivity select = open(VideoListSelectActivity.class, started(a));
        final View root = select.getWindow().getDecorView();
        // Option views are tagged "row=value"; waiting for row 1's first option means the
        // conditions have loaded.
        waitFor(() -> root.findViewWithTag("1=全部") != null);
        View pick = null;
        // The wanted option is searched in rows 1 to 3, so the test does not depend on which row
        // holds it. The grid must then reload to two items, starting with "c02".
        for (int row = 1; pick == null && row <= 3; row++) {
            pick = root.findViewWithTag(row + "=冒险");
        }
        pick.performClick();
        waitFor(() -> a.adapter.getCount() == 2);
        assertEquals("c02", a.adapter.getItem(0).getSid());
    }

    @Test
    public void shortVideoPlays() throws Exception {
        final VideoListLackActivity a = open(VideoListLackActivity.class, tile(ACTION_SHORT_VIDEO, "sv"));
        waitFor(() -> a.lackAdapter.getCount() == 3);
        ((GridView) a.getFragment().getView()).performItemClick(null, 0, 0);
        Intent play = started(a);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // Clicking the first short video goes straight to the player, with play type 4 and the
        // item's detail page URL.
        assertEquals(4, play.getIntExtra("play_type", 0));
        assertEquals("http://media.example/sv/v01.html", play.getStringExtra("detail_url"));
    }

    @Test
    public void specialsOpenASpecialAndItsVideos() throws Exception {
        // The specials index needs no data. Clicking its first special must pass "sp1" as the data
        // for the special screen.
        final SpecialsActivity index = open(SpecialsActivity.class, tile(ACTION_SPECIALS, ""));
        waitFor(() -> index.specialsAdapter.getCount() == 3);
        ((GridView) index.getFragment().getView()).performItemClick(null, 0, 0);
        Intent i = started(index);
        assertEquals("sp1", i.getStringExtra("action_data"));

        final SpecialActivity special = open(SpecialActivity.class, i);
        assertEquals("周星驰喜剧", ((TextView) special.findViewById(R.id.txt_title)).getText().toString());
        waitFor(() -> special.specialAdapter.getItemCount() == 3);
        // A holder is created and bound to position 1 by hand, then its item view clicked, so the
        // click reaches what the adapter attached for the second item, whose sid is "m02".
        SpecialListAdapter.Holder h = special.specialAdapter.createViewHolder(special.recyclerView, 0);
        special.specialAdapter.bindViewHolder(h, 1);
        h.itemView.performClick();
        assertEquals("m02", started(special).getStringExtra("sid"));
    }

    @Test
    public void zoneTilesDispatchLikeHomeTiles() throws Exception {
        final ZoneActivity a = open(ZoneActivity.class, tile(ACTION_ZONE, "z1"));
        waitFor(() -> a.metroView.getChilds().size() == 3);
        // The first zone tile opens a special with "sp3", the same dispatch home tiles use.
        a.metroView.getChilds().get(0).performClick();
        Intent i = started(a);
        assertEquals(SpecialActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("sp3", i.getStringExtra("action_data"));
    }

    @Test
    public void yyLiveRoomsByCategory() throws Exception {
        final YYLiveActivity a = open(YYLiveActivity.class, tile(ACTION_YY_LIVE, "hot"));
        waitFor(() -> a.adapter.getCount() == 4);
        final ListView types = (ListView) a.typeFragment.getView();
        // The category list loads separately from the room grid, so its three entries are awaited
        // before clicking the second.
        waitFor(() -> types.getAdapter().getCount() == 3);
        types.performItemClick(null, 1, 1);
        // The null check keeps `getItem(0)` from running while the grid is empty between loads.
        // Waiting ends once the first room is "10001".
        waitFor(() -> "10001".equals(a.adapter.getCount() > 0 ? a.adapter.getItem(0).getSid() : null));
        // The picked category is stored under `selectItem`, checked as "music".
        assertEquals("music", PreferenceNames.getString(context, "selectItem", ""));
        ((GridView) a.getFragment().getView()).performItemClick(null, 0, 0);
        Intent play = started(a);
        // Clicking a room starts the player with play type 3, and with the room's channel and ssid
        // as extras.
        assertEquals(3, play.getIntExtra("play_type", 0));
        assertEquals("10001", play.getStringExtra("yy_channel"));
        assertEquals("20001", play.getStringExtra("yy_ssid"));
    }

    @Test
    public void liveAppInstallsOrSaysUnavailable() {
        // The data is JSON with the app's id and package; since that package is not installed, the
        // button leads to the recommended-app detail with ID 7.
        LiveActivity a = open(LiveActivity.class, tile(ACTION_LIVE_APP,
                "{\"id\":7,\"package_name\":\"com.example.live\",\"desc\":\"直播\",\"icon\":\"\"}"));
        a.findViewById(R.id.tv_app_install).performClick();
        Intent i = started(a);
        assertEquals(RecomAppDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(7, i.getIntExtra("ID", 0));

        // Data that is not valid JSON makes the screen show an alert. Pressing its positive button
        // and running the looper must finish the screen.
        LiveActivity bad = open(LiveActivity.class, tile(ACTION_LIVE_APP, "{bad"));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bad.isFinishing());
    }

    @Test
    public void operationPageSignsInAndReloads() throws Exception {
        final OperationActivity a = open(OperationActivity.class,
                tile(ACTION_OPERATION, "http://portal.example/assets/activity/index.html"));
        // signed out, the page's script asks for the sign-in
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent login = started(a);
        assertEquals(AccountManagerActivity.class.getName(), login.getComponent().getClassName());
        PreferenceNames.putString(context, "login_bduss", "u1");
        // The BDUSS is stored before the result is delivered, so the reload that follows finds a
        // signed-in user.
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
        // the reloaded page finds the user signed in
        final String[] signedIn = new String[1];
        waitFor(() -> {
            // `evaluateJavascript` hands back the value JSON-encoded, so the page's boolean
            // `signedIn` arrives as the text "true". Once it does, no further sign-in may have
            // been started.
            a.webView.evaluateJavascript("signedIn", v -> signedIn[0] = v);
            return "true".equals(signedIn[0]);
        });
        assertNull(started(a));
    }

    @Test
    public void operationPageClosesByItsButtonReachedByKeys() throws Exception {
        final OperationActivity a = open(OperationActivity.class,
                tile(ACTION_OPERATION, "http://portal.example/assets/activity/index.html"));
        // The queued sign-in intent serves only as the sign that the page has loaded; it is left
        // in place.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // DOWN focuses the page's one button, 关闭; CENTER clicks it
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER}) {
            // Each key is sent as a down/up pair, the way a remote delivers it.
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void favouritesLocalWhenLoggedOutAndFromTheAccountWhenIn() throws Exception {
        // Signed out, the list comes from the local table and already holds the one entry when
        // `setup()` returns, so no wait is needed.
        FavoriteVideoDao.insert(context, new VideoListItem(null, "m01", "a", null, 0, 1));
        final MyFavoritesListActivity out = open(MyFavoritesListActivity.class, tile(ACTION_FAVORITES, ""));
        assertEquals(1, out.adapter.getCount());
        FavoriteVideoDao.insert(context, new VideoListItem(null, "m02", "b", null, 0, 2));
        // Inserting a second row alone does not update the open screen; the refresh broadcast
        // makes it reload to two entries.
        context.sendBroadcast(new Intent("com.baidu.tv.launcher.refresh.favorite"));
        waitFor(() -> out.adapter.getCount() == 2);

        // "t01" is added on the server directly for the cookie user "u1", outside the app. Once
        // "u1" is signed in, a new screen must show only that server entry, not the two local
        // ones.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl()
                + StubServer.pathOf(com.baidu.tv.launcher.library.api.VideoApi.FAVORITE_ADD_URL)
                + "?sids=t01").openConnection();
        c.setRequestProperty("Cookie", "BDUSS=u1");
        assertEquals(200, c.getResponseCode());
        PreferenceNames.putString(context, "login_bduss", "u1");
        final MyFavoritesListActivity in = open(MyFavoritesListActivity.class, tile(ACTION_FAVORITES, ""));
        waitFor(() -> in.adapter.getCount() == 1);
        assertEquals("t01", in.adapter.getItem(0).getSid());
    }
}
