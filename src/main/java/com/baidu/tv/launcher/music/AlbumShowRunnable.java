/*
 * Puts focus back on the given view when run, and does nothing once the activity is finishing, so
 * a late post never touches a closing screen.
 */
package com.baidu.tv.launcher.music;

import android.view.View;

/**
 * Gives the tile back the focus it had when the screen was last left.
 */
class AlbumShowRunnable implements Runnable {
    final MusicMainActivity activity;
    final View view;

    AlbumShowRunnable(MusicMainActivity activity, View view) {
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
