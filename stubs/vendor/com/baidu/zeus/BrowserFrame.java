// Stand-in for the zeus engine's com.baidu.zeus.BrowserFrame (engine core, not available): the main
// frame's load type (0 standard load, 7 redirect, as the engine numbers them).
package com.baidu.zeus;

public class BrowserFrame {
    static final int FRAME_LOADTYPE_STANDARD = 0;

    private int mLoadType = FRAME_LOADTYPE_STANDARD;

    public int loadType() {
        return mLoadType;
    }

    void setLoadType(int loadType) {
        mLoadType = loadType;
    }
}
