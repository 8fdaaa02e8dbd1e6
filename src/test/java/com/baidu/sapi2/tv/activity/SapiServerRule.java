package com.baidu.sapi2.tv.activity;


import android.content.Context;

import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.stub.PassportHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

/** The sign-in stand-in on a free port, with "server_url" pointing at it. */
class SapiServerRule extends ExternalResource {
    HttpServer server;
    PassportHandler passport;
    Context ctx;

    @Override
    protected void before() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        passport = new PassportHandler();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (String path : PassportHandler.PATHS) {
            server.createContext(path, passport);
        }
        server.start();
        PreferenceNames.putString(ctx, RequestManager.KEY_SERVER_URL, url());
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

}
