/*
 * Converts image quality levels between ZeusSettings.ImgQuality and the SDK's
 * WebSettings.ImgQuality, pairing the four compress levels by name, including the HIGHT_COMPRESS
 * spelling used on both sides. Each converter compares by reference, so a null argument is never
 * dereferenced and drops through to the fallback. The enum declares no constants and exists only
 * for its two static methods.
 */
package com.baidu.zeus;

enum ImgQualityProxy {
    ;

    static com.baidu.webkit.sdk.WebSettings.ImgQuality toGeneric(ZeusSettings.ImgQuality quality) {
        if (ZeusSettings.ImgQuality.NO_COMPRESS == quality) {
            return com.baidu.webkit.sdk.WebSettings.ImgQuality.NO_COMPRESS;
        } else if (ZeusSettings.ImgQuality.LOW_COMPRESS == quality) {
            return com.baidu.webkit.sdk.WebSettings.ImgQuality.LOW_COMPRESS;
        } else if (ZeusSettings.ImgQuality.MEDIUM_COMPRESS == quality) {
            return com.baidu.webkit.sdk.WebSettings.ImgQuality.MEDIUM_COMPRESS;
        } else if (ZeusSettings.ImgQuality.HIGHT_COMPRESS == quality) {
            return com.baidu.webkit.sdk.WebSettings.ImgQuality.HIGHT_COMPRESS;
        }

        // Null or any unmatched value gives NO_COMPRESS, the same fallback toZeus uses, so both
        // directions agree on the default.
        return com.baidu.webkit.sdk.WebSettings.ImgQuality.NO_COMPRESS;
    }

    static ZeusSettings.ImgQuality toZeus(com.baidu.webkit.sdk.WebSettings.ImgQuality quality) {
        if (com.baidu.webkit.sdk.WebSettings.ImgQuality.NO_COMPRESS == quality) {
            return ZeusSettings.ImgQuality.NO_COMPRESS;
        } else if (com.baidu.webkit.sdk.WebSettings.ImgQuality.LOW_COMPRESS == quality) {
            return ZeusSettings.ImgQuality.LOW_COMPRESS;
        } else if (com.baidu.webkit.sdk.WebSettings.ImgQuality.MEDIUM_COMPRESS == quality) {
            return ZeusSettings.ImgQuality.MEDIUM_COMPRESS;
        } else if (com.baidu.webkit.sdk.WebSettings.ImgQuality.HIGHT_COMPRESS == quality) {
            return ZeusSettings.ImgQuality.HIGHT_COMPRESS;
        }

        return ZeusSettings.ImgQuality.NO_COMPRESS;
    }
}
