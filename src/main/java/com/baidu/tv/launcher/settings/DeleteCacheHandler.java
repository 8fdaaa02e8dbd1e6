/*
 * Receives completion codes from the clear threads and updates the screen. Codes 1 to 4 hide the
 * progress bar and show the done toast; code 1 also clears stowCached and cacheCount, and code 2
 * clears cacheCount. Code 5 only refreshes the image-cache size text.
 */
package com.baidu.tv.launcher.settings;

import android.os.Handler;
import android.os.Message;

import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.hd.R;

class DeleteCacheHandler extends Handler {
    final DeleteCacheActivity activity;

    DeleteCacheHandler(DeleteCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.showProgressBar(false);
                activity.stowCached = false;
                activity.cacheCount = 0;
                ToastUtil.show(activity, R.string.setting_cache_over);
                break;
            case 2:
                activity.showProgressBar(false);
                activity.cacheCount = 0;
                ToastUtil.show(activity, R.string.setting_cache_over);
                break;
            case 3:
                activity.showProgressBar(false);
                ToastUtil.show(activity, R.string.setting_cache_over);
                break;
            case 4:
                activity.showProgressBar(false);
                ToastUtil.show(activity, R.string.setting_cache_over);
                break;
            case 5:
                activity.imgNumberText.setText(activity.getSizeText());
                break;
        }
        // Runs for every message, including codes outside 1 to 5, so the size labels are
        // recomputed after each clear.
        activity.updateSizeLabels();
        super.handleMessage(msg);
    }
}
