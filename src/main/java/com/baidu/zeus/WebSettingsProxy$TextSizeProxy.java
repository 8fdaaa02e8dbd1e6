/*
 * Converts text size steps between the zeus WebSettings enum and the SDK enum for seven values:
 * SMALLEST, SMALLER, NORMAL, LARGER, LARGERLITTLE, LARGERMORE and LARGEST. WebSettingsProxy reads
 * the zeus size through toGeneric and writes the SDK size through toZeus. Both methods test the
 * constants in the same order with reference equality and return a fixed constant from every
 * branch, so null input is accepted and null output cannot occur.
 */
package com.baidu.zeus;

enum TextSizeProxy {
    ;

    static com.baidu.webkit.sdk.WebSettings.TextSize toGeneric(WebSettings.TextSize textSize) {
        if (WebSettings.TextSize.SMALLEST == textSize) {
            return com.baidu.webkit.sdk.WebSettings.TextSize.SMALLEST;
        } else if (WebSettings.TextSize.SMALLER == textSize) {
            return com.baidu.webkit.sdk.WebSettings.TextSize.SMALLER;
        } else if (WebSettings.TextSize.NORMAL == textSize) {
            return com.baidu.webkit.sdk.WebSettings.TextSize.NORMAL;
        } else if (WebSettings.TextSize.LARGER == textSize) {
            return com.baidu.webkit.sdk.WebSettings.TextSize.LARGER;
        } else if (WebSettings.TextSize.LARGERLITTLE == textSize) {
            return com.baidu.webkit.sdk.WebSettings.TextSize.LARGERLITTLE;
        } else if (WebSettings.TextSize.LARGERMORE== textSize) {
            return com.baidu.webkit.sdk.WebSettings.TextSize.LARGERMORE;
        } else if (WebSettings.TextSize.LARGEST == textSize) {
            return com.baidu.webkit.sdk.WebSettings.TextSize.LARGEST;
        }
        // Null or a constant not in the list above falls back to NORMAL, the middle step rather
        // than the first one tested.
        return com.baidu.webkit.sdk.WebSettings.TextSize.NORMAL;

    }

    /**
     * Mirror of toGeneric: for each of the seven listed sizes, toGeneric(toZeus(x)) returns x, and
     * toZeus shares the NORMAL fallback.
     */
    static WebSettings.TextSize toZeus(com.baidu.webkit.sdk.WebSettings.TextSize textSize) {
        if (com.baidu.webkit.sdk.WebSettings.TextSize.SMALLEST == textSize) {
            return WebSettings.TextSize.SMALLEST;
        } else if (com.baidu.webkit.sdk.WebSettings.TextSize.SMALLER == textSize) {
            return WebSettings.TextSize.SMALLER;
        } else if (com.baidu.webkit.sdk.WebSettings.TextSize.NORMAL== textSize) {
            return WebSettings.TextSize.NORMAL;
        } else if (com.baidu.webkit.sdk.WebSettings.TextSize.LARGER == textSize) {
            return WebSettings.TextSize.LARGER;
        } else if (com.baidu.webkit.sdk.WebSettings.TextSize.LARGERLITTLE == textSize) {
            return WebSettings.TextSize.LARGERLITTLE;
        } else if (com.baidu.webkit.sdk.WebSettings.TextSize.LARGERMORE == textSize) {
            return WebSettings.TextSize.LARGERMORE;
        } else if (com.baidu.webkit.sdk.WebSettings.TextSize.LARGEST == textSize) {
            return WebSettings.TextSize.LARGEST;
        }
        return WebSettings.TextSize.NORMAL;
    }
}
