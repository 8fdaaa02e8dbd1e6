/*
 * Single menu handle, passed to a MenuInflater to fill a Menu from its compiled definition.
 */
package com.baidu.tv.player;

public final class R$menu {
    public static final int zeus_webview_copy = 2131755008;
}
