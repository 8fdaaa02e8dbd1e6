package com.baidu.tv.player.music;

/**
 * 加载更多回调接口
 * 
 */
public interface LoadMoreListener {
    
    /**
     * 加载更多操作
     */
    public void loadMore();

}
