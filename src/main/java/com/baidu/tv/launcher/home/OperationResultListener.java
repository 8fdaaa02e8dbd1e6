/*
 * Passes a favorites-save result to the home activity's finishFavoritesSave only when it reports
 * at least one affected record; zero or negative counts are ignored.
 */
package com.baidu.tv.launcher.home;

import com.baidu.tv.launcher.library.model.video.OperationStatusErrCode;
import com.baidu.tv.volley.ResponseListener;

class OperationResultListener implements ResponseListener<OperationStatusErrCode> {
    final HomePageActivity activity;

    OperationResultListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(OperationStatusErrCode result) {
        if (result.getEffected() > 0) {
            HomePageActivity.finishFavoritesSave(this.activity, result);
        }
    }
}
