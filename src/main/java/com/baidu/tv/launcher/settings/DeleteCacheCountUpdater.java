/*
 * Refreshes the three counters on the clear-cache screen: the image-cache size text, the history
 * row count and the favorite count.
 */
package com.baidu.tv.launcher.settings;

import com.baidu.tv.base.db.FavoriteVideoDao;
import com.baidu.tv.base.db.HistoryDbHelper;

class DeleteCacheCountUpdater implements Runnable {
    final DeleteCacheActivity activity;

    DeleteCacheCountUpdater(DeleteCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.imgNumberText
                .setText((activity.getSizeText()));

        activity.recentNumberText.setText("（"
                + HistoryDbHelper.getCount(activity) + "个）");

        // The favorite total is the local count plus cacheCount, the server list size stored by
        // FavoriteListCallback, e.g. 3 local and 5 server shows （8个）. When the local count is 0,
        // both branches give the same text.
        int favoriteSize = FavoriteVideoDao.findAllList(activity).size();
        if (favoriteSize != 0) {
            activity.stowNumberText.setText("（"
                    + (favoriteSize + activity.cacheCount) + "个）");
        } else {
            activity.stowNumberText.setText("（" +
                    activity.cacheCount + "个）");
        }
    }
}
