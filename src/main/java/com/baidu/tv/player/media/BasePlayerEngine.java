/*
 * Abstract base for player engines that makes each subclass supply its own key-down and key-up
 * handling.
 */
package com.baidu.tv.player.media;

import android.view.KeyEvent;

public abstract class BasePlayerEngine implements PlayerEngine {

	@Override
	public abstract boolean onKeyDown(int keyCode, KeyEvent event);

	@Override
	public abstract boolean onKeyUp(int keyCode, KeyEvent event);

}
