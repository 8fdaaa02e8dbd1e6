// Stand-in for the zeus engine's com.baidu.zeus.SslErrorHandler (engine core, not available); the
// engine's network stack that waits on the answer is not rebuilt.
package com.baidu.zeus;

public class SslErrorHandler {
    public void proceed() {
    }

    public void cancel() {
    }
}
