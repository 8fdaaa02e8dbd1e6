/*
 * Turns each call into one GET request: a parameter map, a URL constant and the answer class go to
 * BaseApi's addGetRequest, which hands the parsed object to the listener. The two public
 * favourite-list overloads reduce their paging objects to a start offset and a limit and meet in
 * one private method. The two add overloads meet in addFavorites with a comma-separated sid
 * string. One instance, created when the class loads, is shared, and it keeps no other state.
 */
package com.baidu.tv.launcher.library.api;

import android.content.Context;

import com.baidu.tv.BaseApi;
import com.baidu.tv.launcher.library.model.video.FavoriteListParam;
import com.baidu.tv.launcher.library.model.video.FavoriteRequest;
import com.baidu.tv.launcher.library.model.video.FavoriteVideoItem;
import com.baidu.tv.launcher.library.model.video.OperationStatusErrCode;
import com.baidu.tv.launcher.library.model.video.VideoDetailInfo;
import com.baidu.tv.launcher.library.model.video.VideoFavoriteList;
import com.baidu.tv.launcher.library.model.video.VideoFavoriteListRequest;
import com.baidu.tv.player.model.VideoEpisode;
import com.baidu.tv.volley.ResponseListener;

import java.util.HashMap;
import java.util.List;

/**
 * Video details and the signed-in account's favourites (the account goes with every request as
 * its BDUSS cookie). It is also the FavoriteApi.
 */
public class VideoApi extends BaseApi implements FavoriteApi {

    /** params: sid */
    public static final String DETAIL_URL = "http://media.example/rest/3.2/video/detail";
    /** params: sid, cate; one VideoEpisodeInfo per site */
    public static final String DEFAULT_EP_URL = "http://media.example/rest/3.3/video/defaultEp";
    /** params: start, limit */
    public static final String FAVORITE_LIST_URL = "http://media.example/rest/3.2/favorite/list";
    /** params: sids (comma-separated) */
    public static final String FAVORITE_ADD_URL = "http://media.example/rest/3.2/favorite/add";
    /** params: sid */
    public static final String FAVORITE_CANCEL_URL = "http://media.example/rest/3.2/favorite/cancel";
    /**
     * The clear request takes no parameters, so cancelAllFavoriteVideo passes null for the map.
     */
    public static final String FAVORITE_CLEAR_URL = "http://media.example/rest/3.2/favorite/clear";

    /**
     * The constructor is private and getInstance is package-private, so only code in this package
     * can hand this instance out.
     */
    private static final VideoApi sInstance = new VideoApi();

    private VideoApi() {
    }

    static VideoApi getInstance() {
        return sInstance;
    }

    public void getVideoDetail(Context context, String sid, ResponseListener<VideoDetailInfo> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        Params.put(params, "sid", sid);
        addGetRequest(context, listener, DETAIL_URL, VideoDetailInfo.class, params);
    }

    public void getVideoDefaultEpByCate(Context context, String sid, String cate,
            ResponseListener<VideoEpisode> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        Params.put(params, "sid", sid);
        Params.put(params, "cate", cate);
        addGetRequest(context, listener, DEFAULT_EP_URL, VideoEpisode.class, params);
    }

    public void getVideoFavoriteList(Context context, FavoriteListParam param,
            ResponseListener<VideoFavoriteList> listener) {
        // FavoriteListParam already holds an offset and a count, so they pass straight through as
        // start and limit with no conversion.
        getVideoFavoriteList(context, param.start, param.count, listener);
    }

    /** Page pn of rn items is the items from pn * rn. */
    public void getVideoFavoriteList(Context context, VideoFavoriteListRequest request,
            ResponseListener<VideoFavoriteList> listener) {
        // With pn 2 and rn 20 this asks for start 40 and limit 20, which is items 40 to 59, so pn
        // 0 is the first page.
        getVideoFavoriteList(context, request.pn * request.rn, request.rn, listener);
    }

    /**
     * Both overloads end here. The numbers go as decimal strings and are not checked, so a zero or
     * negative value is sent as it is.
     */
    private void getVideoFavoriteList(Context context, int start, int limit,
            ResponseListener<VideoFavoriteList> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));
        addGetRequest(context, listener, FAVORITE_LIST_URL, VideoFavoriteList.class, params);
    }

    public void addFavoriteVideo(Context context, List<FavoriteVideoItem> items,
            ResponseListener<OperationStatusErrCode> listener) {
        // Joins the sids with commas and skips null ones, putting a comma before a sid only when
        // something is already written, so sids a, null, b give "a,b". An empty list, or one with
        // only null sids, gives an empty string and the request is still made.
        StringBuilder sids = new StringBuilder();
        for (FavoriteVideoItem item : items) {
            if (item.sid != null) {
                sids.append(sids.length() > 0 ? "," : "").append(item.sid);
            }
        }
        addFavorites(context, sids.toString(), listener);
    }

    public void addFavoriteVideo(Context context, FavoriteRequest request,
            ResponseListener<OperationStatusErrCode> listener) {
        // The sid is passed on unchanged, so it can be one sid or several already joined with
        // commas.
        addFavorites(context, request.sid, listener);
    }

    private void addFavorites(Context context, String sids,
            ResponseListener<OperationStatusErrCode> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The key here is the plural sids, while cancel sends the singular sid.
        Params.put(params, "sids", sids);
        addGetRequest(context, listener, FAVORITE_ADD_URL, OperationStatusErrCode.class, params);
    }

    public void cancelFavoriteVideo(Context context, FavoriteRequest request,
            ResponseListener<OperationStatusErrCode> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        Params.put(params, "sid", request.sid);
        addGetRequest(context, listener, FAVORITE_CANCEL_URL, OperationStatusErrCode.class, params);
    }

    @Override
    public void cancelAllFavoriteVideo(Context context,
            ResponseListener<OperationStatusErrCode> listener) {
        addGetRequest(context, listener, FAVORITE_CLEAR_URL, OperationStatusErrCode.class, null);
    }
}
