// Stand-in for the portal's pages (portal.example/assets/): the user agreement the settings' about
// screen shows (notice/) and the home's operation page (activity/), answered from stubs/data/.
package com.baidu.tv.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** A page is the file of the same path under stubs/data/; other names answer 404. */
public class NoticeHandler implements HttpHandler {

    static final String ASSETS = "/portal.example/assets/";

    public static final String[] PATHS = {ASSETS + "notice/", ASSETS + "activity/"};

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(ASSETS.length());
        File f = new File("stubs/data/" + name);
        if (name.indexOf('/') != name.lastIndexOf('/') || name.contains("..") || !f.isFile()) {
            StubServer.error(ex, 404, 404, "no page " + name);
            return;
        }
        StubServer.send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(f.toPath()));
    }
}
