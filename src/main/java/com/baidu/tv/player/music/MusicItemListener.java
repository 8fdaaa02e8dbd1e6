/*
 * Callbacks through which a music list reports an item click by its position, asks for other views
 * to become focusable or not, and passes on key events as a boolean handled result.
 */
package com.baidu.tv.player.music;

import android.view.KeyEvent;

/**
 * 控制条监听器
 * 
 */
public interface MusicItemListener {

    /**
     * 音乐列表条目被点击
     * 
     * @param postion
     */
    public void onMusicItemClick(int postion);
    
    public void onViewFocusable(boolean focusable);
    
    public boolean onMusicListKey(int keyCode, KeyEvent event) ;
}
