/*
 * Raw resource handle, opened as a byte stream through Resources.openRawResource.
 */
package com.baidu.tv.player;

public final class R$raw {
    public static final int zeus_page_error = 2131099648;
}
