/*
 * Maps page layout algorithms between the zeus WebSettings enum and the SDK enum, pairing NORMAL,
 * SINGLE_COLUMN and NARROW_COLUMNS with their namesakes. WebSettingsProxy calls toGeneric when
 * reading the layout and toZeus when writing it. For each of these three constants,
 * toGeneric(toZeus(x)) returns x.
 */
package com.baidu.zeus;

enum LayoutAlgorithmProxy {
    ;

    static com.baidu.webkit.sdk.WebSettings.LayoutAlgorithm toGeneric(WebSettings.LayoutAlgorithm layoutAlgorithm) {
        if (WebSettings.LayoutAlgorithm.NORMAL == layoutAlgorithm) {
            return com.baidu.webkit.sdk.WebSettings.LayoutAlgorithm.NORMAL;
        } else if (WebSettings.LayoutAlgorithm.SINGLE_COLUMN == layoutAlgorithm) {
            return com.baidu.webkit.sdk.WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
        } else if (WebSettings.LayoutAlgorithm.NARROW_COLUMNS == layoutAlgorithm) {
            return com.baidu.webkit.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
        }

        // Null or an unlisted constant falls back to NORMAL, here and in toZeus.
        return com.baidu.webkit.sdk.WebSettings.LayoutAlgorithm.NORMAL;
    }

    static WebSettings.LayoutAlgorithm toZeus(com.baidu.webkit.sdk.WebSettings.LayoutAlgorithm layoutAlgorithm) {
        if (com.baidu.webkit.sdk.WebSettings.LayoutAlgorithm.NORMAL == layoutAlgorithm) {
            return WebSettings.LayoutAlgorithm.NORMAL;
        } else if (com.baidu.webkit.sdk.WebSettings.LayoutAlgorithm.SINGLE_COLUMN == layoutAlgorithm) {
            return WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
        } else if (com.baidu.webkit.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS == layoutAlgorithm) {
            return WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
        }

        return WebSettings.LayoutAlgorithm.NORMAL;
    }
}
