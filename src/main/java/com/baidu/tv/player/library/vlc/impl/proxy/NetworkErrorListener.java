/*
 * HttpGetProxy passes a failure code, a message and the remote URL as extra.
 */
package com.baidu.tv.player.library.vlc.impl.proxy;

/**
 * Told when the socket proxy cannot reach the remote file.
 */
public interface NetworkErrorListener {
    void OnNetworkError(int what, String msg, Object extra);
}
