/*
 * Runnable bound to one AnimGridView that replays onItemSelected for the current selection,
 * passing the adapter's item id for that position.
 */
package com.baidu.tv.comm.ui;

import android.view.View;

/**
 * Retries highlighting the selected item once its view has been laid out. If it is still missing,
 * onItemSelected posts another retry.
 */
class DelayedSelectRunnable implements Runnable {

    final AnimGridView gridView;

    DelayedSelectRunnable(AnimGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void run() {
        int position = gridView.getSelectedItemPosition();
        // Nothing happens with no selection (position -1), no adapter or no focus; a null selected
        // view is still passed on unchanged.
        if (position < 0 || gridView.getAdapter() == null || !gridView.hasFocus()) {
            return;
        }
        View selected = gridView.getSelectedView();
        gridView.onItemSelected(gridView, selected, position, gridView.getAdapter().getItemId(position));
    }
}
