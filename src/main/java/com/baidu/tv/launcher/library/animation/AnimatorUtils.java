/*
 * Paired view-property animations that scale a view to 1.1 and back to 1 over 200 ms. Each view
 * has only one animator from animate(), so starting one direction replaces a running animation in
 * the other.
 */
package com.baidu.tv.launcher.library.animation;

import android.view.View;

/**
 * Focus zoom of the recently-watched rows.
 */
public class AnimatorUtils {

    private static final float ZOOM = 1.1f;
    private static final long DURATION = 200;

    public static void recentWatchedAnimatorZoomIn(View view) {
        view.animate().scaleX(ZOOM).scaleY(ZOOM).setDuration(DURATION).start();
    }

    public static void recentWatchedAnimatorZoomOut(View view) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }
}
