/*
 * Handles the remove-from-favorites result. A null response shows a retry toast, and a positive
 * affected count clears the favorite flag, redraws the button and broadcasts the change. A zero or
 * negative count shows a failure toast.
 */
package com.baidu.tv.launcher.video.detail;

import com.baidu.tv.launcher.library.model.video.OperationStatusErrCode;
import com.baidu.tv.volley.ResponseListener;

class UnfavoriteResponseListener implements ResponseListener<OperationStatusErrCode> {

    final VideoDetailActivity activity;

    UnfavoriteResponseListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(OperationStatusErrCode statusObj) {
        if (statusObj == null) {
            activity.showToast("操作失败，请稍后再试");
        } else {
            int affected = statusObj.getEffected();
            if (affected > 0) {
            	// The flag is cleared locally first, so refreshFavButton draws the unfavorited
            	// state.
            	activity.detailInfo.setIsFav(0);
            	activity.refreshFavButton(activity.detailInfo);
            	activity.sendFavRefresh();
                activity.showToast("取消收藏成功");
            } else { 
                activity.showToast("取消收藏失败");
            }
        }
    }
}
