/*
 * Declares a factory through which the SDK obtains engine-backed implementations of its web
 * components. Methods named create take the arguments needed to build their result. Methods named
 * get...ProxyInstance take at most a Context. Results are typed either as bridge interfaces or as
 * the SDK's own public classes, such as CookieManager, WebStorage and MimeTypeMap, so callers
 * never see the engine types directly.
 */
package com.baidu.webkit.sdk.internal;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.webkit.sdk.CookieManager;
import com.baidu.webkit.sdk.CookieSyncManager;
import com.baidu.webkit.sdk.GeolocationPermissions;
import com.baidu.webkit.sdk.MimeTypeMap;
import com.baidu.webkit.sdk.WebIconDatabase;
import com.baidu.webkit.sdk.WebStorage;
import com.baidu.webkit.sdk.WebView;
import com.baidu.webkit.sdk.WebViewDatabase;
import com.baidu.webkit.sdk.internal.locationService.GeolocationServiceBridge;

import java.io.InputStream;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Map;

public interface IProxyFactoryBridge {
    /**
     * Every overload receives the SDK WebView that the returned bridge will back; they differ in
     * whether they take defStyle, an initial-info map and a private-browsing flag.
     */
    public IWebViewBridge   createWebViewProxy(Context context, AttributeSet attrs, int defStyle, WebView webview);
    public IWebViewBridge   createWebViewProxy(Context context, AttributeSet attrs, int defStyle, Map<String, Object> initialInfo, boolean privateBrowsing, WebView webview);
    public IWebViewBridge   createWebViewProxy(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing, WebView webview);
    public IWebViewBridge   createWebViewProxy(Context context, AttributeSet attrs, WebView webview);
    public IWebViewBridge   createWebViewProxy(Context context, WebView webview);

    public IWebSettingsGlobalBridge         createWebSettingsGlobalProxy();
    /**
     * Declared as creteWebAddress; implementations must use that exact name to override it.
     */
    public IWebAddressBridge                creteWebAddress(String address);
    /**
     * Three ways to build a certificate bridge: from issued-to and issued-by names with validity
     * as strings, from an X509Certificate, or from subject and issuer with validity as Dates.
     */
    public ISslCertificateBridge            createSslCertificateProxy(String issuedTo, String issuedBy, String validNotBefore, String validNotAfter);
    public ISslCertificateBridge            createSslCertificateProxy(X509Certificate x509Certificate);
    public ISslCertificateBridge            createSslCertificateProxy(String subject, String issuer, Date validNotBefore, Date validNotAfter);

    public ICacheManagerGlobalBridge        createCacheManagerGlobalProxy();
    public ISslCertificateGlobalBridge      createSslCertificateGlobalProxy(Context context);
    public ICookieManagerGlobalBridge       createCookieManagerGlobalProxy(Context context);
    /**
     * CookieSyncManager is reachable both through this Context-taking create method and through
     * the no-argument getCookieSyncManagerProxyInstance.
     */
    public CookieSyncManager                createCookieSyncManagerProxyInstance(Context context);
    public ISslErrorGlobalBridge            createSslErrorGlobalProxy();
    public IWebViewGlobalBridge             createWebViewGlobalProxy();
    public IMimeTypeMapGlobalBridge         createMimeTypeMapGlobalProxy();
    public IWebKitVersionBridge             createWebKitVersionGlobalProxy();
    public ICacheResultBridge               createCacheResultProxy();
    public IWebKitInitBridge                createWebKitInitProxy();
    public IURLUtilBridge                   createURLUtilProxy();
    public WebStorage                       getWebStorageProxyInstance();
    public INotificationManagerThreadBridge getNotificationManagerThreadProxyInstance();
    public IDateSorterBridge                createDateSorterProxy(Context context);
    public CookieManager                    getCookieManagerProxyInstance(Context context);
    public CookieSyncManager                getCookieSyncManagerProxyInstance();
    public GeolocationPermissions           getGeolocationPermissionsProxyInstance();
    public GeolocationServiceBridge         getLocationServiceProxyInstance(Context context);
    public IWebResourceResponseBridge       createWebResourceResponse(String mimeType, String encoding, InputStream data);
    public MimeTypeMap                      getMimeTypeMapProxyInstance();
    public WebIconDatabase                  getWebIconDatabaseProxyInstance();
    public WebViewDatabase                  getWebViewDatabaseProxyInstance(Context context);
}
