/*
 * Drives the settings screens opened from the launcher's settings tab under Robolectric. Each test
 * builds one activity and steers it with clicks or D-pad key events. setUp starts a StubServer and
 * stores its base URL under RequestManager.KEY_SERVER_URL, and tearDown stops it. Results are
 * checked through view text, preferences, local database counts, toasts, EventBus posts and
 * started intents. waitFor polls wherever a screen answers asynchronously.
 */
package com.baidu.tv.launcher.settings;

import static com.baidu.tv.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.tv.FileUriRule;
import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.db.FavoriteVideoDao;
import com.baidu.tv.base.db.HistoryDbHelper;
import com.baidu.tv.base.db.gen.HistoryEntity;
import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.comm.ui.IdRes;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.weather.WeatherData;
import com.baidu.tv.player.PlayerConfig;
import com.baidu.tv.stub.StubServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.greenrobot.event.EventBus;

/** The settings screens the settings tab's tiles open, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * The application context the screens also use, so preferences and databases written here are
     * the ones they read.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Rule
    public final FileUriRule fileUris = new FileUriRule();

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed, so the address in use is always read back through baseUrl() and never
        // assumed.
        server = StubServer.start(0);
        // Written before any activity is built, so requests made while a screen starts already
        // reach this server.
        PreferenceNames.putString(context, RequestManager.KEY_SERVER_URL, server.baseUrl());
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // keys, not touches
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the text of the TextView with this id under root; a missing id throws
     * NullPointerException, and a view that is not a TextView throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Confirms the open "sure?" dialog of the screen. */
    private static void confirm(DeleteCacheActivity a) {
        // Runs pending main-looper work so the dialog fragment committed by the click is added
        // before the fragment list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = null;
        // Keeps the last DialogFragment found; if there is none, dialog stays null and the click
        // below throws.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                dialog = (DialogFragment) f;
            }
        }
        dialog.getDialog().findViewById(IdRes.sdl__positive_button).performClick();
    }

    @Test
    public void cachesAreClearedAndCountsRefreshed() throws Exception {
        for (int i = 0; i < 2; i++) {
            HistoryEntity h = new HistoryEntity();
            h.setSid("h" + i);
            h.setType(2);
            h.setWatchedTime(1000 + i);
            HistoryDbHelper.insert(context, h);
        }
        // One local favourite, plus the two added on the server below, gives the expected
        // favourites total of three.
        FavoriteVideoDao.insert(context, new VideoListItem(null, "m01", "大话西游", null, 85, 100));
        // signed in, with two favourites kept by the server
        PreferenceNames.putString(context, "login_bduss", "user1");
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl()
                + "/media.example/rest/3.2/favorite/add?sids=m02,m03").openConnection();
        c.setRequestProperty("Cookie", "BDUSS=user1");
        // The add has to succeed before the activity starts, or the combined count could not reach
        // three.
        assertEquals(200, c.getResponseCode());

        final DeleteCacheActivity a = Robolectric.buildActivity(DeleteCacheActivity.class).setup().get();
        final View root = a.findViewById(android.R.id.content);
        // Counts load asynchronously, so the test waits for the favourites figure before it reads
        // the recent one.
        waitFor(() -> text(root, R.id.cache_stow_number).equals("（3个）"));
        assertEquals("（2个）", text(root, R.id.cache_recent_number));

        // Clearing recent items opens a confirmation first. Once it is accepted, the count reads
        // zero and the history table is empty.
        a.findViewById(R.id.layout_recent).performClick();
        confirm(a);
        waitFor(() -> text(root, R.id.cache_recent_number).equals("（0个）"));
        assertEquals(0, HistoryDbHelper.getCount(context));
        assertEquals(context.getString(R.string.setting_cache_over), ShadowToast.getTextOfLatestToast());

        // Advances the main looper 600 ms so tasks delayed by the previous action run before the
        // next row is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // For a signed-in user, clearing everything removes favourites both locally and on the
        // server.
        a.findViewById(R.id.layout_all).performClick();
        confirm(a);
        waitFor(() -> text(root, R.id.cache_stow_number).equals("（0个）"));
        assertEquals(0, FavoriteVideoDao.findAllList(context).size());
        // the server's favourites went too
        waitFor(() -> serverFavorites() == 0);

        // nothing left: a row only says so
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // With no recent items left, no dialog is confirmed, and the click only shows the no-cache
        // toast.
        a.findViewById(R.id.layout_recent).performClick();
        assertEquals(context.getString(R.string.setting_cache_nocache), ShadowToast.getTextOfLatestToast());
    }

    /** The server's favourite count of user1. */
    private int serverFavorites() throws Exception {
        // Lists up to 100 favourites from offset 0 as user1. Only the JSON "total" is read, and
        // getIntValue gives 0 when it is absent.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl()
                + "/media.example/rest/3.2/favorite/list?start=0&limit=100").openConnection();
        c.setRequestProperty("Cookie", "BDUSS=user1");
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getIntValue("total");
    }

    /**
     * EventBus finds onEvent by name and parameter type, so it must stay public with this
     * signature.
     */
    public static class WeatherSubscriber {
        /**
         * Copy-on-write because the posting thread may differ from the test thread that reads the
         * list inside waitFor.
         */
        final List<WeatherData> posted = new CopyOnWriteArrayList<WeatherData>();

        public void onEvent(WeatherData data) {
            posted.add(data);
        }
    }

    @Test
    public void chosenCityShowsItsWeatherAndPostsIt() throws Exception {
        WeatherSubscriber subscriber = new WeatherSubscriber();
        final List<WeatherData> posted = subscriber.posted;
        // Registered before the activity is built so its first post is caught. The finally block
        // unregisters it so the default bus keeps nothing between tests.
        EventBus.getDefault().register(subscriber);
        try {
            final WeatherActivity a = Robolectric.buildActivity(WeatherActivity.class).setup().get();
            final View today = a.findViewById(R.id.today_layout);
            // the first province and city are chosen and saved
            waitFor(() -> text(today, R.id.txt_weather_forecast).equals("-2~8℃ 晴"));
            assertEquals("北京", PreferenceNames.getString(a, "com.baidu.tv.launcher.KEY_WEATHER_CITY"));
            assertEquals("0~10℃ 多云", text(a.findViewById(R.id.tomorrow_layout), R.id.txt_weather_forecast));

            // province label -> province wheel, two down: 广东, whose first city is 广州
            a.findViewById(R.id.txt_province).performClick();
            View wheel = a.findViewById(R.id.id_province);
            assertTrue(wheel.isFocused());
            // Each round sends a down and an up event for one press, so two rounds move the wheel
            // two entries.
            for (int i = 0; i < 2; i++) {
                a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
                a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
            }
            assertEquals("广东", text(a.findViewById(android.R.id.content), R.id.txt_province));
            // The forecast and the latest post's PM2.5 are checked together, so the screen and the
            // EventBus post agree on the city.
            waitFor(() -> text(today, R.id.txt_weather_forecast).equals("15~24℃ 多云")
                    && "35".equals(posted.get(posted.size() - 1).getPm25()));
            assertEquals("广州", PreferenceNames.getString(a, "com.baidu.tv.launcher.KEY_WEATHER_CITY"));

            // a city the weather service does not know falls back to its province
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            assertTrue(a.findViewById(R.id.id_city).isFocused());
            // Only down events are sent here. Each one moves the city wheel by one entry and is
            // followed by a new weather post.
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            waitFor(() -> "28".equals(posted.get(posted.size() - 1).getPm25()));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            // The city saved is the wheel's choice, even though its weather came from the
            // province.
            assertEquals("东莞", PreferenceNames.getString(a, "com.baidu.tv.launcher.KEY_WEATHER_CITY"));
            waitFor(() -> "40".equals(posted.get(posted.size() - 1).getPm25()));
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void playModeIsSavedForThePlayer() {
        SettingPlayActivity a = Robolectric.buildActivity(SettingPlayActivity.class).setup().get();
        View mode = a.findViewById(R.id.linearLayout2);
        assertEquals(context.getString(R.string.setting_play_default), text(mode, R.id.textscreen));
        mode.requestFocus();
        shadowOf(a).setCurrentFocus(mode); // Robolectric keeps getCurrentFocus() apart from the views
        // One DPAD_RIGHT press switches to the player-tool label and stores 10 under
        // Player_Setting_Mode.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(context.getString(R.string.setting_play_tool), text(mode, R.id.textscreen));
        // read as VideoPlayerActivity reads it
        assertEquals(10, context.getSharedPreferences(PreferenceNames.PREFS_NAME, 0)
                .getInt(PlayerConfig.Player_Setting_Mode, -1));
        // DPAD_LEFT switches back. The read below uses a default of 0, so getting -1 proves that
        // -1 was written and the key is not absent.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(-1, context.getSharedPreferences(PreferenceNames.PREFS_NAME, 0)
                .getInt(PlayerConfig.Player_Setting_Mode, 0));
    }

    @Test
    public void aboutShowsTheAgreementPage() throws Exception {
        InfomationActivity a = Robolectric.buildActivity(InfomationActivity.class).setup().get();
        // The click opens a dialog holding a WebView, and waitFor covers the dialog appearing
        // after asynchronous work.
        a.findViewById(R.id.about_web_view).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        WebView page = findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The agreement HTML comes from the shadow's record of the last loadDataWithBaseURL call.
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        // The HTML is also the assertion message, so a failure prints the whole page.
        assertTrue(html, html.contains("用户协议"));
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null if the tree has
     * none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void helperInstallIsRequestedAndButtonDisabledOnceInstalled() throws Exception {
        TVHelperActivity a = Robolectric.buildActivity(TVHelperActivity.class).setup().get();
        Button button = (Button) a.findViewById(R.id.setting_switch_btn);
        assertTrue(button.isEnabled());
        button.performClick();
        // The click is expected to start an APK view intent, which the application shadow records
        // as the next started activity.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's URI must open through the content resolver and give at least one byte.
        try (InputStream in = context.getContentResolver().openInputStream(install.getData())) {
            assertTrue(in.read() >= 0);
        }

        // Installs a package of this name and broadcasts PACKAGE_ADDED with a package: URI, as the
        // system does after an install.
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.baidu.tv.baidutvcontrol";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        shadowOf(context.getPackageManager()).installPackage(pi);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pi.packageName)));
        // Idles the main looper so the broadcast reaches the screen's receiver before the button
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isEnabled());
        assertEquals(context.getString(R.string.setting_tv_helper_switch_on), button.getText().toString());
    }
}
