/*
 * Checks SnifferManager against a SourceService bound through the shadow application, with a
 * StubServer as the app's server. The first sniff is issued before the bind completes and must
 * still be answered once the bind is done; the answer arrives on the listener as code and address.
 * The same traffic triggers the script update, whose archive is downloaded next to the app's files
 * directory and unpacked at a later answer, after which a broadcast tells the service's clients.
 * Because the work runs on the main looper and on background threads, waitFor advances both the
 * looper and the wall clock.
 */
package com.baidu.tv.player.sniffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A sniff goes to the sniffer service once it is bound and answers the page's video; the script
 * update is fetched and unpacked.
 */
@RunWith(RobolectricTestRunner.class)
public class SnifferManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        RequestManager.init(app);
        PreferenceNames.putString(app, RequestManager.KEY_SERVER_URL, server.baseUrl());
        // The service's binder is mapped to its explicit intent, so that SnifferManager's bind
        // reaches this instance.
        SourceService service = Robolectric.setupService(SourceService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SourceService.class),
                new ComponentName(app, SourceService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls the condition for up to 15 s of wall-clock time. Each round advances the main looper
     * by 50 ms and then sleeps 20 ms so that background network threads can progress. Past the
     * deadline, the assertTrue fails the test.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void sniffRoundTripAndScriptUpdate() throws Exception {
        final List<String> results = new ArrayList<String>();
        SnifferListener listener = new SnifferListener() {
            @Override
            public void onResult(int code, String src, String referer, String ua) {
                // Each result is recorded as "code:src". The referer and user agent are ignored.
                results.add(code + ":" + src);
            }
        };
        // getInstance returns the manager for the application context, and this test uses it for
        // both sniffs.
        SnifferManager sniffer = SnifferManager.getInstance(app);
        // not bound yet: the request waits for the bind, then goes out
        sniffer.sniffer("http://media.example/play/qiyi/t02/5", "iqiyi", "t02", listener);
        // Waiting here covers both the late bind and the round trip to the server.
        waitFor(() -> results.size() == 1);
        // the page's video address
        assertEquals("0:http://media.example/stream/qiyi/t02/5.mp4", results.get(0));

        // the same sniff started the update check: the server's scripts, once fetched, are
        // unpacked at the next answer and the service's clients are told
        final File lua = new File(app.getFilesDir().getParentFile(), "luafiles");
        // The luafiles directory sits beside the files directory in the app's data directory.
        // Either the downloaded archive with its .dw suffix or an already unpacked main.lua shows
        // that the fetch has finished.
        waitFor(() -> new File(lua, "playersnf.zip.dw").isFile() || new File(lua, "main.lua").isFile());
        // a page without a video: no address
        sniffer.sniffer("http://portal.example/assets/activity/index.html", "iqiyi", "t02", listener);
        waitFor(() -> results.size() == 2);
        // A page without a video answers code -1 with an empty address.
        assertEquals("-1:", results.get(1));
        // By the second answer, the archive must have been unpacked.
        assertTrue(new File(lua, "main.lua").isFile());
        boolean told = false;
        // The broadcast must be among all the broadcasts the application has sent so far.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            told |= "com.baidu.tv.app.closed.broadcast".equals(sent.getAction());
        }
        assertTrue(told);
    }
}
