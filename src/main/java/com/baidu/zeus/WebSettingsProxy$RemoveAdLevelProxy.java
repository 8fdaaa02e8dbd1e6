/*
 * Converts ad removal levels between ZeusSettings.RemoveAdLevel and the SDK's
 * WebSettings.RemoveAdLevel, pairing DISABLE, LOW_LEVEL and HIGH_LEVEL by name. The enum has no
 * constants and is only a container for the two static converters, which compare by reference and
 * therefore accept null.
 */
package com.baidu.zeus;

enum RemoveAdLevelProxy {
    ;

    static com.baidu.webkit.sdk.WebSettings.RemoveAdLevel toGeneric(ZeusSettings.RemoveAdLevel level) {
        if (ZeusSettings.RemoveAdLevel.DISABLE == level) {
            return com.baidu.webkit.sdk.WebSettings.RemoveAdLevel.DISABLE;
        } else if (ZeusSettings.RemoveAdLevel.LOW_LEVEL == level) {
            return com.baidu.webkit.sdk.WebSettings.RemoveAdLevel.LOW_LEVEL;
        } else if (ZeusSettings.RemoveAdLevel.HIGH_LEVEL == level) {
            return com.baidu.webkit.sdk.WebSettings.RemoveAdLevel.HIGH_LEVEL;
        }

        // Null or an unknown level maps to DISABLE, here and in toZeus.
        return com.baidu.webkit.sdk.WebSettings.RemoveAdLevel.DISABLE;
    }

    static ZeusSettings.RemoveAdLevel toZeus(com.baidu.webkit.sdk.WebSettings.RemoveAdLevel level) {
        if (com.baidu.webkit.sdk.WebSettings.RemoveAdLevel.DISABLE == level) {
            return ZeusSettings.RemoveAdLevel.DISABLE;
        } else if (com.baidu.webkit.sdk.WebSettings.RemoveAdLevel.LOW_LEVEL == level) {
            return ZeusSettings.RemoveAdLevel.LOW_LEVEL;
        } else if (com.baidu.webkit.sdk.WebSettings.RemoveAdLevel.HIGH_LEVEL == level) {
            return ZeusSettings.RemoveAdLevel.HIGH_LEVEL;
        }

        return ZeusSettings.RemoveAdLevel.DISABLE;
    }
}
