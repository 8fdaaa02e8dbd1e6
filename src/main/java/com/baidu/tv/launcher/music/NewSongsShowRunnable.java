/*
 * When run, requests focus for the given view so the new-songs tile gets its focus back, unless
 * the activity is already finishing.
 */
package com.baidu.tv.launcher.music;

import android.view.View;

/**
 * Gives the tile back the focus it had when the screen was last left.
 */
class NewSongsShowRunnable implements Runnable {
    final MusicMainActivity activity;
    final View view;

    NewSongsShowRunnable(MusicMainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            view.requestFocus();
        }
    }
}
