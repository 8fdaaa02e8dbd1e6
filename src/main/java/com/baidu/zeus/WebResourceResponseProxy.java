/*
 * Adds no behaviour to WebResourceResponse; it only lets the same response be passed where an
 * IWebResourceResponseBridge is expected.
 */
package com.baidu.zeus;

import com.baidu.webkit.sdk.internal.IWebResourceResponseBridge;

import java.io.InputStream;

public class WebResourceResponseProxy extends WebResourceResponse implements IWebResourceResponseBridge {
    public WebResourceResponseProxy(String mimeType, String encoding, InputStream inputStream) {
        super(mimeType, encoding, inputStream);
    }
}
