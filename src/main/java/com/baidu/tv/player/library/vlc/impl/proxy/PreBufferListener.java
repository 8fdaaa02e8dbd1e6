/*
 * Gets one pre-buffer result; HttpGetProxy sends true for a positive ready code.
 */
package com.baidu.tv.player.library.vlc.impl.proxy;

/**
 * Told once the pre-buffer has been read (true) or could not be (false).
 */
public interface PreBufferListener {
    void onPreBufferOk(boolean ok);
}
