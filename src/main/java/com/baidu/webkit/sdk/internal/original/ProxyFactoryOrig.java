/*
 * Builds every SDK-side object for the system-WebView backend, mostly by wrapping android.webkit
 * and android.net.http objects in this package's adapters. Its only state is mContext, the
 * application context captured from whichever createWebViewProxy overload ran last.
 * createWebSettingsGlobalProxy hands that context on, so a WebView proxy should be created first,
 * or the settings object receives null. Global bridges come back as fresh objects or anonymous
 * classes on each call. Web storage, the icon database and the WebView database come from their
 * adapters' getInstance methods.
 */
package com.baidu.webkit.sdk.internal.original;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.baidu.webkit.sdk.CookieManager;
import com.baidu.webkit.sdk.CookieSyncManager;
import com.baidu.webkit.sdk.CrashHandler;
import com.baidu.webkit.sdk.GeolocationPermissions;
import com.baidu.webkit.sdk.MimeTypeMap;
import com.baidu.webkit.sdk.SslCertificate;
import com.baidu.webkit.sdk.WebIconDatabase;
import com.baidu.webkit.sdk.WebStorage;
import com.baidu.webkit.sdk.WebView;
import com.baidu.webkit.sdk.WebViewDatabase;
import com.baidu.webkit.sdk.internal.ICacheManagerGlobalBridge;
import com.baidu.webkit.sdk.internal.ICacheResultBridge;
import com.baidu.webkit.sdk.internal.ICookieManagerGlobalBridge;
import com.baidu.webkit.sdk.internal.IDateSorterBridge;
import com.baidu.webkit.sdk.internal.IMimeTypeMapGlobalBridge;
import com.baidu.webkit.sdk.internal.INotificationManagerThreadBridge;
import com.baidu.webkit.sdk.internal.IProxyFactoryBridge;
import com.baidu.webkit.sdk.internal.ISslCertificateBridge;
import com.baidu.webkit.sdk.internal.ISslCertificateGlobalBridge;
import com.baidu.webkit.sdk.internal.ISslErrorGlobalBridge;
import com.baidu.webkit.sdk.internal.IURLUtilBridge;
import com.baidu.webkit.sdk.internal.IWebAddressBridge;
import com.baidu.webkit.sdk.internal.IWebKitInitBridge;
import com.baidu.webkit.sdk.internal.IWebKitVersionBridge;
import com.baidu.webkit.sdk.internal.IWebResourceResponseBridge;
import com.baidu.webkit.sdk.internal.IWebSettingsGlobalBridge;
import com.baidu.webkit.sdk.internal.IWebViewBridge;
import com.baidu.webkit.sdk.internal.IWebViewGlobalBridge;
import com.baidu.webkit.sdk.internal.locationService.GeolocationServiceBridge;

import java.io.InputStream;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Map;

/**
 * The system-WebView backend: every SDK object is made over android.webkit. Objects that only
 * the zeus engine has (its cache manager, web address, date sorter, version and URL helpers,
 * notification thread, location service) do not exist here: those calls answer null.
 */
public class ProxyFactoryOrig implements IProxyFactoryBridge {
    /**
     * Holding the application context rather than the caller's context keeps no Activity reachable
     * from this factory; the field stays null until a WebView proxy is created.
     */
    private Context mContext;

    /**
     * Each overload records the application context and passes its arguments, including the SDK
     * WebView, unchanged to the matching WebViewOrig constructor.
     */
    public IWebViewBridge createWebViewProxy(Context context, AttributeSet attrs, int defStyle, WebView webview) {
        mContext = context.getApplicationContext();
        return new WebViewOrig(context, attrs, defStyle, webview);
    }

    public IWebViewBridge createWebViewProxy(Context context, AttributeSet attrs, int defStyle,
            Map<String, Object> initialInfo, boolean privateBrowsing, WebView webview) {
        mContext = context.getApplicationContext();
        return new WebViewOrig(context, attrs, defStyle, initialInfo, privateBrowsing, webview);
    }

    public IWebViewBridge createWebViewProxy(Context context, AttributeSet attrs, int defStyle,
            boolean privateBrowsing, WebView webview) {
        mContext = context.getApplicationContext();
        return new WebViewOrig(context, attrs, defStyle, privateBrowsing, webview);
    }

