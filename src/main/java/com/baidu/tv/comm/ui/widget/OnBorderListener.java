package com.baidu.tv.comm.ui.widget;

/**
 * Scroll position and top/bottom reports of a TVScrollView.
 */
public interface OnBorderListener {

    void onScroll(int left, int top);

    void onBottom();

    void onTop();
}
