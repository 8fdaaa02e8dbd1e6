/*
 * HttpGetProxy sends the local URL on success, and otherwise the original remote URL.
 */
package com.baidu.tv.player.library.vlc.impl.proxy;

/**
 * Gets the local URL the player should open instead of the remote one.
 */
public interface RedirectResultListener {
    void onRedirectResult(String url);
}
