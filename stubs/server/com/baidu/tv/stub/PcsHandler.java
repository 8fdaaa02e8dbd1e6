// Stand-in for the cloud disk (pcs) under media.example and pcs.baidu.com: folder and by-type lists,
// thumbnails, play links, subtitles and file bytes, from the folder tree of stubs/data/pan.json.
package com.baidu.tv.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Lists are paged by start/limit and sorted by by=name|time with order=asc|desc, folders first.
 * listStream lists every file of a type (video, audio, image) in the whole tree. The lists, play
 * links and subtitles answer only a signed-in request (BDUSS cookie); thumbnails and file bytes
 * are served to anyone holding the link. Pictures are drawn, music and video are a short tone.
 */
public class PcsHandler implements HttpHandler {

    static final String LIST = "/media.example/rest/3.3/pcs/list";
    static final String LIST_STREAM = "/media.example/rest/3.3/pcs/listStream";
    static final String DLINK = "/media.example/rest/3.3/pcs/getdlink";
    static final String THUMBNAIL = "/media.example/rest/2.0/pcs/thumbnail";
    static final String SUBTITLE = "/media.example/rest/3.3/srt/extract";
    static final String FILE = "/media.example/pcs/file";
    static final String STREAM_FILE = "/pcs.baidu.com/rest/2.0/pcs/file";

    public static final String[] PATHS = {LIST, LIST_STREAM, DLINK, THUMBNAIL, SUBTITLE, FILE,
            STREAM_FILE};

    static final String FILE_URL = "http://media.example/pcs/file";

    /** Not signed in (the disk's own error number). */
    static final int ERR_NOT_LOGIN = 31045;
    /** No such file or folder. */
    static final int ERR_NO_FILE = 31066;

    /** path -> entry; a folder's entry holds its children in "children" (paths). */
    private final Map<String, JSONObject> entries = new LinkedHashMap<String, JSONObject>();
    private final Map<String, List<String>> children = new LinkedHashMap<String, List<String>>();

    public PcsHandler() {
        JSONObject root = new JSONObject(true);
        root.put("path", "/");
        root.put("isdir", 1);
        entries.put("/", root);
        children.put("/", new ArrayList<String>());
        add("/", StubServer.data("pan.json").getJSONArray("root"));
    }

    private void add(String dir, JSONArray nodes) {
        for (int i = 0; i < nodes.size(); i++) {
            JSONObject n = nodes.getJSONObject(i);
            JSONObject series = n.getJSONObject("series");
            if (series != null) {
                for (int k = 1; k <= series.getIntValue("count"); k++) {
                    String name = series.getString("prefix") + String.format(Locale.US, "%04d", k)
                            + "." + series.getString("ext");
                    put(dir, name, false, series.getLongValue("size"),
                            series.getLongValue("mtime") + (k - 1) * series.getLongValue("step"));
                }
                continue;
            }
            boolean isDir = n.containsKey("children");
            String path = put(dir, n.getString("name"), isDir, n.getLongValue("size"), n.getLongValue("mtime"));
            if (isDir) {
                add(path, n.getJSONArray("children"));
            }
        }
    }

    private String put(String dir, String name, boolean isDir, long size, long mtime) {
        String path = ("/".equals(dir) ? "" : dir) + "/" + name;
        JSONObject e = new JSONObject(true);
        e.put("sid", String.valueOf(1000 + entries.size()));
        e.put("path", path);
        e.put("title", name);
        e.put("isdir", isDir ? 1 : 0);
        e.put("category", isDir ? 6 : category(name));
        e.put("size", isDir ? 0 : size);
        e.put("ctime", String.valueOf(mtime));
        e.put("mtime", String.valueOf(mtime));
        if (!isDir) {
            e.put("dlink", FILE_URL + "?path=" + enc(path));
        }
        entries.put(path, e);
        children.get(dir).add(path);
        if (isDir) {
            children.put(path, new ArrayList<String>());
        }
        return path;
    }

