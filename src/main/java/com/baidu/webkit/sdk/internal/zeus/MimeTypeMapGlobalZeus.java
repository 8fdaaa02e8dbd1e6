/*
 * Forwards URL file-extension lookups to a bridge that the proxy factory creates on first use and
 * that is cached statically until reset() clears it, so the next lookup gets a fresh bridge.
 */
package com.baidu.webkit.sdk.internal.zeus;

import com.baidu.webkit.sdk.WebKitFactory;
import com.baidu.webkit.sdk.internal.IMimeTypeMapGlobalBridge;

public class MimeTypeMapGlobalZeus {
    private static IMimeTypeMapGlobalBridge sMimeTypeMapGlobal = null;

    public static String  getFileExtensionFromUrl(String url) {
        return getMimeTypeMapGlobal().getFileExtensionFromUrlStatic(url);
    }

    private static IMimeTypeMapGlobalBridge getMimeTypeMapGlobal() {
        if (sMimeTypeMapGlobal == null) {
            sMimeTypeMapGlobal = WebKitFactory.getProxyFactory().createMimeTypeMapGlobalProxy();
        }
        return sMimeTypeMapGlobal;
    }

    static void reset() {
        sMimeTypeMapGlobal = null;
    }
}
