/*
 * Implemented by the host activity; FullKeyboardFragment casts its activity to this type in
 * onAttach.
 */
package com.baidu.tv.launcher.search.online.keyboard;

/**
 * What a keyboard fragment reports to its host activity: text typed, clear and delete.
 */
public interface KeyboardActionListener {

    void onButtonText(String text);

    void onClickedDelAllText();

    void onClickedDelOneText();
}