    /** 1 video, 2 audio, 3 picture, 4 document, 5 apk, 7 torrent, 6 anything else. */
    static int category(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        if (ext.matches("mp4|mkv|avi|rmvb|flv|mov|ts|wmv")) {
            return 1;
        } else if (ext.matches("mp3|wav|flac|aac|wma|m4a|ogg")) {
            return 2;
        } else if (ext.matches("jpg|jpeg|png|gif|bmp")) {
            return 3;
        } else if (ext.matches("txt|doc|docx|pdf|xls|xlsx|ppt|pptx|srt|ass")) {
            return 4;
        } else if (ext.equals("apk")) {
            return 5;
        } else if (ext.equals("torrent")) {
            return 7;
        }
        return 6;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String route = ex.getRequestURI().getPath();
        Map<String, String> p = StubServer.params(ex);
        String path = decodeAll(p.get("path"));
        if (LIST.equals(route) || LIST_STREAM.equals(route) || DLINK.equals(route)
                || SUBTITLE.equals(route)) {
            // Any non-empty BDUSS cookie counts as signed in here, and the value is never checked
            // against an account, so the lists, play links and subtitles answer for any made-up
            // cookie.
            if (StubServer.bduss(ex) == null) {
                StubServer.error(ex, 403, ERR_NOT_LOGIN, "user not login");
                return;
            }
        }
        if (LIST.equals(route)) {
            List<String> kids = children.get(path);
            if (kids == null) {
                StubServer.error(ex, 404, ERR_NO_FILE, "no such folder " + path);
                return;
            }
            answerList(ex, kids, p);
        } else if (LIST_STREAM.equals(route)) {
            int wanted = "video".equals(p.get("type")) ? 1 : "audio".equals(p.get("type")) ? 2
                    : "image".equals(p.get("type")) ? 3 : -1;
            List<String> files = new ArrayList<String>();
            for (JSONObject e : entries.values()) {
                if (e.getIntValue("isdir") == 0 && e.getIntValue("category") == wanted) {
                    files.add(e.getString("path"));
                }
            }
            answerList(ex, files, p);
        } else if (DLINK.equals(route)) {
            JSONObject e = file(path);
            if (e == null || e.getIntValue("category") != 1) {
                StubServer.error(ex, 404, ERR_NO_FILE, "no such video " + path);
                return;
            }
            JSONArray items = new JSONArray();
            // The access_token here is the fixed value "stub". The FILE route ignores both it and
            // the type parameter, so the 480 and 720 links return the same WAV tone as the
            // original link, not an M3U8 playlist.
            String stream = FILE_URL + "?access_token=stub&path=" + enc(path) + "&type=";
            items.add(rst("流畅", "sd", stream + "M3U8_AUTO_480"));
            items.add(rst("高清", "hd", stream + "M3U8_AUTO_720"));
            items.add(rst("原画", "origin", e.getString("dlink"))); // the original quality is the file itself
            JSONObject r = new JSONObject(true);
            r.put("items", items);
            StubServer.json(ex, r);
        } else if (SUBTITLE.equals(route)) {
            answerSubtitles(ex, path);
        } else if (THUMBNAIL.equals(route)) {
            JSONObject e = file(path);
            if (e == null || (e.getIntValue("category") != 3 && e.getIntValue("category") != 1)) {
                StubServer.error(ex, 404, ERR_NO_FILE, "no thumbnail for " + path);
                return;
            }
            int w = Math.min(1920, Math.max(1, StubServer.intParam(p, "width", 200)));
            int h = Math.min(1080, Math.max(1, StubServer.intParam(p, "height", 200)));
            StubServer.send(ex, 200, "image/png", ImageHandler.draw(path, w, h));
        } else {
            JSONObject e = file(path);
            if (e == null) {
                StubServer.error(ex, 404, ERR_NO_FILE, "no such file " + path);
                return;
            }
            answerFile(ex, e);
        }
    }

    private JSONObject file(String path) {
        JSONObject e = path == null ? null : entries.get(path);
        return e != null && e.getIntValue("isdir") == 0 ? e : null;
    }

