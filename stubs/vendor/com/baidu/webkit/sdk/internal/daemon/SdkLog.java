// Stand-in for the SDK's long-log uploader (sends to a Baidu server that can't be had); it only
// keeps the switch the engine sets.
package com.baidu.webkit.sdk.internal.daemon;

public class SdkLog {
    private static boolean sLongLogSendStatus;

    public static void setLongLogSendStatus(boolean send) {
        sLongLogSendStatus = send;
    }

}
