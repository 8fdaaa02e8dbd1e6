/*
 * Calls each API that `ApiFactory` hands out and checks the model objects parsed from StubServer's
 * answers, with Robolectric providing the Android side. `setUp` starts a server per test and
 * stores its base URL under `RequestManager.KEY_SERVER_URL`; `tearDown` stops it. Every call gets
 * an `Answer`, which acts as both response and error listener, and its `await` advances the main
 * looper until either callback has run. `ApiFactory.getApi` is called with numeric keys and the
 * result cast to the interface each test needs, so a key returning another type fails with a
 * ClassCastException.
 */
package com.baidu.tv.launcher.library.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.launcher.library.model.appmgr.RecoAppListInfo;
import com.baidu.tv.launcher.library.model.home.Home;
import com.baidu.tv.launcher.library.model.home.HomeTabItem;
import com.baidu.tv.launcher.library.model.list.Condition;
import com.baidu.tv.launcher.library.model.list.VideoListResult;
import com.baidu.tv.launcher.library.model.list.ZoneList;
import com.baidu.tv.launcher.library.model.param.VideoListParam;
import com.baidu.tv.launcher.library.model.remote.RemoteCode;
import com.baidu.tv.launcher.library.model.video.FavoriteRequest;
import com.baidu.tv.launcher.library.model.video.OperationStatusErrCode;
import com.baidu.tv.launcher.library.model.video.VideoDetailInfo;
import com.baidu.tv.launcher.library.model.video.VideoFavoriteList;
import com.baidu.tv.launcher.library.model.video.VideoFavoriteListRequest;
import com.baidu.tv.launcher.library.model.weather.IpInfo;
import com.baidu.tv.launcher.library.model.weather.WeatherResponse;
import com.baidu.tv.stub.StubServer;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.ResponseListener;
import com.baidu.tv.volley.VolleyError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Each API of ApiFactory through BaseApi and Volley against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiFactoryTest {

    private StubServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        ctx = RuntimeEnvironment.getApplication();
        PreferenceNames.putString(ctx, RequestManager.KEY_SERVER_URL, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Collects what the listeners got; await runs the main looper until one answer came. */
    static class Answer<T> implements ResponseListener<T>, ErrorListener {
        final List<T> results = new ArrayList<T>();
        VolleyError error;

        @Override
        public void onResponse(T response) {
            results.add(response);
        }

        @Override
        public void onErrorResponse(VolleyError e) {
            error = e;
        }

        T await() throws InterruptedException {
            // Ten seconds of real time is the limit; without an answer by then the test fails with
            // "no answer" instead of hanging.
            long end = System.currentTimeMillis() + 10000;
            while (results.isEmpty() && error == null) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("no answer");
                }
                // The listeners are only called while the main looper runs, so each round advances
                // it 20 ms and then sleeps briefly for the network thread.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
            // On an error this returns null, so tests expecting a failure read `error` afterwards,
            // as the zone check does.
            return results.isEmpty() ? null : results.get(0);
        }
    }

    @Test
    public void homePageWithTabsSurvivesAnIntent() throws Exception {
        Answer<Home> home = new Answer<Home>();
        ((HomeApi) ApiFactory.getApi(20)).getHomePage(ctx, home, home);
        Home h = home.await();
        // The server's home holds four tabs. The second item of the first tab must carry its name
        // and a 9.2 rating, and its computed layout width must be positive.
        assertEquals(4, h.getTabs().size());
        HomeTabItem tile = h.getTabs().get(0).getTab_items().get(1);
        assertEquals("大话西游", tile.getMessage().getName());
        assertEquals(9.2f, tile.getMessage().getRating(), 0.001f);
        assertTrue(tile.getLayoutParams(ctx).width > 0);
        // The `Home` is put into an intent, the intent is copied, and the extra is read back; the
        // copy must be equal to the original, which relies on `Home.equals`.
        Intent intent = new Intent().putExtra("home", h);
        Home copy = new Intent(intent).getParcelableExtra("home");
        assertEquals(h, copy);
    }

    @Test
    public void filteredPagedListConditionsAndZoneError() throws Exception {
        VideoListApi lists = (VideoListApi) ApiFactory.getApi(20);
        // The first request returns two items starting with "m01". `setStart(2)` then asks for the
        // next part, which holds just one item, so the filter matches three in all.
        VideoListParam param = new VideoListParam(120, 2, 0);
        param.setW("喜剧+香港");
        Answer<VideoListResult> first = new Answer<VideoListResult>();
        lists.getFilterVideoList(ctx, first, first, "movie", param);
        assertEquals("m01", first.await().getItems().get(0).getSid());
        assertEquals(2, first.results.get(0).getItems().size());
        param.setStart(2);
        Answer<VideoListResult> second = new Answer<VideoListResult>();
        lists.getFilterVideoList(ctx, second, second, "movie", param);
        List<VideoListItem> rest = second.await().getItems();
        assertEquals(1, rest.size());
        assertEquals("少林足球", rest.get(0).getTitle());

        Answer<Condition> cond = new Answer<Condition>();
        ((LauncherApi) ApiFactory.getApi(20)).getVideoCondition(ctx, cond, "comic");
        // Every row of the condition table for "comic" must begin with the same option, the one
        // shown first in each filter row.
        for (String[] row : cond.await().getQuery().values()) {
            assertEquals("全部", row[0]);
        }

        Answer<ZoneList> zone = new Answer<ZoneList>();
        ((LauncherApi) ApiFactory.getApi(20)).getZoneList(ctx, zone, zone, 140, "nozone");
        assertNull(zone.await());
        assertNotNull(zone.error);
    }

    @Test
    public void favouriteAddedThenListedForTheSignedInUser() throws Exception {
        // The signed-in user is taken from the `login_bduss` preference, so setting it before the
        // calls makes every favourite request act as "user-a".
        PreferenceNames.putString(ctx, "login_bduss", "user-a");
        VideoApi api = (VideoApi) ApiFactory.getApi(25);
        FavoriteRequest req = new FavoriteRequest();
        req.sid = "t02";
        Answer<OperationStatusErrCode> add = new Answer<OperationStatusErrCode>();
        api.addFavoriteVideo(ctx, req, add);
        // Adding "t02" reports one affected row. The favourite list then shows it as the only
        // entry, and its detail reports it as a favourite with two `srct` entries.
        assertEquals(1, add.await().getEffected());

        VideoFavoriteListRequest page = new VideoFavoriteListRequest();
        page.rn = 10;
        Answer<VideoFavoriteList> list = new Answer<VideoFavoriteList>();
        api.getVideoFavoriteList(ctx, page, list);
        assertEquals(1, list.await().getTotal());
        assertEquals("红楼梦", list.results.get(0).getItems().get(0).getTitle());

        Answer<VideoDetailInfo> detail = new Answer<VideoDetailInfo>();
        api.getVideoDetail(ctx, "t02", detail);
        assertEquals(1, detail.await().getIsFav());
        assertEquals(2, detail.results.get(0).getSrct().size());

        // Switching to "user-b" before clearing shows favourites are kept per user: the new user
        // has none, so clearing affects 0 rows.
        PreferenceNames.putString(ctx, "login_bduss", "user-b");
        Answer<OperationStatusErrCode> clear = new Answer<OperationStatusErrCode>();
        ((FavoriteApi) ApiFactory.getApi(25)).cancelAllFavoriteVideo(ctx, clear);
        assertEquals(0, clear.await().getEffected());
    }

    @Test
    public void weatherChainFromAddressToWeather() throws Exception {
        WeatherApi api = (WeatherApi) ApiFactory.getApi(32);
        Answer<IpInfo> ip = new Answer<IpInfo>();
        api.getIp(ctx, ip);
        Answer<String> city = new Answer<String>();
        // Each step feeds the next: the connect IP from the first answer is looked up for a city,
        // whose raw JSON text is checked for the expected city field. That city then gets weather.
        api.getCityFromIp(ctx, ip.await().getConnectIP(), city);
        assertTrue(city.await().contains("\"city\":\"北京\""));
        Answer<WeatherResponse> weather = new Answer<WeatherResponse>();
        api.getWeather(ctx, "北京", weather);
        assertEquals("晴", weather.await().getWeatherData().getWeather0());
        Answer<WeatherResponse> unknown = new Answer<WeatherResponse>();
        api.getWeather(ctx, "火星", unknown);
        // An unknown city still yields a response rather than an error; only its weather data is
        // null.
        assertNull(unknown.await().getWeatherData());
    }

    @Test
    public void searchPairingAndAppStore() throws Exception {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("w", "995");
        params.put("type", "tvplay");
        Answer<com.baidu.tv.launcher.library.model.video.VideoListResult> found =
                new Answer<com.baidu.tv.launcher.library.model.video.VideoListResult>();
        ((OnlineVideoApi) ApiFactory.getApi(28)).getOnlineVideo(ctx, found, params);
        assertEquals("西游记", found.await().getItems().get(0).getTitle());
        assertEquals(1, found.results.get(0).getItems().size());

        // The device description is URL-encoded JSON. Asking twice with the same device must
        // return the same six-digit code.
        String device = URLEncoder.encode("{\"ip\":\"10.0.0.7\",\"devicename\":\"tv\"}", "UTF-8");
        Answer<RemoteCode> a = new Answer<RemoteCode>();
        Answer<RemoteCode> b = new Answer<RemoteCode>();
        ((RemoteCodeApi) ApiFactory.getApi(33)).getRemoteCode(ctx, a, device);
        ((RemoteCodeApi) ApiFactory.getApi(33)).getRemoteCode(ctx, b, device);
        assertTrue(a.await().getUcode().matches("[0-9]{6}"));
        assertEquals(a.results.get(0).getUcode(), b.await().getUcode());

        Answer<RecoAppListInfo> apps = new Answer<RecoAppListInfo>();
        ((RecoAppApi) ApiFactory.getApi(31)).getRecoAppList(ctx, 0, 0, 2, apps);
        assertEquals(2, apps.await().getItems().size());
    }
}
