/*
 * Translates fling algorithm settings in both directions between the zeus WebSettings enum and the
 * SDK WebSettings enum, matching FAST, QUADRATIC and CUBIC by reference. The enum declares no
 * constants, so it serves only as a holder for its two static converters.
 */
package com.baidu.zeus;

enum FlingAlgorithmProxy {
    ;

    static com.baidu.webkit.sdk.WebSettings.FlingAlgorithm toGeneric(WebSettings.FlingAlgorithm algorithm) {
        if (WebSettings.FlingAlgorithm.FAST == algorithm) {
            return com.baidu.webkit.sdk.WebSettings.FlingAlgorithm.FAST;
        } else if (WebSettings.FlingAlgorithm.QUADRATIC == algorithm) {
            return com.baidu.webkit.sdk.WebSettings.FlingAlgorithm.QUADRATIC;
        } else if (WebSettings.FlingAlgorithm.CUBIC == algorithm) {
            return com.baidu.webkit.sdk.WebSettings.FlingAlgorithm.CUBIC;
        }
        // Null or any constant not listed above lands here, because == comparisons never
        // dereference the argument; the result is FAST, the same fallback toZeus uses.
        return com.baidu.webkit.sdk.WebSettings.FlingAlgorithm.FAST;
    }

    static WebSettings.FlingAlgorithm toZeus(com.baidu.webkit.sdk.WebSettings.FlingAlgorithm algorithm) {
        if (com.baidu.webkit.sdk.WebSettings.FlingAlgorithm.FAST == algorithm) {
            return WebSettings.FlingAlgorithm.FAST;
        } else if (com.baidu.webkit.sdk.WebSettings.FlingAlgorithm.QUADRATIC == algorithm) {
            return WebSettings.FlingAlgorithm.QUADRATIC;
        } else if (com.baidu.webkit.sdk.WebSettings.FlingAlgorithm.CUBIC == algorithm) {
            return WebSettings.FlingAlgorithm.CUBIC;
        }
        return WebSettings.FlingAlgorithm.FAST;
    }
}
