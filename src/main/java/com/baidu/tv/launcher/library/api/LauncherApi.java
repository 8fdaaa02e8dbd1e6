/*
 * HomeApi implements these calls, and callers reach them by casting ApiFactory.getApi(20) to this
 * interface.
 */
package com.baidu.tv.launcher.library.api;

import android.content.Context;

import com.baidu.tv.launcher.library.model.list.Condition;
import com.baidu.tv.launcher.library.model.list.SpecialList;
import com.baidu.tv.launcher.library.model.list.VideoListResult;
import com.baidu.tv.launcher.library.model.list.YYLiveList;
import com.baidu.tv.launcher.library.model.list.ZoneList;
import com.baidu.tv.launcher.library.model.query.LivePageInfo;
import com.baidu.tv.launcher.library.model.query.PageInfo;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.ResponseListener;

/**
 * The launcher's list pages: specials, zones, channel lists with their filter conditions, and YY
 * live rooms. ApiFactory.getApi(20) is one.
 */
public interface LauncherApi {

    void getSpecialList(Context context, ResponseListener<SpecialList> listener, int action);

    /**
     * Only this call and getYYLiveList accept an ErrorListener. The other calls give the caller no
     * failure callback.
     */
    void getZoneList(Context context, ResponseListener<ZoneList> listener,
            ErrorListener errorListener, int action, String data);

    /**
     * HomeApi sends the page's channel as the action and its start and size as start and limit.
     */
    void getFilterVideoList(Context context, ResponseListener<VideoListResult> listener,
            String data, PageInfo pageInfo);

    /**
     * type selects the channel whose filter conditions are returned.
     */
    void getVideoCondition(Context context, ResponseListener<Condition> listener, String type);

    void getYYLiveList(Context context, ResponseListener<YYLiveList> listener,
            ErrorListener errorListener, LivePageInfo pageInfo, String category);
}
