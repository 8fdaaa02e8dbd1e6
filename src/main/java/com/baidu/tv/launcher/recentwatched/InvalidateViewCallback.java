/*
 * One-method callback type the adapter receives in its constructor.
 */
package com.baidu.tv.launcher.recentwatched;

public interface InvalidateViewCallback {
    void invalidateView();
}
