package com.baidu.zeus;

/**
 * Has no constants. It only holds the static level mappings between engine and SDK types.
 */
enum WebViewClientProxy$SecurityLevelProxy {
;
    /**
     * Null or any unlisted engine level maps to UNCERTAIN.
     */
    static com.baidu.webkit.sdk.WebViewClient.SecurityLevel toGeneric(WebViewClient.SecurityLevel securityLevel) {
        if(WebViewClient.SecurityLevel.SECURE == securityLevel) {
            return com.baidu.webkit.sdk.WebViewClient.SecurityLevel.SECURE;
        } else if(WebViewClient.SecurityLevel.DANGEROUS == securityLevel) {
            return com.baidu.webkit.sdk.WebViewClient.SecurityLevel.DANGEROUS;
        } else if(WebViewClient.SecurityLevel.UNCERTAIN == securityLevel) {
            return com.baidu.webkit.sdk.WebViewClient.SecurityLevel.UNCERTAIN;
        }
        return com.baidu.webkit.sdk.WebViewClient.SecurityLevel.UNCERTAIN;
    }

    /**
     * Reverse mapping. Null or any unlisted SDK level maps to UNCERTAIN.
     */
    static WebViewClient.SecurityLevel toZeus(com.baidu.webkit.sdk.WebViewClient.SecurityLevel securityLevel) {
        if(com.baidu.webkit.sdk.WebViewClient.SecurityLevel.SECURE == securityLevel) {
            return WebViewClient.SecurityLevel.SECURE;
        } else if(com.baidu.webkit.sdk.WebViewClient.SecurityLevel.DANGEROUS == securityLevel) {
            return WebViewClient.SecurityLevel.DANGEROUS;
        } else if(com.baidu.webkit.sdk.WebViewClient.SecurityLevel.UNCERTAIN == securityLevel) {
            return WebViewClient.SecurityLevel.UNCERTAIN;
        }
        return WebViewClient.SecurityLevel.UNCERTAIN;
    }
}
