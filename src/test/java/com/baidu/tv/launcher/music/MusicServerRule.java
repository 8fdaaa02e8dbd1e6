package com.baidu.tv.launcher.music;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.stub.MusicHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.Callable;

/** The music stand-in on a free port, with "server_url" pointing at it. */
public class MusicServerRule extends ExternalResource {
    public HttpServer server;
    public MusicHandler music;

    @Override
    protected void before() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        music = new MusicHandler();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (String path : MusicHandler.PATHS) {
            server.createContext(path, music);
        }
        server.start();
        PreferenceNames.putString(ctx, RequestManager.KEY_SERVER_URL,
                "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    /** Runs the main looper (and its clock) until done is true, for at most 10 s of real time. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
