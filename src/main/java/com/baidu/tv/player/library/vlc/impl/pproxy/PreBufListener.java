/*
 * Callback the buffer manager fires when its pre-buffer has filled.
 */
package com.baidu.tv.player.library.vlc.impl.pproxy;

interface PreBufListener {

	void OnBufFilled();
}
