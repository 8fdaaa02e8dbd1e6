/*
 * Callback a file list uses to hand focus back when LEFT leaves it.
 */
package com.baidu.tv.launcher.pan.all;

/** LEFT pressed at the left edge of a file list: focus goes back to the menu. */
public interface KeyLeftListener {
    void handleKey();
}
