/*
 * Hides the picture detail panel when run, if it is showing, while keeping its space in the
 * layout.
 */
package com.baidu.tv.launcher.pan.pic;

import android.view.View;

class HideDetailRunnable implements Runnable {
    final ImageSlideActivity activity;

    HideDetailRunnable(ImageSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // only the pad shows the panel; on a TV it stays GONE
        if (activity.detailLayout.getVisibility() == View.VISIBLE) {
            // INVISIBLE, so the layout does not shift as the panel goes.
            activity.detailLayout.setVisibility(View.INVISIBLE);
        }
    }
}
