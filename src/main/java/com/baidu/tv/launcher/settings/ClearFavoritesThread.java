/*
 * Deletes the locally stored favorites and, when a user is logged in, asks the server to cancel
 * all favorites. It then posts message 2 after 2000 ms so the handler hides the progress bar,
 * resets cacheCount and toasts.
 */
package com.baidu.tv.launcher.settings;

import android.os.Message;

import com.baidu.sapi2.tv.LoginManager;
import com.baidu.tv.base.db.FavoriteVideoDao;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.FavoriteApi;

class ClearFavoritesThread extends Thread {
    final DeleteCacheActivity activity;

    ClearFavoritesThread(DeleteCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FavoriteVideoDao.deleteAll(this.activity);
        Message localMessage = Message.obtain();
        if (LoginManager.getInstance().isLogin(this.activity)) {
            ((FavoriteApi) ApiFactory.getApi(25))
                    .cancelAllFavoriteVideo(this.activity,
                            this.activity.operationListener);
            // stowCached is cleared only in the logged-in branch, alongside the server-side
            // removal. The handler's case 2 resets cacheCount but not this flag.
            this.activity.stowCached = false;
        }
        localMessage.what = 2;
        this.activity.handler.sendMessageDelayed(localMessage, 2000L);
        super.run();
    }
}
