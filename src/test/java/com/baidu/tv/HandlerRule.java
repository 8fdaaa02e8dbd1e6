/*
 * JUnit rule that, before each test, binds an HTTP server to a free loopback port and registers
 * the one handler under every given path. It then starts the server and stores url() in
 * preferences under RequestManager.KEY_SERVER_URL, so code that reads that key reaches the
 * handler. After the test it stops the server. server is null until before() runs, so url() only
 * works after it.
 */
package com.baidu.tv;


import android.content.Context;

import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.util.PreferenceNames;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

/** One stand-in handler on a free port, at its paths, with "server_url" pointing at it. */
public class HandlerRule<H extends HttpHandler> extends ExternalResource {
    public final H handler;
    public HttpServer server;
    public Context ctx;
    private final String[] paths;

    public HandlerRule(H handler, String... paths) {
        this.handler = handler;
        this.paths = paths;
    }

    @Override
    protected void before() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (String path : paths) {
            server.createContext(path, handler);
        }
        server.start();
        PreferenceNames.putString(ctx, RequestManager.KEY_SERVER_URL, url());
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

}
