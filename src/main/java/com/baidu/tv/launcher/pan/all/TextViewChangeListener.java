/*
 * Callback a file list uses to report the folder path it now shows.
 */
package com.baidu.tv.launcher.pan.all;

/** Told the path of the folder a file list now shows. */
public interface TextViewChangeListener {
    void currPath(String path);
}
