/*
 * Builds GET requests to the content server for the launcher's pages and queues them through
 * BaseApi's addGetRequest, each parsed into the model class passed with it. Methods that take an
 * ErrorListener use the addGetRequest overload that forwards failures to it, and the rest use the
 * overload without one. Each call makes a fresh query map. Paged calls start from page(), fixed
 * numbers go in through String.valueOf, and optional text goes through Params.put, so it is
 * encoded and left out when null or empty.
 */
package com.baidu.tv.launcher.library.api;

import android.content.Context;

import com.baidu.tv.BaseApi;
import com.baidu.tv.launcher.library.model.home.Home;
import com.baidu.tv.launcher.library.model.home.SplashConfig;
import com.baidu.tv.launcher.library.model.list.Condition;
import com.baidu.tv.launcher.library.model.list.SpecialList;
import com.baidu.tv.launcher.library.model.list.VideoListResult;
import com.baidu.tv.launcher.library.model.list.YYLiveList;
import com.baidu.tv.launcher.library.model.list.ZoneList;
import com.baidu.tv.launcher.library.model.param.PageParam;
import com.baidu.tv.launcher.library.model.param.SpecialListParam;
import com.baidu.tv.launcher.library.model.param.VideoListParam;
import com.baidu.tv.launcher.library.model.query.LivePageInfo;
import com.baidu.tv.launcher.library.model.query.PageInfo;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.ResponseListener;

import java.util.HashMap;

/**
 * The content server's launcher pages: home, splash config and the list pages (it is also the
 * LauncherApi and the VideoListApi).
 */
public class HomeApi extends BaseApi implements LauncherApi, VideoListApi {

    public static final String HOME_URL = "http://media.example/rest/3.2/home";
    public static final String CONFIG_URL = "http://media.example/rest/3.2/launcher/config";
    /** params: action, data, start, limit, w (condition values joined by "+") */
    public static final String VIDEO_LIST_URL = "http://media.example/rest/3.2/launcher/videolist";
    /** params: id, start, action, type */
    public static final String SPECIAL_URL = "http://media.example/rest/3.2/launcher/special";
    /** params: action */
    public static final String SPECIALS_URL = "http://media.example/rest/3.2/launcher/specials";
    /** params: action, data */
    public static final String ZONE_URL = "http://media.example/rest/3.2/launcher/zone";
    /** params: type (movie, tvplay, show, comic) */
    public static final String CONDITION_URL = "http://media.example/rest/3.2/launcher/condition";
    /** params: category, start, limit */
    public static final String YY_LIVE_URL = "http://media.example/rest/3.2/launcher/yylive";

    /**
     * Created eagerly. The private constructor and the package-private getInstance make
     * ApiFactory.getApi(20) the only way in from outside the package.
     */
    private static final HomeApi sInstance = new HomeApi();

    private HomeApi() {
    }

    static HomeApi getInstance() {
        return sInstance;
    }

    public void getHomePage(Context context, ResponseListener<Home> listener,
            ErrorListener errorListener) {
        // Neither the home page nor the config takes parameters, so null is passed in place of the
        // map.
        addGetRequest(context, listener, errorListener, HOME_URL, Home.class, null);
    }

    public void getConfigInfo(Context context, ResponseListener<SplashConfig> listener,
            ErrorListener errorListener) {
        addGetRequest(context, listener, errorListener, CONFIG_URL, SplashConfig.class, null);
    }

    @Override
    public void getFilterVideoList(Context context, ResponseListener<VideoListResult> listener,
            ErrorListener errorListener, String data, VideoListParam param) {
        // Start and limit come from page(), and action is always sent, while data and w are
        // dropped when empty. For example, start 0, size 20, action 3 and a null data give the
        // query start=0, limit=20, action=3.
        HashMap<String, String> params = page(param);
        params.put("action", String.valueOf(param.getAction()));
        Params.put(params, "data", data);
        Params.put(params, "w", param.getW());
        addGetRequest(context, listener, errorListener, VIDEO_LIST_URL, VideoListResult.class, params);
    }

    /** The channel list of the lack page: the same list, by the page's channel. */
    @Override
    public void getFilterVideoList(Context context, ResponseListener<VideoListResult> listener,
            String data, PageInfo pageInfo) {
        // Builds the same query as the overload above, except that the action is the page's
        // channel. No error listener is passed on.
        HashMap<String, String> params = page(pageInfo);
        params.put("action", String.valueOf(pageInfo.getChannel()));
        Params.put(params, "data", data);
        Params.put(params, "w", pageInfo.getW());
        addGetRequest(context, listener, VIDEO_LIST_URL, VideoListResult.class, params);
    }

    @Override
    public void getSpecialsList(Context context, ResponseListener<VideoListResult> listener,
            SpecialListParam param, String id) {
        HashMap<String, String> params = new HashMap<String, String>();
        // id is optional and encoded. start, action and type are always sent, even when they are
        // 0.
        Params.put(params, "id", id);
        params.put("start", String.valueOf(param.getStart()));
        params.put("action", String.valueOf(param.getAction()));
        params.put("type", String.valueOf(param.getType()));
        addGetRequest(context, listener, SPECIAL_URL, VideoListResult.class, params);
    }

    @Override
    public void getSpecialList(Context context, ResponseListener<SpecialList> listener, int action) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Only the action is sent, with no paging.
        params.put("action", String.valueOf(action));
        addGetRequest(context, listener, SPECIALS_URL, SpecialList.class, params);
    }

    @Override
    public void getZoneList(Context context, ResponseListener<ZoneList> listener,
            ErrorListener errorListener, int action, String data) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", String.valueOf(action));
        // data is left out when null or empty, so a zone request may carry only the action.
        Params.put(params, "data", data);
        addGetRequest(context, listener, errorListener, ZONE_URL, ZoneList.class, params);
    }

    @Override
    public void getVideoCondition(Context context, ResponseListener<Condition> listener, String type) {
        HashMap<String, String> params = new HashMap<String, String>();
        // A null or empty type leaves the map empty but not null, so the request goes out with no
        // query values.
        Params.put(params, "type", type);
        addGetRequest(context, listener, CONDITION_URL, Condition.class, params);
    }

    @Override
    public void getYYLiveList(Context context, ResponseListener<YYLiveList> listener,
            ErrorListener errorListener, LivePageInfo pageInfo, String category) {
        // Paged by the LivePageInfo, and category is added only when it is not empty.
        HashMap<String, String> params = page(pageInfo);
        Params.put(params, "category", category);
        addGetRequest(context, listener, errorListener, YY_LIVE_URL, YYLiveList.class, params);
    }

    /**
     * Takes any PageParam, so VideoListParam, PageInfo and LivePageInfo all pass through it, and
     * the page's size is sent as limit. The returned map is new on every call, so callers can add
     * their own keys without affecting other requests.
     */
    private static HashMap<String, String> page(PageParam page) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("start", String.valueOf(page.getStart()));
        params.put("limit", String.valueOf(page.getSize()));
        return params;
    }
}
