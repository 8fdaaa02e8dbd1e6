/*
 * Queues two GET requests through BaseApi's addGetRequest. The list call sends type, start and
 * limit as strings and parses a RecoAppListInfo, and the detail call sends one id and parses a
 * RecoAppInfo. Neither method takes an ErrorListener, so callers get no failure callback from
 * them.
 */
package com.baidu.tv.launcher.library.api;

import android.content.Context;

import com.baidu.tv.BaseApi;
import com.baidu.tv.launcher.library.model.appmgr.RecoAppInfo;
import com.baidu.tv.launcher.library.model.appmgr.RecoAppListInfo;
import com.baidu.tv.volley.ResponseListener;

import java.util.HashMap;

/**
 * The app store: recommended apps by device type (0 TV, 1 pad) and one app's detail.
 */
public class RecoAppApi extends BaseApi {

    /** params: type, start, limit */
    public static final String APP_LIST_URL = "http://media.example/rest/3.2/app/list";
    /** params: id */
    public static final String APP_DETAIL_URL = "http://media.example/rest/3.2/app/detail";

    /**
     * Eager singleton, returned by ApiFactory.getApi(31), which is how the recommended app list
     * reaches it.
     */
    private static final RecoAppApi sInstance = new RecoAppApi();

    private RecoAppApi() {
    }

    static RecoAppApi getInstance() {
        return sInstance;
    }

    public void getRecoAppList(Context context, int type, int start, int limit,
            ResponseListener<RecoAppListInfo> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // All three values are always sent, and they are numbers, so none needs encoding.
        // RecomAppListActivity passes start 0 and limit 48.
        params.put("type", String.valueOf(type));
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));
        addGetRequest(context, listener, APP_LIST_URL, RecoAppListInfo.class, params);
    }

    public void getRecoAppDetail(Context context, int id, ResponseListener<RecoAppInfo> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(id));
        addGetRequest(context, listener, APP_DETAIL_URL, RecoAppInfo.class, params);
    }
}
