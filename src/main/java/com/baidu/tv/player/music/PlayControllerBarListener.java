package com.baidu.tv.player.music;

import com.baidu.tv.base.db.gen.MusicInfo;

import java.util.List;

/**
 * 播放控制回调接口
 * 
 */
public interface PlayControllerBarListener {

    /**
     * 音乐播放开始
     */
    public void onMusicPlayerStart();

    /**
     * 音乐停止
     */
    public void onMusicPlayerStop();
    
    /**
     * 音乐控制菜单被点击的回调
     */
    public void onMusicPlayerMenuClicked();

    /**
     * 音乐列表发生改变时回调
     */
    public void onMusicPlayerListChange(List<MusicInfo> list);

    /**
     * 音乐被替换时回调
     */
    public void onMusicPlayerMusicReplace(MusicInfo musicInfo, int lastPosition);

    /**
     * 刷新播放列表
     */
    public void onMusicPlayerRefresh();

    /**
     * 在控制条上按上键时回调
     */
    public boolean onMusicPlayerOnKeyUp();

}
