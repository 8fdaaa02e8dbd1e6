/*
 * Converts text sizes between the system android.webkit.WebSettings enum and the SDK's generic
 * one, using two static methods on an enum with no constants. The five shared sizes map by
 * identity. The generic side has two extra values, which toOriginal folds into the nearest system
 * size.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.WebSettings;

enum WebSettingsOrig$TextSizeOrig {
    ;

    static WebSettings.TextSize toGeneric(android.webkit.WebSettings.TextSize size) {
        if (size == android.webkit.WebSettings.TextSize.SMALLEST) {
            return WebSettings.TextSize.SMALLEST;
        } else if (size == android.webkit.WebSettings.TextSize.SMALLER) {
            return WebSettings.TextSize.SMALLER;
        } else if (size == android.webkit.WebSettings.TextSize.NORMAL) {
            return WebSettings.TextSize.NORMAL;
        } else if (size == android.webkit.WebSettings.TextSize.LARGER) {
            return WebSettings.TextSize.LARGER;
        } else if (size == android.webkit.WebSettings.TextSize.LARGEST) {
            return WebSettings.TextSize.LARGEST;
        } else {
            return WebSettings.TextSize.NORMAL;
        }
    }

    static android.webkit.WebSettings.TextSize toOriginal(WebSettings.TextSize textSize) {
        if (textSize == WebSettings.TextSize.SMALLEST) {
            return android.webkit.WebSettings.TextSize.SMALLEST;
        } else if (textSize == WebSettings.TextSize.SMALLER) {
            return android.webkit.WebSettings.TextSize.SMALLER;
        } else if (textSize == WebSettings.TextSize.NORMAL) {
            return android.webkit.WebSettings.TextSize.NORMAL;
        } else if (textSize == WebSettings.TextSize.LARGEST) {
            return android.webkit.WebSettings.TextSize.LARGEST;
        } else if (textSize == WebSettings.TextSize.LARGER) {
            return android.webkit.WebSettings.TextSize.LARGER;
        } else if (textSize == WebSettings.TextSize.LARGERLITTLE) {
            return android.webkit.WebSettings.TextSize.LARGER;
        } else if (textSize == WebSettings.TextSize.LARGERMORE) {
            return android.webkit.WebSettings.TextSize.LARGEST;
        } else {
            // Null or any other generic value is sent as NORMAL, matching the fallback in
            // toGeneric.
            return android.webkit.WebSettings.TextSize.NORMAL;
        }
    }
}
