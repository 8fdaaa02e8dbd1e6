// Stand-in for the SDK's native HTTP2/SPDY proxy (Http2Wormhole, a .so that can't be had).
// It keeps the settings it is given; no traffic goes through it, so the counters stay 0.
package com.baidu.webkit.sdk.internal.wormholeSDK;

import android.content.Context;

public class Http2Wormhole {
    private static boolean sStarted;
    private static int sImgQuality;
    private static int sAdFilter;
    private static boolean sGifOneFrame;
    private static String sAppId;
    private static String sDeviceId;
    private static int sNetworkFlow;
    private static int sSavingBytes;

    public static synchronized void Start(Context context) {
        sStarted = true;
    }

    public static synchronized void Stop(Context context) {
        sStarted = false;
    }

    public static synchronized void SetImgQuality(int quality) {
        sImgQuality = quality;
    }

    public static synchronized void SetAdFilter(int level) {
        sAdFilter = level;
    }

    public static synchronized void SetGifOneFrameEnabled(boolean enabled) {
        sGifOneFrame = enabled;
    }

    public static synchronized void SetAppId(String appId) {
        sAppId = appId;
    }

    public static synchronized void SetDeviceId(String deviceId) {
        sDeviceId = deviceId;
    }

    public static synchronized int GetNetworkFlow() {
        return sNetworkFlow;
    }

    public static synchronized void ClearNetworkFlow() {
        sNetworkFlow = 0;
    }

    public static synchronized int GetSavingBytes() {
        return sSavingBytes;
    }

    public static synchronized void ClearSavingBytes() {
        sSavingBytes = 0;
    }
}
