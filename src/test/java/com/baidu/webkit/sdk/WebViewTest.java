/*
 * Tests that the SDK WebView hosts a platform WebView and forwards settings, headers and page
 * callbacks to it, and that downloads reach the platform DownloadManager with the expected
 * destination file names. Robolectric shadows record each load and each enqueued request, so the
 * tests read them back instead of doing real network or disk work. The main looper is idled by
 * hand so that posted work runs before the checks.
 */
package com.baidu.webkit.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;

import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.stub.StubServer;
import com.baidu.webkit.sdk.internal.DefaultDownloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void pageLoadsInSystemWebViewWithT5Settings() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StubServer server = StubServer.start(0);
        // The stub server's base URL is stored under the request manager's key before the view is
        // built, so the view is created with that setting already present.
        PreferenceNames.putString(activity, RequestManager.KEY_SERVER_URL, server.baseUrl());
        WebView webView = new WebView(activity);
        // The cast only holds when the wrapper chose the platform engine, and the assertSame
        // proves that the SDK view holds that engine as its direct child.
        android.webkit.WebView engine = (android.webkit.WebView) webView.getWebViewWrapper().getWebView();
        assertSame(webView, engine.getParent());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(false);
        settings.setLoadsImagesAutomatically(false);
        settings.setUserAgentString("TV-UA");
        // A one-slot array lets the anonymous client record the URL, because the captured local
        // itself must stay effectively final.
        final String[] finished = new String[1];
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                finished[0] = url;
            }
        });
        Map<String, String> cookie = new HashMap<String, String>();
        cookie.put("Cookie", "uid=1");
        // The map goes through as extra HTTP headers, which the shadow later shows as the Cookie
        // value uid=1.
        webView.loadUrl("http://m.tv.sohu.com/v1.html", cookie);

        // Each SDK setting and the load call must reach the engine itself, because the shadow only
        // sees what the engine received.
        ShadowWebView shadow = shadowOf(engine);
        assertEquals("http://m.tv.sohu.com/v1.html", shadow.getLastLoadedUrl());
        assertEquals("uid=1", shadow.getLastAdditionalHttpHeaders().get("Cookie"));
        assertTrue(engine.getSettings().getJavaScriptEnabled());
        assertFalse(engine.getSettings().getLoadsImagesAutomatically());
        assertEquals("TV-UA", engine.getSettings().getUserAgentString());

        // the platform's callbacks reach the SDK client with the SDK view
        for (long end = System.currentTimeMillis() + 10000; finished[0] == null && System.currentTimeMillis() < end; ) {
            // Every 20 ms the looper runs its queued callbacks, for at most 10 seconds; if
            // onPageFinished never fires, finished stays null and the final check fails.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server is stopped before the assertion, so a failed check still shuts it down.
        server.stop();
        assertEquals("http://m.tv.sohu.com/v1.html", finished[0]);
    }

    @Test
    public void pageDownloadIsEnqueuedInTheChosenDirectory() {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        // The Content-Disposition filename "b c.apk" overrides the URL's a.apk, and the space is
        // dropped, giving bc.apk.
        new DownloadAdapter(context).setDownloadDestinationDir(context.getFilesDir().getAbsolutePath())
                .onDownloadStart("http://dl.example/files/a.apk", "TV-UA",
                        "attachment; filename=\"b c.apk\"", "application/vnd.android.package-archive", 5242880);
        // the confirm option starts its download too
        DefaultDownloadManager.DownloadRequest confirm = new DefaultDownloadManager.DownloadRequest();
        confirm.mUrl = "http://dl.example/files/d.zip";
        confirm.setDestinationDir(context.getFilesDir().getAbsolutePath());
        // A second request through the manager singleton shows that both paths reach the same
        // platform service.
        DefaultDownloadManager.getInstance(context).request(confirm, false);
        // Enqueueing may be posted to the main thread, so the looper is drained before counting.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowDownloadManager dm = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(2, dm.getRequestCount());
        ShadowDownloadManager.ShadowRequest first = shadowOf(dm.getRequest(0));
        assertEquals("http://dl.example/files/a.apk", first.getUri().toString());
        // The user agent given to onDownloadStart becomes the request's first header.
        assertEquals("User-Agent", first.getRequestHeaders().get(0).first);
        assertEquals("TV-UA", first.getRequestHeaders().get(0).second);
        assertTrue(first.getDestination().getPath().endsWith("/files/bc.apk"));
    }

    @Test
    public void pageDownloadFromALinkWithAQueryIsNamedByItsPath() {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        // With a null Content-Disposition the name comes from the URL path, so "?token=1" is left
        // out and the file is e.apk.
        new DownloadAdapter(context).setDownloadDestinationDir(context.getFilesDir().getAbsolutePath())
                .onDownloadStart("http://dl.example/files/e.apk?token=1", "TV-UA", null,
                        "application/octet-stream", 0);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowDownloadManager dm = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        assertTrue(shadowOf(dm.getRequest(0)).getDestination().getPath().endsWith("/files/e.apk"));
    }
}
