/*
 * Posted runnable that only turns focusability back on for the one grid it was built with, keeping
 * no other state.
 */
package com.baidu.tv.comm.ui;

/**
 * Makes the grid focusable again after a data change (BaseGridView.handleDataChanged).
 */
class DataChangedRunnable implements Runnable {

    final BaseGridView gridView;

    DataChangedRunnable(BaseGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void run() {
        gridView.setFocusable(true);
    }
}
