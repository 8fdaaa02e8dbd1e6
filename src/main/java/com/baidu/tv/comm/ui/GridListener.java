package com.baidu.tv.comm.ui;

/**
 * Listener a BaseGridView holds for its owner (set with setmListener).
 */
public interface GridListener {
}
