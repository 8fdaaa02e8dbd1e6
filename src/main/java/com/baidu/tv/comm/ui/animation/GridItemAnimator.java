/*
 * Two static helpers that animate a view's scale over 200 ms, either up to 1.1 times or back to 1;
 * both ignore a null view.
 */
package com.baidu.tv.comm.ui.animation;

import android.view.View;

/**
 * Enlarges a focused grid item and returns it to normal size.
 */
public final class GridItemAnimator {

    private static final float ZOOM_SCALE = 1.1f;
    private static final long DURATION = 200;

    private GridItemAnimator() {
    }

    public static void gridviewItemAnimatorZoomIn(View view) {
        if (view == null) {
            return;
        }
        // Cancelling first lets a zoom-out interrupt a running zoom-in from its current scale
        // instead of waiting for it to finish.
        view.animate().cancel();
        view.animate().scaleX(ZOOM_SCALE).scaleY(ZOOM_SCALE).setDuration(DURATION).start();
    }

    public static void gridviewItemAnimatorZoomOut(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(DURATION).start();
    }
}
