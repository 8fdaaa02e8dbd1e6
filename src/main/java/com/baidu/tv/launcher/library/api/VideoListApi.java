/*
 * Contract for loading VideoListResult pages. Filter lists take a response listener, an error
 * listener, a data string and a VideoListParam. Specials take only a response listener, a
 * SpecialListParam and the special's id.
 */
package com.baidu.tv.launcher.library.api;

import android.content.Context;

import com.baidu.tv.launcher.library.model.list.VideoListResult;
import com.baidu.tv.launcher.library.model.param.SpecialListParam;
import com.baidu.tv.launcher.library.model.param.VideoListParam;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.ResponseListener;

/**
 * Video lists by action: channel and filter lists, and the videos of one special.
 * ApiFactory.getApi(20) is one.
 */
public interface VideoListApi {

    void getFilterVideoList(Context context, ResponseListener<VideoListResult> listener,
            ErrorListener errorListener, String data, VideoListParam param);

    void getSpecialsList(Context context, ResponseListener<VideoListResult> listener,
            SpecialListParam param, String id);
}
