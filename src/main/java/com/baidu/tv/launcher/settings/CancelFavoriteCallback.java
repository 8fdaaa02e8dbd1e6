/*
 * Volley listener for an operation-status result whose handler takes no action, so a response
 * changes no state or view.
 */
package com.baidu.tv.launcher.settings;

import com.baidu.tv.launcher.library.model.video.OperationStatusErrCode;
import com.baidu.tv.volley.Response;

class CancelFavoriteCallback implements Response.Listener<OperationStatusErrCode> {
    final DeleteCacheActivity activity;

    CancelFavoriteCallback(DeleteCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(OperationStatusErrCode response) {
    }
}
