package com.baidu.tv.player.library.vlc.impl.pproxy;

/**
 * NetProxy always passes errCode 0, including when it falls back to the original URL.
 */
public interface ProxyListener {
    
    /**
     * 在代理启动时回调
     * @param errCode 错误码
     * @param url 代理url，代理启动失败时为原url
     */
    void OnProxyReady(int errCode,String url);
}
