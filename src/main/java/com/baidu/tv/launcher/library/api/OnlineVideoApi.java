/*
 * Sends the search requests as GETs through BaseApi, each parsed into its result model, and only
 * the recommended-words call passes an ErrorListener. Callers build the parameter maps for search
 * and for recommended words themselves. The recommended list builds its own map from a PageParam
 * and the word's action data.
 */
package com.baidu.tv.launcher.library.api;

import android.content.Context;

import com.baidu.tv.BaseApi;
import com.baidu.tv.launcher.library.model.param.PageParam;
import com.baidu.tv.launcher.library.model.video.RecommendResult;
import com.baidu.tv.launcher.library.model.video.VideoListResult;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.ResponseListener;

import java.util.HashMap;

/**
 * Online search: results for a word (letters match the titles' pinyin initials, digits match
 * them as T9 keys), the recommended words, and the results of a recommended word.
 */
public class OnlineVideoApi extends BaseApi {

    /** params: w, type (movie, tvplay, comic, show, documentary; empty for all), start, limit */
    public static final String SEARCH_URL = "http://media.example/rest/3.2/search";
    public static final String RECOMMEND_URL = "http://media.example/rest/3.2/search/recommend";
    /** params: action_data, start, limit */
    public static final String RECOMMEND_LIST_URL = "http://media.example/rest/3.2/search/recommendList";

    /**
     * Eager singleton, reached through ApiFactory.getApi(28).
     */
    private static final OnlineVideoApi sInstance = new OnlineVideoApi();

    private OnlineVideoApi() {
    }

    static OnlineVideoApi getInstance() {
        return sInstance;
    }

    /** The caller's map is sent, with the word encoded in place. */
    public void getOnlineVideo(Context context, ResponseListener<VideoListResult> listener,
            HashMap<String, String> params) {
        // Taking w out and putting it back through Params encodes it, or drops it when it was
        // missing or empty, and the other keys are sent unchanged. A Chinese word, for example, is
        // UTF-8 encoded, while T9 digits such as 53 stay as they are.
        String w = params.remove("w");
        Params.put(params, "w", w);
        addGetRequest(context, listener, SEARCH_URL, VideoListResult.class, params);
    }

    public void getOnlineVideoRecommend(Context context, ResponseListener<RecommendResult> listener,
            ErrorListener errorListener, HashMap<String, String> params) {
        // The map goes out as given, and nothing here encodes it.
        addGetRequest(context, listener, errorListener, RECOMMEND_URL, RecommendResult.class, params);
    }

    public void getRecommendVideoList(Context context, ResponseListener<VideoListResult> listener,
            PageParam page, String actionData) {
        HashMap<String, String> params = new HashMap<String, String>();
        Params.put(params, "action_data", actionData);
        params.put("start", String.valueOf(page.getStart()));
        params.put("limit", String.valueOf(page.getSize()));
        addGetRequest(context, listener, RECOMMEND_LIST_URL, VideoListResult.class, params);
    }
}
