/*
 * Runnable bound to one AnimGridView that clears its fastScrolling flag and reports the end to the
 * grid's listener.
 */
package com.baidu.tv.comm.ui;

/**
 * Ends fast scrolling a while after a fast press and tells the listener.
 */
class FastScrollResetRunnable implements Runnable {

    final AnimGridView gridView;

    FastScrollResetRunnable(AnimGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void run() {
        // Checking the flag first means a second run, or one after scrolling has already ended,
        // sends no duplicate onFastScrollEnd.
        if (gridView.fastScrolling) {
            gridView.fastScrolling = false;
            if (gridView.scrollListener != null) {
                gridView.scrollListener.onFastScrollEnd();
            }
        }
    }
}
