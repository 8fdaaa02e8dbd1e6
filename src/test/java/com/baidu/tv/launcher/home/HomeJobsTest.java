/*
 * Robolectric tests of the launcher's start-up jobs, each against a fresh StubServer: the splash
 * handing home data over, tabs and tiles, the app slot, weather, client updates, favourites sync
 * after login, and back-key handling. waitForStart drains started intents until one targets a
 * given class. skipStarted throws away whatever start-up opened. idle advances the looper clock in
 * 50 ms steps while giving background threads real time. tearDown empties the app's shared Volley
 * queue before the server stops.
 */
package com.baidu.tv.launcher.home;

import static com.baidu.tv.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.alibaba.fastjson.JSONObject;
import com.baidu.clientupdate.model.ClientUpdateInfo;
import com.baidu.sapi2.tv.event.LoginSuccessEvent;
import com.baidu.tv.FileUriRule;
import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.db.FavoriteVideoDao;
import com.baidu.tv.base.db.gen.AppInfo;
import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.appmgr.AppDbManager;
import com.baidu.tv.launcher.appmgr.RecomAppDetailActivity;
import com.baidu.tv.launcher.appmgr.RefreshEvent;
import com.baidu.tv.launcher.library.model.home.Home;
import com.baidu.tv.launcher.library.model.home.HomeTabItem;
import com.baidu.tv.launcher.recentwatched.RecentWatchedActivity;
import com.baidu.tv.launcher.settings.update.SettingUpdateDialogActivity;
import com.baidu.tv.launcher.settings.update.SettingUpdateForceActivity;
import com.baidu.tv.stub.StubServer;
import com.baidu.tv.stub.UpdateHandler;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

