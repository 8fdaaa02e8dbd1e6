/*
 * Forwards clicks on zone metro tiles to the handler that home tiles use.
 */
package com.baidu.tv.launcher.list;

import android.view.View;

import com.baidu.tv.comm.launcher.metro.MetroItem;
import com.baidu.tv.comm.launcher.metro.OnMetroItemClickListener;
import com.baidu.tv.launcher.home.HomeItemClickHandler;
import com.baidu.tv.launcher.library.model.home.HomeTabItem;

/**
 * A zone tile opens what it names, as a home tile does.
 */
class ZoneItemClickListener implements OnMetroItemClickListener {
    final ZoneActivity activity;

    ZoneItemClickListener(ZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, MetroItem item) {
        // Tiles that are not HomeTabItem instances are ignored.
        if (item instanceof HomeTabItem) {
            HomeItemClickHandler.onClick(activity, (HomeTabItem) item);
        }
    }
}
