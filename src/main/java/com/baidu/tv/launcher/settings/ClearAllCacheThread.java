/*
 * Worker thread for the clear-all action. It deletes the downloaded file when it is flagged as
 * finished, runs CacheCleaner's file, external-cache and internal-cache cleaners, and wipes the
 * watch history and local favorites, plus the server copy when logged in. It also clears the
 * Volley request and image caches. After 2000 ms it sends message 1 to the activity's handler,
 * which hides the progress bar, resets stowCached and cacheCount and shows the done toast.
 */
package com.baidu.tv.launcher.settings;

import android.os.Message;

import com.baidu.sapi2.tv.LoginManager;
import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.db.FavoriteVideoDao;
import com.baidu.tv.base.db.HistoryDbHelper;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.FavoriteApi;
import com.baidu.tv.launcher.settings.util.CacheCleaner;

import java.io.File;

class ClearAllCacheThread extends Thread {
    final DeleteCacheActivity activity;

    ClearAllCacheThread(DeleteCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The file is removed only when the download-finished flag is set, and that flag is reset
        // to false along with it.
        if ((this.activity.cacheFile != null)
                && (this.activity.cacheFile.exists())
                && (PreferenceNames.getBoolean(this.activity,
                        "com.baidu.clientupdate.download.STATUS_FINISH"))) {
            this.activity.cacheFile.delete();
            PreferenceNames.putBoolean(this.activity,
                    "com.baidu.clientupdate.download.STATUS_FINISH", false);
        }
        CacheCleaner.cleanFiles(this.activity);
        CacheCleaner.cleanExternalCache(this.activity);
        CacheCleaner.cleanInternalCache(this.activity);

        // History rows are deleted only when some exist.
        if (HistoryDbHelper.getCount(this.activity) != 0)
            HistoryDbHelper.deleteAll(this.activity);
        // Local favorites are wiped when any local favorite exists, a user is logged in, or the
        // http cache directory is non-empty. The server-side cancel also requires a login.
        if ((FavoriteVideoDao.findAllList(this.activity).size() != 0)
                || (LoginManager.getInstance().isLogin(this.activity))
                || (DeleteCacheActivity.getDirSize(new File("/data/data/"
                + this.activity.getPackageName() + "/cache/cache-http")) != 0.0D)) {
            FavoriteVideoDao.deleteAll(this.activity);
            if (LoginManager.getInstance().isLogin(this.activity))
                ((FavoriteApi) ApiFactory.getApi(25))
                        .cancelAllFavoriteVideo(this.activity,
                                this.activity.operationListener);
        }
        RequestManager.getRequestQueue().getCache().clear();
        RequestManager.getImageLoader().getCache().clear();
        Message localMessage = Message.obtain();
        localMessage.what = 1;

        this.activity.handler.sendMessageDelayed(localMessage, 2000L);
        super.run();
    }
}
