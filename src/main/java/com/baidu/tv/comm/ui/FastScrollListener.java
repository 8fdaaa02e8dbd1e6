/*
 * The two callbacks come in pairs; FastScrollResetRunnable sends the end call only while the
 * grid's fastScrolling flag is still set.
 */
package com.baidu.tv.comm.ui;

/**
 * Told by AnimGridView when up/down presses come faster than one a second, and when that stops.
 */
public interface FastScrollListener {

    void onFastScrolling();

    void onFastScrollEnd();
}
