/*
 * Callback for download progress, given as current and total sizes in the same unit.
 */
package com.baidu.tv.launcher.appmgr;

public interface ProgressChangeListener {

    void onProgressChange(float curSize, float totalSize);
}
