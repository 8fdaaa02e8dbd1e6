// Stand-in for the zeus engine's com.baidu.zeus.ClientCertRequestHandler (engine core, not
// available); the engine's network stack that waits on the answer is not rebuilt.
package com.baidu.zeus;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public class ClientCertRequestHandler {
    public void proceed(PrivateKey privateKey, X509Certificate[] chain) {
    }

    public void ignore() {
    }

    public void cancel() {
    }
}
