/*
 * Implemented by whoever creates a PopViewFactory; each cell calls it from its click and key
 * listeners.
 */
package com.baidu.tv.launcher.search.online.keyboard;

/**
 * Events of a T9 letter pop view: a letter chosen, or the D-pad leaving it down or up.
 */
public interface PopViewCallback {

    void clickedFinish(String text);

    void clickedKeyDown();

    void clickedKeyUp();
}
