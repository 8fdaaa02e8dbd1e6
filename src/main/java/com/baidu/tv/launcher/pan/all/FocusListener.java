/*
 * Callback for screen-wide touches, registered through addDispatchTouchEventObserver.
 */
package com.baidu.tv.launcher.pan.all;

/** Told of every touch on the cloud-disk screen (PanLauncherActivity.dispatchTouchEvent). */
public interface FocusListener {
    void dispatchTouchEventUpdate();
}
