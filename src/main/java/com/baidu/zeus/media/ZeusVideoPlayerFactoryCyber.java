package com.baidu.zeus.media;

import android.content.Context;

/**
 * ZeusVideoPlayerCyber 的工厂
 */
public class ZeusVideoPlayerFactoryCyber implements ZeusVideoPlayerFactory {
    /**
     * @param context 播放器使用的 context
     * @return 新的播放器实例
     */
    @Override
    public ZeusVideoPlayerInterface create(Context context) {
        // Each call gives a new player, but all of them share one BVideoView.
        return new ZeusVideoPlayerCyber(context);
    }
}
