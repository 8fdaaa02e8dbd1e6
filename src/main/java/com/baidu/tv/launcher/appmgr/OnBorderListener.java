package com.baidu.tv.launcher.appmgr;

/**
 * Marks a screen holding a TVGridViewEx; the grid calls nothing on it.
 */
public interface OnBorderListener {
}