    public IWebViewBridge createWebViewProxy(Context context, AttributeSet attrs, WebView webview) {
        mContext = context.getApplicationContext();
        return new WebViewOrig(context, attrs, webview);
    }

    public IWebViewBridge createWebViewProxy(Context context, WebView webview) {
        mContext = context.getApplicationContext();
        return new WebViewOrig(context, webview);
    }

    public IWebSettingsGlobalBridge createWebSettingsGlobalProxy() {
        // This makes a new settings object on every call, so the fields it keeps itself are not
        // shared with earlier ones; mContext is null if no WebView proxy has been made yet.
        return new WebSettingsGlobalOrig(mContext);
    }

    public IWebAddressBridge creteWebAddress(String address) {
        return null;
    }

    /**
     * Each overload builds a platform SslCertificate from its arguments and wraps it, so
     * getWebKitObj on the result yields that platform object.
     */
    public ISslCertificateBridge createSslCertificateProxy(String issuedTo, String issuedBy,
            String validNotBefore, String validNotAfter) {
        return new SslCertificateOrig(new android.net.http.SslCertificate(issuedTo, issuedBy,
                validNotBefore, validNotAfter));
    }

    public ISslCertificateBridge createSslCertificateProxy(X509Certificate x509Certificate) {
        return new SslCertificateOrig(new android.net.http.SslCertificate(x509Certificate));
    }

    public ISslCertificateBridge createSslCertificateProxy(String subject, String issuer,
            Date validNotBefore, Date validNotAfter) {
        return new SslCertificateOrig(new android.net.http.SslCertificate(subject, issuer,
                validNotBefore, validNotAfter));
    }

    public ICacheManagerGlobalBridge createCacheManagerGlobalProxy() {
        return null;
    }

    public ISslCertificateGlobalBridge createSslCertificateGlobalProxy(Context context) {
        return new ISslCertificateGlobalBridge() {
            public Bundle saveState(SslCertificate certificate) {
                // The cast holds only for certificates whose bridge is SslCertificateOrig, whose
                // getWebKitObj returns the platform certificate; a certificate from another
                // backend throws ClassCastException here.
                return android.net.http.SslCertificate.saveState(
                        (android.net.http.SslCertificate) certificate.getWebKitObj());
            }

            public SslCertificate restoreState(Bundle bundle) {
                // The platform restoreState can return null, for example for a null bundle; that
                // null passes through instead of being wrapped.
                android.net.http.SslCertificate cert = android.net.http.SslCertificate.restoreState(bundle);
                return cert != null ? new SslCertificate(new SslCertificateOrig(cert)) : null;
            }
        };
    }

    /**
     * The file-scheme cookie switches map to the platform CookieManager's static methods, which
     * act for the whole process.
     */
    public ICookieManagerGlobalBridge createCookieManagerGlobalProxy(Context context) {
        return new ICookieManagerGlobalBridge() {
            public void setAcceptFileSchemeCookies(boolean accept) {
                android.webkit.CookieManager.setAcceptFileSchemeCookies(accept);
            }

            public boolean allowFileSchemeCookies() {
                return android.webkit.CookieManager.allowFileSchemeCookies();
            }
        };
    }

    /**
     * The cookie sync manager, the SSL-error and WebView global bridges, and the cookie manager
     * and MIME map instances further down also come back null on this backend.
     */
    public CookieSyncManager createCookieSyncManagerProxyInstance(Context context) {
        return null;
    }

    public ISslErrorGlobalBridge createSslErrorGlobalProxy() {
        return null;
    }

    public IWebViewGlobalBridge createWebViewGlobalProxy() {
        return null;
    }

    public IMimeTypeMapGlobalBridge createMimeTypeMapGlobalProxy() {
        // Only the static file-extension lookup is bridged, straight to the platform MimeTypeMap.
        return new IMimeTypeMapGlobalBridge() {
            public String getFileExtensionFromUrlStatic(String url) {
                return android.webkit.MimeTypeMap.getFileExtensionFromUrl(url);
            }
        };
    }

    public IWebKitVersionBridge createWebKitVersionGlobalProxy() {
        return null;
    }

    public ICacheResultBridge createCacheResultProxy() {
        return null;
    }

    public IWebKitInitBridge createWebKitInitProxy() {
        // Each call makes a new init bridge, and its error detail is filled only by its own init
        // call.
        return new WebKitInitBridgeOrig();
    }

