/*
 * Handles the add-to-favorites result. A null response shows a retry toast, and a positive
 * affected count marks the video as a favorite, redraws the button and broadcasts the change.
 * Otherwise error code 1001 opens the favorite-limit dialog and any other code shows a failure
 * toast.
 */
package com.baidu.tv.launcher.video.detail;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.launcher.library.model.video.OperationStatusErrCode;
import com.baidu.tv.volley.ResponseListener;

class FavoriteAddResponseListener implements ResponseListener<OperationStatusErrCode> {
    final VideoDetailActivity activity;

    FavoriteAddResponseListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(OperationStatusErrCode statusObj) {
        Logger2.d("onRsoponse:" + statusObj);
        if (statusObj == null) {
            activity.showToast("收藏失败，请稍后再试");
        } else {
            int affected = statusObj.getEffected();
            if (affected > 0) {
            	// The flag is set locally before refreshFavButton, so the button draws the new
            	// state without a reload.
            	activity.detailInfo.setIsFav(1);
            	activity.refreshFavButton(activity.detailInfo);
            	activity.sendFavRefresh();
                activity.showToast("成功添加到我的收藏");
            } else {
                int errCode = statusObj.getErrCode();
                if (errCode == 1001) {
                    activity.showFavLimitDialog();
                } else {
                	activity.showToast("添加到我的收藏失败");
                }
            }
        }
    }
}
