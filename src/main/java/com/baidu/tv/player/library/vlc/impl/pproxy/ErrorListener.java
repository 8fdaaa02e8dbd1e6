/*
 * Callback with no arguments that signals an error to whoever implements it.
 */
package com.baidu.tv.player.library.vlc.impl.pproxy;

public interface ErrorListener {

    void onError();
}
