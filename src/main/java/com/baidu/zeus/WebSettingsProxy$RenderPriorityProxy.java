/*
 * Translates the render priorities NORMAL, HIGH and LOW between the zeus WebSettings enum and the
 * SDK enum. WebSettingsProxy.setRenderPriorityImpl passes its argument through toZeus before
 * handing it to the wrapped settings. Because every branch returns a constant, neither converter
 * ever yields null.
 */
package com.baidu.zeus;

enum RenderPriorityProxy {
    ;

    static com.baidu.webkit.sdk.WebSettings.RenderPriority toGeneric(WebSettings.RenderPriority renderPriority) {
        if (WebSettings.RenderPriority.NORMAL == renderPriority) {
            return com.baidu.webkit.sdk.WebSettings.RenderPriority.NORMAL;
        } else if (WebSettings.RenderPriority.HIGH == renderPriority) {
            return com.baidu.webkit.sdk.WebSettings.RenderPriority.HIGH;
        } else if (WebSettings.RenderPriority.LOW == renderPriority) {
            return com.baidu.webkit.sdk.WebSettings.RenderPriority.LOW;
        }
        // The default for null or unmatched input is NORMAL; for example, toGeneric(null) and
        // toZeus(null) both give NORMAL.
        return com.baidu.webkit.sdk.WebSettings.RenderPriority.NORMAL;
    }

    static WebSettings.RenderPriority toZeus(com.baidu.webkit.sdk.WebSettings.RenderPriority renderPriority) {
        if (com.baidu.webkit.sdk.WebSettings.RenderPriority.NORMAL == renderPriority) {
            return WebSettings.RenderPriority.NORMAL;
        } else if (com.baidu.webkit.sdk.WebSettings.RenderPriority.HIGH == renderPriority) {
            return WebSettings.RenderPriority.HIGH;
        } else if (com.baidu.webkit.sdk.WebSettings.RenderPriority.LOW == renderPriority) {
            return WebSettings.RenderPriority.LOW;
        }
        return WebSettings.RenderPriority.NORMAL;
    }
}
