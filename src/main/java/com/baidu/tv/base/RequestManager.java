/*
 * Owns the shared Volley queue, its disk cache and the image loader, and rebuilds them when a
 * different application context arrives. init must run before the queue is used, and the getters
 * call it themselves with the running application. The HTTP stack sends every URL through
 * rewriteUrl, which reads the server setting when the request is sent. Changing the preference
 * therefore affects later requests without a restart.
 */
package com.baidu.tv.base;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.volley.toolbox.ImageLoader;

/**
 * The app's one request queue and image loader. Both are made once, from the application context
 * of the first caller (or of the running application when a caller has no context).
 * <p>
 * Every request of the queue goes through {@link #rewriteUrl(String)}: when the preference
 * "server_url" holds e.g. "http://127.0.0.1:8090", http://media.example/rest/3.2/home is sent to
 * http://127.0.0.1:8090/media.example/rest/3.2/home. Unset, URLs are left as they are.
 */
public class RequestManager {

    /** Preference naming the server that stands in for every host. */
    public static final String KEY_SERVER_URL = "server_url";

    /**
     * Volatile because rewriteUrl reads it on network threads without taking the lock.
     */
    private static volatile Context sContext;
    private static RequestQueue sRequestQueue;
    private static ImageLoader sImageLoader;

    private RequestManager() {
    }

    /** Keeps the caller's application context (for the setting) and makes the queue once per application. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        // Falls back to the given context when that context has no application context.
        app = app != null ? app : context;
        if (sRequestQueue != null && app == sContext) {
            return;
        }
        // A different application replaces the queue, and the old queue is stopped first so its
        // dispatcher threads end.
        if (sRequestQueue != null) {
            sRequestQueue.stop();
        }
        sContext = app;
        HurlStack stack = new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return RequestManager.rewriteUrl(originalUrl);
            }
        });
        // The disk cache is the folder the delete-cache screen measures and clears.
        sRequestQueue = new RequestQueue(new DiskBasedCache(new File(sContext.getCacheDir(), "cache-http")),
                new BasicNetwork(stack));
        sRequestQueue.start();
        // The image loader is rebuilt with each queue, so it never points at a stopped one.
        sImageLoader = new ImageLoader(sRequestQueue);
    }

    public static synchronized RequestQueue getRequestQueue() {
        // Calls init with the running application, found by reflection; this throws
        // IllegalStateException when the lookup fails.
        init(currentApplication());
        return sRequestQueue;
    }

    public static synchronized ImageLoader getImageLoader() {
        // Called only to make sure the queue and the loader exist.
        getRequestQueue();
        return sImageLoader;
    }

    /** The URL a request is really sent to, after the "server_url" setting. */
    public static String rewriteUrl(String url) {
        Context context = sContext;
        // Before any init, sContext is null and URLs pass through unchanged.
        String server = context == null ? null : PreferenceNames.getString(context, KEY_SERVER_URL);
        return rewriteUrl(server, url);
    }

    static String rewriteUrl(String server, String url) {
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        // A URL with no "://" gets an empty scheme. Only http and https, in any letter case, are
        // rewritten.
        String scheme = schemeEnd < 0 ? "" : url.substring(0, schemeEnd).toLowerCase();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return url;
        }
        int hostStart = schemeEnd + 3;
        int hostEnd = hostStart;
        // The host ends at the first '/', '?' or '#', or at the end of the URL.
        while (hostEnd < url.length() && "/?#".indexOf(url.charAt(hostEnd)) < 0) {
            hostEnd++;
        }
        String host = url.substring(hostStart, hostEnd);
        int port = host.indexOf(':');
        if (port >= 0) {
            // The port is dropped: "h:8443" becomes "h".
            host = host.substring(0, port);
        }
        String rest = url.substring(hostEnd);
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + "/" + host + (rest.startsWith("/") ? rest : "/" + rest);
    }

    /** The running application, for callers that reach the queue without a context. */
    private static Context currentApplication() {
        Context app = null;
        try {
            app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            // handled below
        }
        if (app == null) {
            throw new IllegalStateException("RequestManager: no application context");
        }
        return app;
    }
}
