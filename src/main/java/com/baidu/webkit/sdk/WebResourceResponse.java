/*
 * Wraps the stream with its MIME type and encoding in a backend object, made at construction by
 * whichever proxy factory WebKitFactory has chosen.
 */
package com.baidu.webkit.sdk;

import com.baidu.webkit.sdk.internal.IWebResourceResponseBridge;

import java.io.InputStream;

/**
 * A response a client supplies instead of the network load. The backend builds its own response
 * object from it (getWebKitObj).
 */
public class WebResourceResponse {
    private final IWebResourceResponseBridge mBridge;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        mBridge = WebKitFactory.getProxyFactory().createWebResourceResponse(mimeType, encoding, data);
    }

    /**
     * Returns the bridge itself, not an object taken out of it.
     */
    public Object getWebKitObj() {
        return mBridge;
    }
}
