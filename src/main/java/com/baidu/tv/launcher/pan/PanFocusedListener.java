/*
 * Callback the activity uses to tell a pager page that it was selected.
 */
package com.baidu.tv.launcher.pan;

/** A cloud-disk page told that it became the page shown. */
public interface PanFocusedListener {
    void onFocused();
}
