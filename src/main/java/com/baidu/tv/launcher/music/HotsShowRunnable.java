/*
 * When run, gives the hots tile the focus, unless the activity is finishing.
 */
package com.baidu.tv.launcher.music;

import android.view.View;

/**
 * Hots is the default tile: it takes the focus unless another tile was focused when the screen
 * was last left and has it back.
 */
class HotsShowRunnable implements Runnable {
    final MusicMainActivity activity;
    final View view;

    HotsShowRunnable(MusicMainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        View focused = activity.getCurrentFocus();
        // Focus moves here when no last focus was saved, when it was hots itself, or when the
        // focused view is missing or carries no tag; otherwise the focus already restored
        // elsewhere stays.
        if (activity.lastFocus == null || "hots".equals(activity.lastFocus) || focused == null
                || focused.getTag() == null) {
            view.requestFocus();
        }
    }
}
