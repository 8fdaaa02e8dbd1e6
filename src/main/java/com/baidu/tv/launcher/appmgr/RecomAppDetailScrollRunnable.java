/*
 * Smooth-scrolls the detail scroll view to its bottom; content 1500 tall in a 1000 viewport
 * scrolls to y = 500.
 */
package com.baidu.tv.launcher.appmgr;

class RecomAppDetailScrollRunnable implements Runnable {

    final RecomAppDetailActivity activity;

    RecomAppDetailScrollRunnable(RecomAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.smoothScrollTo(0, activity.scrollContent.getHeight() - activity.scrollView.getHeight());
    }
}
