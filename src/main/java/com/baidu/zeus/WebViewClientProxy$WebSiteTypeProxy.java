package com.baidu.zeus;

/**
 * Has no constants. It only holds the static website-type mappings between engine and SDK types.
 */
enum WebViewClientProxy$WebSiteTypeProxy {
;
    /**
     * Null or any type other than BANK, PAYMENT or EBUSINESS maps to UNCERTAIN.
     */
    static  com.baidu.webkit.sdk.WebViewClient.WebSiteType toGeneric(WebViewClient.WebSiteType webSiteType) {
        if(WebViewClient.WebSiteType.BANK == webSiteType) {
            return com.baidu.webkit.sdk.WebViewClient.WebSiteType.BANK;
        } else if(WebViewClient.WebSiteType.PAYMENT == webSiteType) {
            return com.baidu.webkit.sdk.WebViewClient.WebSiteType.PAYMENT;
        } else if(WebViewClient.WebSiteType.EBUSINESS == webSiteType) {
            return com.baidu.webkit.sdk.WebViewClient.WebSiteType.EBUSINESS;
        }
        return com.baidu.webkit.sdk.WebViewClient.WebSiteType.UNCERTAIN;
    }

    /**
     * Reverse mapping, with the same fallback to UNCERTAIN.
     */
    static WebViewClient.WebSiteType toZeus(com.baidu.webkit.sdk.WebViewClient.WebSiteType webSiteType) {
        if(com.baidu.webkit.sdk.WebViewClient.WebSiteType.BANK == webSiteType) {
            return WebViewClient.WebSiteType.BANK;
        } else if(com.baidu.webkit.sdk.WebViewClient.WebSiteType.PAYMENT == webSiteType) {
            return WebViewClient.WebSiteType.PAYMENT;
        } else if(com.baidu.webkit.sdk.WebViewClient.WebSiteType.EBUSINESS == webSiteType) {
            return WebViewClient.WebSiteType.EBUSINESS;
        }
        return WebViewClient.WebSiteType.UNCERTAIN;
    }
}
