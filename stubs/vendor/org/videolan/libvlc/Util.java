// Stand-in for libvlc's Util (the Litchi VLC core): gives the one LibVLC instance.
package org.videolan.libvlc;

import android.content.Context;

public class Util {
    /**
     * Never throws in this stub, unlike VLC's, which throws LibVlcException when its native core
     * cannot start.
     */
    public static LibVLC getLibVlcInstance(Context context) throws LibVlcException {
        return LibVLC.getInstance(context);
    }
}
