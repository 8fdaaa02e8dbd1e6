/*
 * Hides the picture gallery when run; INVISIBLE keeps its space, so the layout does not shift.
 */
package com.baidu.tv.launcher.pan.pic;

import android.view.View;

class HideGalleryRunnable implements Runnable {
    final ImageSlideActivity activity;

    HideGalleryRunnable(ImageSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.gallery.setVisibility(View.INVISIBLE);
    }
}
