/*
 * Maps default zoom densities FAR, MEDIUM and CLOSE between the zeus WebSettings enum and the SDK
 * enum. WebSettingsProxy.getDefaultZoom and setDefaultZoom run each value through these
 * converters.
 */
package com.baidu.zeus;

enum ZoomDensityProxy {
    ;

    static com.baidu.webkit.sdk.WebSettings.ZoomDensity toGeneric(WebSettings.ZoomDensity zoomDensity) {
        if (WebSettings.ZoomDensity.FAR == zoomDensity) {
            return com.baidu.webkit.sdk.WebSettings.ZoomDensity.FAR;
        } else if (WebSettings.ZoomDensity.MEDIUM == zoomDensity) {
            return com.baidu.webkit.sdk.WebSettings.ZoomDensity.MEDIUM;
        } else if (WebSettings.ZoomDensity.CLOSE == zoomDensity) {
            return com.baidu.webkit.sdk.WebSettings.ZoomDensity.CLOSE;
        }
        // MEDIUM, not the first constant tested (FAR), is returned for null or unmatched input in
        // both directions; for example, toZeus(null) gives MEDIUM.
        return com.baidu.webkit.sdk.WebSettings.ZoomDensity.MEDIUM;
    }

    static WebSettings.ZoomDensity toZeus(com.baidu.webkit.sdk.WebSettings.ZoomDensity zoomDensity) {
        if (com.baidu.webkit.sdk.WebSettings.ZoomDensity.FAR == zoomDensity) {
            return WebSettings.ZoomDensity.FAR;
        } else if (com.baidu.webkit.sdk.WebSettings.ZoomDensity.MEDIUM == zoomDensity) {
            return WebSettings.ZoomDensity.MEDIUM;
        } else if (com.baidu.webkit.sdk.WebSettings.ZoomDensity.CLOSE == zoomDensity) {
            return WebSettings.ZoomDensity.CLOSE;
        }
        return WebSettings.ZoomDensity.MEDIUM;
    }
}
