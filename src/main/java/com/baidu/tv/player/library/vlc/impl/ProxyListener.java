/*
 * Callbacks for a file location's download progress, and for readiness with a uri, file location
 * and server port.
 */
package com.baidu.tv.player.library.vlc.impl;

public interface ProxyListener
{
    public void onProxyBufUpdate(String fileLoc, int downloadProgress);
    public void onProxyReady(String uri, String fileLoc, int serverPort);
}
