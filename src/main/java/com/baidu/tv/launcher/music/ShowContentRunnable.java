/*
 * Reveals the detail page's content when run; MusicDetailActivity posts it 200 ms after loading
 * for the album type.
 */
package com.baidu.tv.launcher.music;

class ShowContentRunnable implements Runnable {
    final MusicDetailActivity activity;

    ShowContentRunnable(MusicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setContentShown(true);
    }
}