/** The home jobs through the running app, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HomeJobsTest {
    /**
     * Key under which the splash passes the parsed Home parcel to HomePageActivity.
     */
    private static final String EXTRA_HOME = "com.baidu.tv.launcher.EXTRA_HOME_DATA";
    private StubServer server;
    private Context ctx;

    @Rule
    public final FileUriRule fileUris = new FileUriRule();

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        server = StubServer.start(0);
        PreferenceNames.putString(ctx, RequestManager.KEY_SERVER_URL, server.baseUrl());
    }

    /** The app's queue outlives the test: what is in flight must end here, or it holds up the same URL later. */
    @After
    public void tearDown() throws Exception {
        RequestQueue queue = RequestManager.getRequestQueue();
        // The filter accepts every request, so tagged and untagged ones are all cancelled.
        queue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        // Volley's private set of started requests. A cancelled request stays in it until a
        // dispatcher finishes it, so waiting for it to empty waits out every network call still
        // running.
        Field f = RequestQueue.class.getDeclaredField("mCurrentRequests");
        f.setAccessible(true);
        Set<?> current = (Set<?>) f.get(queue);
        waitFor(() -> {
            // Volley threads change this set while holding its own monitor, so it is read under
            // the same lock.
            synchronized (current) {
                return current.isEmpty();
            }
        });
        // Stopped last, after nothing can still be talking to it.
        server.stop();
    }

    @Test
    public void splashOpensHomeWithTheServersTabsInIndexOrder() throws Exception {
        Intent home = splashToHome();
        Home data = home.getParcelableExtra(EXTRA_HOME);
        assertNotNull(data);
        HomePageActivity act = Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
        List<Object[]> tabs = new ArrayList<>();
        // Expected tabs come from the data file the server is set up with, resolved against the
        // working directory.
        for (Object t : JSON.parseObject(read("stubs/data/content.json")).getJSONObject("home").getJSONArray("tabs")) {
            JSONObject o = (JSONObject) t;
            tabs.add(new Object[] {o.getIntValue("tab_index"), o.getString("tab_name")});
        }
        // The adapter must follow ascending tab_index, not file order. For example, indexes 3, 1,
        // 2 in the file expect titles in the order 1, 2, 3.
        tabs.sort((a, b) -> Integer.compare((Integer) a[0], (Integer) b[0]));
        assertEquals(tabs.size(), act.adapter.getCount());
        for (int i = 0; i < tabs.size(); i++) {
            assertEquals(tabs.get(i)[1], act.adapter.getPageTitle(i));
        }
    }

    @Test
    public void serverDownStillOpensHomeFromTheAssets() throws Exception {
        // With the server down, the splash passes no Home extra. The activity then falls back to
        // asset tabs, with Home first and Settings last.
        server.stop();
        Intent home = splashToHome();
        assertNull(home.getParcelableExtra(EXTRA_HOME));
        HomePageActivity act = Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
        waitFor(() -> act.adapter != null);
        assertEquals("Home", act.adapter.getPageTitle(0));
        assertEquals("Settings", act.adapter.getPageTitle(act.adapter.getCount() - 1));
    }

    @Test
    public void tileClickStartsItsTarget() throws Exception {
        HomePageActivity act = Robolectric.buildActivity(HomePageActivity.class, splashToHome()).setup().get();
        View lastv = null;
        // Page 0 is expected to be a metro fragment, and the tile tagged with id "lastv" is kept.
        for (View v : ((HomeMetroFragment) act.adapter.instantiateItem(act.getPager(), 0)).getMetroView().getChilds()) {
            Object item = v.getTag(R.id.tag_home_tab_item);
            if (item instanceof HomeTabItem && "lastv".equals(((HomeTabItem) item).getId())) {
                lastv = v;
            }
        }
        // Clears earlier starts such as the update offer, so the next started activity is the
        // tile's.
        skipStarted(act);
        lastv.performClick();
        assertEquals(RecentWatchedActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appSlotUnpinnedInTheAppManagerOpensTheRecommendation() throws Exception {
        PackageInfo pi = new PackageInfo();
        pi.packageName = "app.a";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = "app.a";
        // Registered with the shadow package manager so the pinned app counts as installed.
        shadowOf(ctx.getPackageManager()).installPackage(pi);
        AppDbManager apps = AppDbManager.getInstance(ctx);
        // The app table is emptied first, so app.a is the only pinned app.
        apps.deleteAllApp();
        apps.addApp2Recomond(new AppInfo(1L, "app.a", "app.a"));
        HomePageActivity act = Robolectric.buildActivity(HomePageActivity.class, splashToHome()).setup().get();
        View slot = null;
        for (int i = 0; i < act.adapter.getCount(); i++) {
            Object f = act.adapter.instantiateItem(act.getPager(), i);
            // Only recommend pages are scanned, and the last tile of type 1003 found wins.
            for (View v : f instanceof HomeRecommendFragment ? ((HomeRecommendFragment) f).getMetroView().getChilds()
                    : new ArrayList<View>()) {
                if (((HomeTabItem) v.getTag(R.id.tag_home_tab_item)).getType() == 1003) {
                    slot = v;
                }
            }
        }
        // the pinned app shows in the slot; unpinned, the slot shows the recommendation
        apps.deleteAllApp();
        RefreshEvent refresh = new RefreshEvent();
        refresh.setRefresh(true);
        // With the flag set, the refresh makes home reload the slot from the now-empty table.
        EventBus.getDefault().post(refresh);
        skipStarted(act);
        slot.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        // Written this way so a missing start fails the assertion instead of throwing
        // NullPointerException.
        assertEquals(RecomAppDetailActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void notificationBarShowsTheWeatherAtStart() throws Exception {
        // Built without the splash intent, so home fetches its own start-up data.
        HomePageActivity act = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        TextView weather = act.findViewById(R.id.tv_weather);
        TextView pm25 = act.findViewById(R.id.tv_pm25);
        waitFor(() -> weather.getVisibility() == View.VISIBLE);
        assertTrue(weather.getText().length() > 0);
        // "PM2.5 " must be followed by one of six fixed category labels.
        assertTrue(pm25.getText().toString().matches("PM2\\.5 (优|良|轻度污染|中度污染|重度污染|严重污染)"));
    }

    @Test
    public void newerVersionOffersTheUpdateAndSkippingItStopsTheOffer() throws Exception {
        HomePageActivity act = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Intent offer = waitForStart(act, SettingUpdateDialogActivity.class);
        assertEquals("2.0", ((ClientUpdateInfo) offer.getSerializableExtra("clientInfo")).version);
        Activity dialog = Robolectric.buildActivity(SettingUpdateDialogActivity.class, offer).setup().get();
        // After ignoring, a new home gets 2 s and starts nothing, so the skipped version is
        // remembered.
        dialog.findViewById(R.id.btn_update_ignore).performClick();
        assertTrue(dialog.isFinishing());
        HomePageActivity again = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        idle(2000);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void takingTheUpdateHandsTheDownloadedPackageToTheInstaller() throws Exception {
        HomePageActivity act = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Intent offer = waitForStart(act, SettingUpdateDialogActivity.class);
        Activity dialog = Robolectric.buildActivity(SettingUpdateDialogActivity.class, offer).setup().get();
        dialog.findViewById(R.id.btn_update_download).performClick();
        // The dialog finishes only once the package is downloaded and handed on.
        waitFor(dialog::isFinishing);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (InputStream in = ctx.getContentResolver().openInputStream(install.getData())) {
            // At least one byte must be readable through the content URI.
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void decliningAForcedUpdateClosesHome() throws Exception {
        ((UpdateHandler) server.handler(UpdateHandler.PATHS[0])).data().put("forceBelow", 2);
        // The server was just set to force the update below version 2.
        HomePageActivity act = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Intent offer = waitForStart(act, SettingUpdateForceActivity.class);
        Activity force = Robolectric.buildActivity(SettingUpdateForceActivity.class, offer).setup().get();
        force.findViewById(R.id.btn_update_cancel).performClick();
        // The force screen's result code is handed back to home, which must then finish.
        shadowOf(act).receiveResult(offer, shadowOf(force).getResultCode(), null);
        assertTrue(act.isFinishing());
    }

    @Test
    public void favouritesMoveToTheAccountAfterLogin() throws Exception {
        // A stored session value plus one local favourite, ready to move when login succeeds.
        PreferenceNames.putString(ctx, "login_bduss", "bduss-home");
        FavoriteVideoDao.insert(ctx, new VideoListItem(null, "m01", "t", null, 90, 1L));
        HomePageActivity act = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        EventBus.getDefault().post(new LoginSuccessEvent());
        idle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming moves the favourites. The local table must end empty and the server must
        // report total 1 for this session cookie.
        dialog.findViewById(R.id.sdl__positive_button).performClick();
        waitFor(() -> FavoriteVideoDao.getCount(ctx) == 0);
        HttpURLConnection c = (HttpURLConnection) new URL(
                RequestManager.rewriteUrl("http://media.example/rest/3.2/favorite/list")).openConnection();
        c.setRequestProperty("Cookie", "BDUSS=bduss-home");
        // "\\A" as delimiter reads the whole response as one token.
        assertEquals(1, JSON.parseObject(new Scanner(c.getInputStream()).useDelimiter("\\A").next()).getIntValue("total"));
        act.finish();
    }

    @Test
    public void backShowsTheExitToastThenASecondBackLeaves() throws Exception {
        HomePageActivity act = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        waitFor(() -> act.adapter != null);
        // Focus on the tab indicator: the first back only shows the toast, and the second
        // finishes.
        act.getPagerIndicator().getCurrentItemTabView().requestFocus();
        act.onBackPressed();
        assertEquals(ctx.getString(R.string.exit_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(!act.isFinishing());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void splashPassesBackAndSwallowsOtherKeys() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // True means the splash consumed the key; a back press and release then finishes it.
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
    }

    /** Runs the splash until it starts the home; returns that intent. */
    private Intent splashToHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return waitForStart(splash, HomePageActivity.class);
    }

    private static Intent waitForStart(Activity from, Class<?> target) throws Exception {
        // An array so the lambda can store what it finds.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            // Intents for other classes are consumed by polling and dropped.
            if (i != null && target.getName().equals(i.getComponent().getClassName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void skipStarted(Activity a) throws Exception {
        idle(500);
        // Keeps polling until the queue of started intents is empty.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drop what the start-up already opened (the update offer)
        }
    }

    private static void idle(long ms) throws Exception {
        // E.g. 500 ms is 10 steps. The 10 ms sleep lets background threads post results to the
        // looper.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
    }
}
