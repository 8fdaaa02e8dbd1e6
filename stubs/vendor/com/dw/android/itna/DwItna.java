// Stand-in for YY's native anti-code library (libandroiditnaso/libipl), which can't be had. It
// computes no anti-code: exec writes nothing and returns 0 bytes.
package com.dw.android.itna;

import android.content.Context;

public class DwItna {

    /**
     * The native side would load the two libraries; without them there is nothing to load.
     */
    public static void init(String iplSo, String itnaSo) {
    }

    /**
     * Returns how many bytes of out were written: always 0 here.
     */
    public static int exec(Context context, int type, byte[] data, byte[] out) {
        return 0;
    }
}
