/*
 * Bound to an AnimGridView and the list it watches. Only the change to SCROLL_STATE_IDLE matters;
 * per-frame onScroll calls are ignored.
 */
package com.baidu.tv.comm.ui;

import android.widget.AbsListView;

/**
 * Scroll listener set during AnimGridView's own smooth scrolls: when the scroll comes to rest the
 * enlarged item is redrawn.
 */
class ScrollStateListener implements AbsListView.OnScrollListener {

    final AnimGridView gridView;
    final AbsListView listView;

    ScrollStateListener(AnimGridView gridView, AbsListView listView) {
        this.gridView = gridView;
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // initGridView runs before invalidate, so the redraw reflects whatever state it sets up.
        if (scrollState == SCROLL_STATE_IDLE) {
            gridView.initGridView();
            listView.invalidate();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
