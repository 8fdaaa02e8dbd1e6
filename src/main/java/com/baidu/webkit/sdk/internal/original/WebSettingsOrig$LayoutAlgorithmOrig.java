/*
 * Converts layout algorithm values between the system android.webkit.WebSettings enum and the
 * SDK's generic WebSettings enum. The enum declares no constants and only holds these two static
 * methods. Each one compares by identity against NORMAL, SINGLE_COLUMN and NARROW_COLUMNS.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.WebSettings;

enum WebSettingsOrig$LayoutAlgorithmOrig {
    ;

    static WebSettings.LayoutAlgorithm toGeneric(android.webkit.WebSettings.LayoutAlgorithm layout) {
        if (layout == android.webkit.WebSettings.LayoutAlgorithm.NORMAL) {
            return WebSettings.LayoutAlgorithm.NORMAL;
        } else if (layout == android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN) {
            return WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
        } else if (layout == android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS) {
            return WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
        } else {
            // Null or any other value becomes NORMAL, here and in toOriginal, so neither method
            // ever returns null.
            return WebSettings.LayoutAlgorithm.NORMAL;
        }
    }

    static android.webkit.WebSettings.LayoutAlgorithm toOriginal(WebSettings.LayoutAlgorithm algorithm) {
        if (algorithm == WebSettings.LayoutAlgorithm.NORMAL) {
            return android.webkit.WebSettings.LayoutAlgorithm.NORMAL;
        } else if (algorithm == WebSettings.LayoutAlgorithm.SINGLE_COLUMN) {
            return android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
        } else if (algorithm == WebSettings.LayoutAlgorithm.NARROW_COLUMNS) {
            return android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
        } else {
            return android.webkit.WebSettings.LayoutAlgorithm.NORMAL;
        }
    }

}
