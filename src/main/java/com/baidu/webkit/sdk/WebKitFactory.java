/*
 * Process-wide selector of the backend factory with which WebView and WebResourceResponse build
 * their engine objects. getProxyFactory makes the choice once, on its first call, and caches it in
 * a static field. Later calls return that same object even if the engine's load state changes
 * afterwards. The Js setters record page-timing values in static fields under the class lock.
 */
package com.baidu.webkit.sdk;

import com.baidu.webkit.sdk.internal.IProxyFactoryBridge;
import com.baidu.webkit.sdk.internal.original.ProxyFactoryOrig;
import com.baidu.webkit.sdk.internal.zeus.ReflectUtilsZeus;
import com.baidu.webkit.sdk.internal.zeus.WebKitInitZeus;

/**
 * Chooses the engine behind every SDK object: the zeus engine when its core is loaded in this
 * process and offers its proxy factory, otherwise the system WebView. Also keeps the page-timing
 * values the engine-statistics script reports.
 */
public class WebKitFactory {
    private static final String ZEUS_PROXY_FACTORY = "com.baidu.zeus.ProxyFactory";

    private static IProxyFactoryBridge sProxyFactory;

    private static String sCurrentUrl;
    private static long sPageFinishedTime;
    private static long sFirstScreenTime;
    private static int sUploadNum;

    /**
     * Synchronized, so two first callers cannot create two factories.
     */
    public static synchronized IProxyFactoryBridge getProxyFactory() {
        if (sProxyFactory == null) {
            if (WebKitInitZeus.isZeusEngineLoaded()) {
                sProxyFactory = createZeusFactory();
            }
            // Reached both when no engine is loaded and when the engine's factory could not be
            // created, so ProxyFactoryOrig is the fallback in every failing case.
            if (sProxyFactory == null) {
                sProxyFactory = new ProxyFactoryOrig();
            }
        }
        return sProxyFactory;
    }

    /**
     * Loads the class by name and calls its no-argument constructor. A missing class, a failing
     * constructor, or a class that is not an IProxyFactoryBridge (a caught ClassCastException) all
     * give null.
     */
    private static IProxyFactoryBridge createZeusFactory() {
        Class<?> cls = ReflectUtilsZeus.loadClass(ZEUS_PROXY_FACTORY);
        if (cls == null) {
            return null;
        }
        try {
            return (IProxyFactoryBridge) cls.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized void setCurrentUrlJs(String url) {
        sCurrentUrl = url;
    }

    public static synchronized void setPageFinishedTimeJs(long time) {
        sPageFinishedTime = time;
    }

    public static synchronized void setFirstScreenTimeJs(long time) {
        sFirstScreenTime = time;
    }

    public static synchronized void addUploadNumJs() {
        sUploadNum++;
    }
}
