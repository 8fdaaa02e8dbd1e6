// Stand-in for the zeus engine's com.baidu.zeus.SecurityInfo (engine core, not available): the
// result of the engine's URL security check.
package com.baidu.zeus;

public class SecurityInfo {
    private final WebViewClient.SecurityLevel mSecurityLevel;
    private final WebViewClient.WebSiteInfo mWebSiteInfo;

    public SecurityInfo(WebViewClient.SecurityLevel level, WebViewClient.WebSiteInfo info) {
        mSecurityLevel = level;
        mWebSiteInfo = info;
    }

    public WebViewClient.SecurityLevel getSecurityLevel() {
        return mSecurityLevel;
    }

    public WebViewClient.WebSiteInfo getWebSiteInfo() {
        return mWebSiteInfo;
    }
}
