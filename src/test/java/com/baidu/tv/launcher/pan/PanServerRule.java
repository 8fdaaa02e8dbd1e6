package com.baidu.tv.launcher.pan;


import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;

import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.pan.all.AllThumbFragment;
import com.baidu.tv.stub.PcsHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

/** The cloud-disk stand-in on a free port, "server_url" pointing at it, a user signed in. */
public class PanServerRule extends ExternalResource {
    private HttpServer server;

    @Override
    protected void before() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        PcsHandler pcs = new PcsHandler();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (String path : PcsHandler.PATHS) {
            server.createContext(path, pcs);
        }
        server.start();
        PreferenceNames.putString(ctx, RequestManager.KEY_SERVER_URL,
                "http://127.0.0.1:" + server.getAddress().getPort());
        PreferenceNames.putString(ctx, "login_bduss", "pan-test-user");
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    /** The thumbnail view of the "all files" page (the view shown at first). */
    public static AllThumbFragment thumbs(PanLauncherActivity a) {
        Fragment all = a.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + a.getPager().getId() + ":0");
        for (Fragment f : all.getChildFragmentManager().getFragments()) {
            if (f instanceof AllThumbFragment) {
                return (AllThumbFragment) f;
            }
        }
        throw new AssertionError("no thumbnail view");
    }

    public static AbsListView grid(AllThumbFragment f) {
        return (AbsListView) f.getView().findViewById(R.id.agv_pan_all_thumb_fragment);
    }

}