    public IURLUtilBridge createURLUtilProxy() {
        return null;
    }

    public WebStorage getWebStorageProxyInstance() {
        return WebStorageOrig.getInstance();
    }

    public INotificationManagerThreadBridge getNotificationManagerThreadProxyInstance() {
        return null;
    }

    public IDateSorterBridge createDateSorterProxy(Context context) {
        return null;
    }

    public CookieManager getCookieManagerProxyInstance(Context context) {
        return null;
    }

    public CookieSyncManager getCookieSyncManagerProxyInstance() {
        return null;
    }

    public GeolocationPermissions getGeolocationPermissionsProxyInstance() {
        // A new GeolocationPermissionsOrig on each call, unlike the getInstance-backed storage and
        // database objects.
        return new GeolocationPermissionsOrig();
    }

    public GeolocationServiceBridge getLocationServiceProxyInstance(Context context) {
        return null;
    }

    public IWebResourceResponseBridge createWebResourceResponse(String mimeType, String encoding, InputStream data) {
        // The response is itself a platform WebResourceResponse, so it can be handed back to the
        // system WebView without conversion.
        return new WebResourceResponseOrig(mimeType, encoding, data);
    }

    public MimeTypeMap getMimeTypeMapProxyInstance() {
        return null;
    }

    public WebIconDatabase getWebIconDatabaseProxyInstance() {
        return WebIconDatabaseOrig.getInstance();
    }

    public WebViewDatabase getWebViewDatabaseProxyInstance(Context context) {
        return WebViewDatabaseOrig.getInstance(context);
    }

    /** Start-up of the system WebView: WebKitInitOrig; the zeus-only controls do nothing. */
    private static class WebKitInitBridgeOrig implements IWebKitInitBridge {
        /**
         * Detail text of the last init run on this bridge; null until init runs.
         */
        private String mError;

        public boolean init(Context context) {
            boolean ok = WebKitInitOrig.initWebKit(context);
            // Read after initWebKit, so the detail reflects the attempt just made, whether it
            // succeeded or failed.
            mError = WebKitInitOrig.getLoadErrorCode().getDetail();
            return ok;
        }

        /**
         * Reads the current code on every call rather than a value saved by init.
         */
        public int getInitErrorCode() {
            return WebKitInitOrig.getLoadErrorCode().getCode();
        }

        public String getInitErrorDetail() {
            return mError;
        }

        /**
         * Crash-log upload, library path, dumper and WebView teardown are zeus controls: here they
         * report false or do nothing.
         */
        public boolean uploadCrashLog() {
            return false;
        }

        public void setLibPath(String libPath) {
        }

        public void destroyDumper() {
        }

        public void destroyAllWebView() {
        }

        public void setDrawableId(int drwableId) {
        }

        public void setCrashHandler(CrashHandler mCrashHandler) {
        }

        /**
         * The platform release string stands in as the engine version.
         */
        public String getVersion() {
            return android.os.Build.VERSION.RELEASE;
        }

        public int getInspectorKernelSupport() {
            // Always 0; the inspector switch below has no effect.
            return 0;
        }

        public void changeInspectorStatus(boolean isAdanced) {
        }

        /**
         * Night-mode colors are not kept: each setter discards its value and each getter returns
         * 0, so a set followed by a get never round-trips.
         */
        public void setBackgroundNightColor(int color) {
        }

        public int backgroundNightColor() {
            return 0;
        }

        public void setBorderNightColor(int color) {
        }

        public int borderNightColor() {
            return 0;
        }

        public void setLinkTextNightColor(int color) {
        }

        public int linkTextNightColor() {
            return 0;
        }

        public void setTextNightColor(int color) {
        }

        public int textNightColor() {
            return 0;
        }

        public void setVisitedLinkNightColor(int color) {
        }

        public int visitedLinkNightColor() {
            return 0;
        }

        public void setBigPluginTextNightColor(int color) {
        }

        public int bigPluginTextNightColor() {
            return 0;
        }

        public void setImageNightColor(int color) {
        }

        public int imageNightColor() {
            return 0;
        }

        public void setDefaultLinkTextNightColor(int color) {
        }

        public int defaultLinkTextNightColor() {
            return 0;
        }
    }
}
