// Robolectric stand-in for the native side of com.duowan.mobile.mediaproxy.MediaInterface (the YY
// media library, which can't be had): init hands back a context handle for a known API level and
// an existing library folder, deinit and the foreground/background events need that context.
package com.duowan.mobile.mediaproxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.charset.StandardCharsets;

@Implements(value = MediaInterface.class, isInAndroidSdk = false)
public class ShadowMediaInterface {
    private long mContext;

    @Implementation
    protected long InitMediaLibrary(byte[] deviceInfo, int apiLevel, byte[] libPath) {
        if (deviceInfo == null || apiLevel <= 0 || libPath == null
                || !new File(new String(libPath, StandardCharsets.UTF_8)).isDirectory()) {
            return -1;
        }
        if (mContext == 0) {
            mContext = 1;
        }
        return mContext;
    }

    @Implementation
    protected int DeinitMediaLibrary() {
        if (mContext == 0) {
            return -1;
        }
        mContext = 0;
        return 0;
    }

    @Implementation
    protected int HandleAppBecomeForeground() {
        return mContext == 0 ? -1 : 0;
    }

    @Implementation
    protected int HandleAppGotoBackground() {
        return mContext == 0 ? -1 : 0;
    }
}
