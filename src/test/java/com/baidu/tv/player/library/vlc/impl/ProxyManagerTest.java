/*
 * Checks that the proxy, started on a local file path or on an HTTP URL, gives the player a
 * loopback address that answers Range requests with status 206 and exactly the bytes asked for.
 * Each test starts its own StubServer and stores its URL in preferences, so that RequestManager
 * sends the stream case to it. The helper proxied starts a ProxyManager and waits for its ready
 * callback, and get reads a whole response after checking its status.
 */
package com.baidu.tv.player.library.vlc.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The local proxy serves a local file or an HTTP stream on 127.0.0.1, by byte range. */
@RunWith(RobolectricTestRunner.class)
public class ProxyManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so baseUrl() must be read after the start.
        // Storing it under KEY_SERVER_URL is what lets RequestManager.rewriteUrl and the proxy
        // reach this server.
        server = StubServer.start(0);
        RequestManager.init(app);
        PreferenceNames.putString(app, RequestManager.KEY_SERVER_URL, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the proxy on url and gives the address it hands the player. */
    private String proxied(String url) throws Exception {
        // A queue of capacity one carries the address from the listener's callback to the test
        // thread. If poll gets nothing within 10 s, local is null and the assertion on the next
        // lines fails the test.
        final BlockingQueue<String> ready = new ArrayBlockingQueue<String>(1);
        // The proxy must be initialised before start, which takes the source, the request headers
        // and the listener.
        ProxyManager proxy = new ProxyManager(app);
        proxy.init();
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", "netdisk");
        proxy.start(url, headers, new ProxyListener() {
            @Override
            public void onProxyBufUpdate(String fileLoc, int downloadProgress) {
            }

            @Override
            public void onProxyReady(String uri, String fileLoc, int serverPort) {
                ready.add(fileLoc);
            }
        });
        String local = ready.poll(10, TimeUnit.SECONDS);
        assertTrue(local, local.startsWith("http://127.0.0.1:"));
        return local;
    }

    /**
     * The status is asserted before the body is read, so a 200 sent in place of a 206 fails here
     * even if the bytes would match.
     */
    private static byte[] get(String url, String range, int status) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Range", range);
        assertEquals(status, c.getResponseCode());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // The loop stops when read returns -1 at the end of the body. A zero-length read would
            // also end it.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    @Test
    public void servesAByteRangeOfAFileAndOfAStream() throws Exception {
        // Each byte is i * 7 cut to a byte, so neighbouring offsets hold different values and a
        // shifted range shows up. For example, index 100 gives 700, which is 188 modulo 256, or
        // -68 as a signed byte.
        byte[] content = new byte[5000];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 7);
        }
        File f = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content);
        }
        String local = proxied(f.getAbsolutePath());
        assertArrayEquals(Arrays.copyOfRange(content, 100, 200), get(local, "bytes=100-199", 206));
        // A suffix range "bytes=-10" asks for the last ten bytes: 5000 - 10 = 4990 up to 4999.
        assertArrayEquals(Arrays.copyOfRange(content, 4990, 5000), get(local, "bytes=-10", 206));

        String stream = "http://media.example/stream/baidu/m01/1.mp4";
        // The reference bytes are fetched straight from the rewritten URL with an open-ended
        // range. The comparison therefore does not depend on what the server's stream contains.
        byte[] whole = get(RequestManager.rewriteUrl(stream), "bytes=0-", 206);
        local = proxied(stream);
        // A 100-byte window inside the stream must match the same offsets of the direct fetch.
        assertArrayEquals(Arrays.copyOfRange(whole, 1000, 1100), get(local, "bytes=1000-1099", 206));
    }
}
