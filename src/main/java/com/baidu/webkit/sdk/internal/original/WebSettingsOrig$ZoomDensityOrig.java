/*
 * Converts default zoom densities between the system android.webkit.WebSettings enum and the SDK's
 * generic one. An enum with no constants holds two static methods that compare by identity.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.WebSettings;

enum WebSettingsOrig$ZoomDensityOrig {
    ;

    static WebSettings.ZoomDensity toGeneric(android.webkit.WebSettings.ZoomDensity zoomDensity) {
        if (zoomDensity == android.webkit.WebSettings.ZoomDensity.FAR) {
            return WebSettings.ZoomDensity.FAR;
        } else if (zoomDensity == android.webkit.WebSettings.ZoomDensity.MEDIUM) {
            return WebSettings.ZoomDensity.MEDIUM;
        } else if (zoomDensity == android.webkit.WebSettings.ZoomDensity.CLOSE) {
            return WebSettings.ZoomDensity.CLOSE;
        } else {
            // Null or an unmatched value becomes MEDIUM, the middle of FAR, MEDIUM and CLOSE, both
            // in this direction and in toOriginal.
            return WebSettings.ZoomDensity.MEDIUM;
        }
    }

    static android.webkit.WebSettings.ZoomDensity toOriginal(WebSettings.ZoomDensity density) {
        if (density == WebSettings.ZoomDensity.FAR) {
            return android.webkit.WebSettings.ZoomDensity.FAR;
        } else if (density == WebSettings.ZoomDensity.MEDIUM) {
            return android.webkit.WebSettings.ZoomDensity.MEDIUM;
        } else if (density == WebSettings.ZoomDensity.CLOSE) {
            return android.webkit.WebSettings.ZoomDensity.CLOSE;
        } else {
            return android.webkit.WebSettings.ZoomDensity.MEDIUM;
        }
    }
}
