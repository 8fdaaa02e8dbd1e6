/*
 * Focuses the first tile of the zone's metro view when it runs.
 */
package com.baidu.tv.launcher.list;

import android.view.View;

import java.util.List;

/**
 * Once the zone's tiles are laid out, the first one takes the focus.
 */
class ZoneItemsAddedRunnable implements Runnable {
    final ZoneActivity activity;

    ZoneItemsAddedRunnable(ZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<View> tiles = activity.metroView.getChilds();
        // Does nothing when the metro view has no child tiles yet.
        if (tiles != null && !tiles.isEmpty()) {
            tiles.get(0).requestFocus();
        }
    }
}
