/*
 * Bridges a broadcast to the activity: any intent it receives triggers reload, whatever its action
 * or extras. Which broadcasts arrive therefore depends only on how the receiver is registered.
 */
package com.baidu.tv.launcher.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A favourite was added or removed elsewhere: the favourites grid reloads.
 */
class FavoritesRefreshReceiver extends BroadcastReceiver {
    final MyFavoritesListActivity activity;

    FavoritesRefreshReceiver(MyFavoritesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.reload();
    }
}
