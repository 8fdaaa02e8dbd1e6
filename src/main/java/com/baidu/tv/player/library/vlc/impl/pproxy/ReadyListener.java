/*
 * Callback that receives an action type and a Bundle of parameters.
 */
package com.baidu.tv.player.library.vlc.impl.pproxy;

import android.os.Bundle;

public interface ReadyListener {
    void OnReady(int actionType, Bundle param);
}
