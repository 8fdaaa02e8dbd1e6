/*
 * Calls the activity's loadMusicList with the arguments 1 and 20, without checking whether the
 * activity is finishing.
 */
package com.baidu.tv.launcher.music;

/**
 * "newsongs" tile: loads the new-songs list (type 1) and plays it through SpecialCallback.
 */
class NewSongsRunnable implements Runnable {
    final MusicMainActivity activity;

    NewSongsRunnable(MusicMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadMusicList(1, 20);
    }
}
