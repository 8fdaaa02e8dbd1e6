/*
 * Runs the crash dump path end to end under Robolectric with ShadowDumper. A dump is written by
 * invoking Dumper's private crash method, Dumperd uploads it to a stub HTTP server, and the test
 * checks the body and whether the file remains. setUp points RequestManager's server URL at the
 * stub, so Dumperd's request goes there; the second test swaps in a server that always answers
 * 503. Both tests poll with a deadline because the upload finishes after uploadCrashLog has
 * returned.
 */
package com.baidu.dumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.stub.PlayerHandler;
import com.baidu.tv.stub.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

/** A crash dump is RSA-encrypted, gzipped and posted to the crash route, then removed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDumper.class)
public class DumperTest {
    /**
     * Robolectric's application supplies the files dir and the preferences that both tests use.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the stub take any free port, and baseUrl carries the real one.
        server = StubServer.start(0);
        RequestManager.init(app);
        PreferenceNames.putString(app, RequestManager.KEY_SERVER_URL, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Dumperd also keeps a copy under the device's /sdcard; on a host that is a real folder.
        for (String path : new String[] {"/sdcard/baidu/zeus/crash.bdmp.gzip", "/sdcard/baidu/zeus",
                "/sdcard/baidu", "/sdcard"}) {
            new File(path).delete();
        }
    }

    @Test
    public void dumpIsEncryptedCompressedAndUploaded() throws Exception {
        File dir = new File(app.getFilesDir(), "crash");
        Dumper dumper = Dumper.getInstance();
        dumper.setRequireLogPath(dir.getAbsolutePath());
        dumper.setRequireLogName("engine");
        dumper.addOption("version", "1.0");
        // install must succeed before crash can write a dump into the folder set above.
        assertTrue(dumper.install());
        // the engine crashes: the dumper writes its dump
        ReflectionHelpers.callInstanceMethod(dumper, "crash");
        File[] dumps = dir.listFiles();
        assertEquals(1, dumps.length);

        assertTrue(Dumperd.uploadCrashLog(dir.getAbsolutePath()));
        PlayerHandler crashRoute = (PlayerHandler) server.handler(PlayerHandler.UPLOAD);
        // The stub records the upload under the dump's file name with .gzip appended.
        String name = dumps[0].getName() + ".gzip";
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 s, checking every 20 ms, for both the local delete and the recorded
        // upload.
        while ((dumps[0].exists() || !crashRoute.uploads().containsKey(name)) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse("uploaded dumps are removed", dumps[0].exists());
        byte[] body = crashRoute.uploads().get(name);
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                plain.write(buf, 0, n);
            }
        }
        // one 1024-bit RSA block for the short dump, not the dump's text
        assertEquals(128, plain.size());
        // ISO-8859-1 maps each byte to one char, so the search covers the raw bytes. Finding the
        // added option there would mean the dump went out unencrypted.
        assertFalse(new String(plain.toByteArray(), "ISO-8859-1").contains("version=1.0"));
    }

    @Test
    public void dumpIsKeptWhenTheServerRefusesTheUpload() throws Exception {
        final AtomicInteger posts = new AtomicInteger();
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", ex -> {
            // The request body is drained first, then the server answers 503 with length -1, which
            // sends no body.
            ex.getRequestBody().readAllBytes();
            ex.sendResponseHeaders(503, -1);
            ex.close();
            posts.incrementAndGet();
        });
        down.start();
        PreferenceNames.putString(app, RequestManager.KEY_SERVER_URL, "http://127.0.0.1:" + down.getAddress().getPort());
        try {
            File dir = new File(app.getFilesDir(), "crash");
            Dumper dumper = Dumper.getInstance();
            dumper.setRequireLogPath(dir.getAbsolutePath());
            dumper.setRequireLogName("engine");
            assertTrue(dumper.install());
            ReflectionHelpers.callInstanceMethod(dumper, "crash");
            File[] dumps = dir.listFiles();
            assertEquals(1, dumps.length);

            assertTrue(Dumperd.uploadCrashLog(dir.getAbsolutePath()));
            long end = System.currentTimeMillis() + 10000;
            // First waits for the single post, then waits 1 s more so that any retry would be
            // counted before the test asserts exactly one post.
            while (posts.get() == 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            Thread.sleep(1000);
            assertEquals(1, posts.get());
            assertTrue("a refused dump stays for the next try", dumps[0].exists());
        } finally {
            down.stop(0);
        }
    }
}
