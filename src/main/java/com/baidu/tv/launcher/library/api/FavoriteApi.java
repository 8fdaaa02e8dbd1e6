package com.baidu.tv.launcher.library.api;

import android.content.Context;

import com.baidu.tv.launcher.library.model.video.OperationStatusErrCode;
import com.baidu.tv.volley.ResponseListener;

/**
 * The signed-in account's favourites, as the settings' cache cleaning uses them.
 * ApiFactory.getApi(25) is one.
 */
public interface FavoriteApi {

    /** Cancels every favourite of the account. */
    void cancelAllFavoriteVideo(Context context, ResponseListener<OperationStatusErrCode> listener);
}
