package com.baidu.tv.base;

import android.view.KeyEvent;

/**
 * Keys that reach a TvDialog from a remote (virtual) input device, such as the phone helper.
 */
public interface OnRemoteKeyListener {

    /** True when the key is handled. */
    boolean onRemoteKey(TvDialog dialog, int keyCode, KeyEvent event);
}
