/*
 * Empties the Volley request cache and the image loader's cache on a worker thread, then posts
 * message 3 after 2000 ms. The handler answers it by hiding the progress bar and showing the done
 * toast.
 */
package com.baidu.tv.launcher.settings;

import android.os.Message;

import com.baidu.tv.base.RequestManager;

class ClearImageCacheThread extends Thread {
    final DeleteCacheActivity activity;

    ClearImageCacheThread(DeleteCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RequestManager.getRequestQueue().getCache().clear();
        RequestManager.getImageLoader().getCache().clear();

        Message localMessage = Message.obtain();
        localMessage.what = 3;
        this.activity.handler.sendMessageDelayed(localMessage, 2000L);
        super.run();
    }
}
