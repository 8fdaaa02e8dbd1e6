/*
 * Builds a platform WebResourceResponse from a MIME type, an encoding and a stream, and marks it
 * with the SDK bridge interface so the same object serves both sides.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.internal.IWebResourceResponseBridge;

import java.io.InputStream;

/**
 * A client-supplied response as the platform's WebResourceResponse.
 */
class WebResourceResponseOrig extends android.webkit.WebResourceResponse implements IWebResourceResponseBridge {
    WebResourceResponseOrig(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
