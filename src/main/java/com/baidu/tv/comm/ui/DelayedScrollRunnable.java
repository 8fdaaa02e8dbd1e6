/*
 * Runnable bound to one AnimGridView that reports the current selection again only if it differs
 * from the view the grid last highlighted, then always calls initGridView.
 */
package com.baidu.tv.comm.ui;

import android.view.View;

/**
 * Runs when a smooth scroll has ended: the rows may have been rebound, so the highlight moves to
 * the view now selected, and the parent is redrawn.
 */
class DelayedScrollRunnable implements Runnable {

    final AnimGridView gridView;

    DelayedScrollRunnable(AnimGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void run() {
        View selected = gridView.getSelectedView();
        int position = gridView.getSelectedItemPosition();
        // The report is skipped when there is no selected view, it already equals currentView,
        // there is no position (-1), or the grid lacks focus or an adapter.
        if (selected != null && selected != gridView.currentView && position >= 0
                && gridView.hasFocus() && gridView.getAdapter() != null) {
            gridView.onItemSelected(gridView, selected, position, gridView.getAdapter().getItemId(position));
        }
        gridView.initGridView();
    }
}
