// Stand-in for the portal's notice pages (portal.example/assets/notice/): the user agreement the
// settings' about screen shows, answered from stubs/data/notice/.
package com.baidu.tv.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** A page is the file of the same name under stubs/data/notice/; other names answer 404. */
public class NoticeHandler implements HttpHandler {

    static final String NOTICE = "/portal.example/assets/notice/";

    public static final String[] PATHS = {NOTICE};

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(NOTICE.length());
        File f = new File("stubs/data/notice/" + name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !f.isFile()) {
            StubServer.error(ex, 404, 404, "no notice " + name);
            return;
        }
        StubServer.send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(f.toPath()));
    }
}
