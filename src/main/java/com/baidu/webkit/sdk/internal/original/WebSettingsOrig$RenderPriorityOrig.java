/*
 * Converts render priority values between the system android.webkit.WebSettings enum and the SDK's
 * generic one through two static methods on an enum that declares no constants. NORMAL, HIGH and
 * LOW map to their namesakes by identity.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.WebSettings;

enum WebSettingsOrig$RenderPriorityOrig {
    ;

    static WebSettings.RenderPriority toGeneric(android.webkit.WebSettings.RenderPriority priority) {
        if (priority == android.webkit.WebSettings.RenderPriority.NORMAL) {
            return WebSettings.RenderPriority.NORMAL;
        } else if (priority == android.webkit.WebSettings.RenderPriority.HIGH) {
            return WebSettings.RenderPriority.HIGH;
        } else if (priority == android.webkit.WebSettings.RenderPriority.LOW) {
            return WebSettings.RenderPriority.LOW;
        } else {
            // Null or an unmatched value becomes NORMAL here, and toOriginal does the same, so
            // neither direction returns null.
            return WebSettings.RenderPriority.NORMAL;
        }
    }

    static android.webkit.WebSettings.RenderPriority toOriginal(WebSettings.RenderPriority priority) {
        if (priority == WebSettings.RenderPriority.NORMAL) {
            return android.webkit.WebSettings.RenderPriority.NORMAL;
        } else if (priority == WebSettings.RenderPriority.HIGH) {
            return android.webkit.WebSettings.RenderPriority.HIGH;
        } else if (priority == WebSettings.RenderPriority.LOW) {
            return android.webkit.WebSettings.RenderPriority.LOW;
        } else {
            return android.webkit.WebSettings.RenderPriority.NORMAL;
        }
    }
}