    private void answerList(HttpExchange ex, List<String> paths, Map<String, String> p) throws IOException {
        final boolean byName = "name".equals(p.get("by"));
        final boolean desc = "desc".equals(p.get("order"));
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (String path : paths) {
            all.add(entries.get(path));
        }
        Collections.sort(all, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int dirs = b.getIntValue("isdir") - a.getIntValue("isdir");
                if (dirs != 0) {
                    return dirs;
                }
                int c = byName ? a.getString("title").compareTo(b.getString("title"))
                        : Long.compare(a.getLongValue("mtime"), b.getLongValue("mtime"));
                if (c == 0) {
                    c = a.getString("title").compareTo(b.getString("title"));
                }
                return desc ? -c : c;
            }
        });
        JSONObject r = new JSONObject(true);
        r.put("items", StubServer.page(all, p));
        StubServer.json(ex, r);
    }

    private static JSONObject rst(String name, String value, String url) {
        JSONObject r = new JSONObject(true);
        r.put("name", name);
        r.put("value", value);
        r.put("url", url);
        return r;
    }

    /** The .srt/.ass files beside a video that share its name. */
    private void answerSubtitles(HttpExchange ex, String path) throws IOException {
        JSONObject video = file(path);
        if (video == null) {
            StubServer.error(ex, 404, ERR_NO_FILE, "no such video " + path);
            return;
        }
        String dir = path.substring(0, path.lastIndexOf('/'));
        String base = video.getString("title");
        base = base.contains(".") ? base.substring(0, base.lastIndexOf('.')) : base;
        JSONArray items = new JSONArray();
        for (String kid : children.get(dir.isEmpty() ? "/" : dir)) {
            JSONObject e = entries.get(kid);
            String title = e.getString("title");
            if (title.startsWith(base + ".") && title.matches(".*\\.(srt|ass)$")) {
                JSONObject s = new JSONObject(true);
                s.put("path", kid);
                s.put("title", title);
                s.put("type", "EXTERNAL");
                s.put("url", e.getString("dlink"));
                items.add(s);
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("items", items);
        StubServer.json(ex, r);
    }

    private void answerFile(HttpExchange ex, JSONObject e) throws IOException {
        String path = e.getString("path");
        String title = e.getString("title");
        switch (e.getIntValue("category")) {
            case 3:
                StubServer.send(ex, 200, "image/png", ImageHandler.draw(path, 800, 600));
                break;
            case 1:
            case 2:
                StubServer.send(ex, 200, "audio/wav", tone(path));
                break;
            default:
                if (title.endsWith(".srt")) {
                    String srt = "1\n00:00:00,500 --> 00:00:03,000\n" + title + "\n\n"
                            + "2\n00:00:03,500 --> 00:00:06,000\n" + path + "\n";
                    StubServer.send(ex, 200, "text/plain; charset=utf-8", srt.getBytes(StandardCharsets.UTF_8));
                } else {
                    StubServer.send(ex, 200, "application/octet-stream",
                            ("stand-in content of " + path + "\n").getBytes(StandardCharsets.UTF_8));
                }
                break;
        }
    }

    /** Two seconds of a sine tone (8 kHz, 16 bit, mono), its pitch taken from the path. */
    static byte[] tone(String path) {
        int rate = 8000;
        int samples = rate * 2;
        double freq = 220 + (path.hashCode() & 0xff) * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples * 2);
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples * 2, 4);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16, 4);
        writeInt(out, 1, 2);
        writeInt(out, 1, 2);
        writeInt(out, rate, 4);
        writeInt(out, rate * 2, 4);
        writeInt(out, 2, 2);
        writeInt(out, 16, 2);
        writeAscii(out, "data");
        writeInt(out, samples * 2, 4);
        for (int i = 0; i < samples; i++) {
            writeInt(out, (int) (Math.sin(2 * Math.PI * freq * i / rate) * 8000), 2);
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }

    private static void writeInt(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((v >> (8 * i)) & 0xff);
        }
    }

    static String enc(String path) {
        try {
            return URLEncoder.encode(path, "UTF-8").replace("+", "%20").replace("%2F", "/");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app encodes some paths twice (utf8Encode, then the API's own encoding): undo each. */
    static String decodeAll(String value) {
        String s = value;
        for (int i = 0; s != null && i < 3 && s.matches(".*%[0-9A-Fa-f]{2}.*"); i++) {
            try {
                s = URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                break;
            }
        }
        return s;
    }
}
