// Stand-in for the app store (RecoAppApi list and detail, app icons and posters, APK downloads),
// answering from stubs/data/apps.json; each APK is a small placeholder archive made here, not an app.
package com.baidu.tv.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * list: pages of the catalogue by start/limit (type 0 TV and 1 pad share it); detail: one app by
 * id, with its APK URL on download.example. Unknown ids or types answer a non-zero error_code.
 */
public class AppStoreHandler implements HttpHandler {
    static final String LIST = "/media.example/rest/3.2/app/list";
    static final String DETAIL = "/media.example/rest/3.2/app/detail";
    static final String IMG = "/media.example/appstore/img/";
    static final String APK = "/download.example/appstore/apk/";
    public static final String[] PATHS = {LIST, DETAIL, IMG, APK};

    private final List<JSONObject> apps = new ArrayList<JSONObject>();

    public AppStoreHandler() {
        JSONArray rows = StubServer.data("apps.json").getJSONArray("apps");
        for (int i = 0; i < rows.size(); i++) {
            JSONArray r = rows.getJSONArray(i);
            JSONObject o = new JSONObject(true);
            int id = r.getIntValue(0);
            o.put("id", id);
            o.put("name", r.getString(1));
            o.put("package_name", r.getString(2));
            o.put("version", r.getString(3));
            o.put("size", r.getString(4));
            o.put("intro", r.getString(5));
            o.put("icon", "http:/" + IMG + "icon" + id + ".png");
            o.put("poster", "http:/" + IMG + "poster" + id + ".png");
            o.put("apk_url", "http:/" + APK + id + ".apk");
            apps.add(o);
        }
    }

    /** The app of that id, or null. */
    JSONObject app(int id) {
        for (JSONObject o : apps) {
            if (o.getIntValue("id") == id) {
                return o;
            }
        }
        return null;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = StubServer.params(ex);
        if (path.equals(LIST)) {
            int type = StubServer.intParam(p, "type", 0);
            if (type != 0 && type != 1) {
                StubServer.error(ex, 200, 1, "unknown type " + type);
                return;
            }
            JSONObject r = new JSONObject(true);
            r.put("error_code", 0);
            r.put("total", apps.size());
            r.put("items", StubServer.page(apps, p));
            StubServer.json(ex, r);
        } else if (path.equals(DETAIL)) {
            JSONObject app = app(StubServer.intParam(p, "id", -1));
            if (app == null) {
                StubServer.error(ex, 200, 2, "no app " + p.get("id"));
                return;
            }
            StubServer.json(ex, app);
        } else if (path.startsWith(IMG) && path.endsWith(".png")) {
            StubServer.send(ex, 200, "image/png", image(path));
        } else if (path.startsWith(APK) && path.endsWith(".apk")) {
            JSONObject app = app(idOf(path));
            if (app == null) {
                StubServer.error(ex, 404, 404, "no apk " + path);
            } else {
                StubServer.send(ex, 200, "application/vnd.android.package-archive", apk(app));
            }
        } else {
            StubServer.error(ex, 404, 404, "no route for " + path);
        }
    }

    private static int idOf(String path) {
        try {
            return Integer.parseInt(path.substring(path.lastIndexOf('/') + 1, path.length() - 4));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A zip naming the app and version, its comment the package name and the app's name (two lines); installs nothing. */
    static byte[] apk(JSONObject app) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.setComment(app.getString("package_name") + "\n" + app.getString("name"));
        zip.putNextEntry(new ZipEntry("PLACEHOLDER.txt"));
        zip.write(("placeholder APK of " + app.getString("package_name") + " "
                + app.getString("version") + "\n").getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    /** An icon (square) or poster (16:9) in a colour of its own name. */
    private static byte[] image(String path) throws IOException {
        boolean poster = path.contains("/poster");
        BufferedImage img = new BufferedImage(poster ? 320 : 96, poster ? 180 : 96,
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.7f));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
