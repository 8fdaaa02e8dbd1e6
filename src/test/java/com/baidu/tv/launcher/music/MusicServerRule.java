package com.baidu.tv.launcher.music;


import android.content.Context;

import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.stub.MusicHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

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

}
