// Stand-in for the music content API (media.example/rest/.../music, 2.0/launcher/musicHome) with its
// pictures and audio files, answering from stubs/data/music.json.
package com.baidu.tv.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Lists are paged by start/limit. home/list: type 1 new songs (newest first), 2 hot songs (most
 * played first), 3 singers, 4 albums. Audio files are short generated WAV tones.
 */
public class MusicHandler implements HttpHandler {
    /** Paths served: host and path of the original URL (RequestManager.rewriteUrl). */
    public static final String[] PATHS = {"/media.example/rest/3.1/music/",
            "/media.example/rest/2.0/launcher/musicHome", "/media.example/music/"};

    static final String HOST = "http://media.example";

    private final JSONArray home;
    private final List<JSONObject> singers = new ArrayList<>();
    private final List<JSONObject> albums = new ArrayList<>();
    private final List<JSONObject> songs = new ArrayList<>();
    private final Map<String, Integer> seconds = new HashMap<>();

    public MusicHandler() {
        this(new File("stubs/data/music.json"));
    }

    public MusicHandler(File dataFile) {
        JSONObject d;
        try {
            d = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()),
                    StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataFile, e);
        }
        home = d.getJSONArray("home");
        for (int i = 0; i < home.size(); i++) {
            JSONObject t = home.getJSONObject(i);
            t.put("poster", HOST + "/music/img/" + t.getString("qs") + ".png");
        }
        JSONArray s = d.getJSONArray("singers");
        for (int i = 0; i < s.size(); i++) {
            JSONObject o = new JSONObject(true);
            o.put("sid", "a" + (i + 1));
            o.put("artist_id", "a" + (i + 1));
            o.put("name", s.getString(i));
            o.put("thumb", HOST + "/music/img/a" + (i + 1) + ".png");
            singers.add(o);
        }
        JSONArray a = d.getJSONArray("albums");
        for (int i = 0; i < a.size(); i++) {
            JSONArray r = a.getJSONArray(i);
            JSONObject singer = singers.get(r.getIntValue(2));
            JSONObject o = new JSONObject(true);
            o.put("sid", r.getString(0));
            o.put("name", r.getString(1));
            o.put("actors", singer.getString("name"));
            o.put("artist_id", singer.getString("artist_id"));
            o.put("thumb", HOST + "/music/img/" + r.getString(0) + ".png");
            o.put("is_special", true);
            albums.add(o);
        }
        JSONArray m = d.getJSONArray("songs");
        for (int i = 0; i < m.size(); i++) {
            JSONArray r = m.getJSONArray(i);
            JSONObject album = find(albums, r.getString(2));
            JSONObject o = new JSONObject(true);
            o.put("sid", r.getString(0));
            o.put("name", r.getString(1));
            o.put("special", album.getString("sid"));
            o.put("actors", album.getString("actors"));
            o.put("artist_id", album.getString("artist_id"));
            o.put("thumb", album.getString("thumb"));
            o.put("score", r.getString(3));
            o.put("time", r.getString(4));
            o.put("url", HOST + "/music/audio/" + r.getString(0) + ".wav");
            seconds.put(r.getString(0), r.getInteger(5));
            songs.add(o);
        }
    }

    /** Length in seconds of a song's audio file, or 0 for an unknown sid. */
    public int seconds(String sid) {
        Integer s = seconds.get(sid);
        return s == null ? 0 : s;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = StubServer.params(ex);
        int start = intParam(p, "start", 0);
        int limit = intParam(p, "limit", 20);
        JSONObject r = new JSONObject(true);
        if (path.endsWith("/launcher/musicHome")) {
            r.put("items", home);
        } else if (path.endsWith("/music/home/list")) {
            int type = intParam(p, "type", 0);
            List<JSONObject> list;
            if (type == 1) {
                list = sorted(songs, "time");
            } else if (type == 2) {
                list = sorted(songs, "score");
            } else if (type == 3) {
                list = singers;
            } else if (type == 4) {
                list = albums;
            } else {
                send(ex, 400, "application/json", error(1, "unknown type"));
                return;
            }
            r.put("type", type);
            r.put("songs", page(list, start, limit));
        } else if (path.endsWith("/music/home/playlist")) {
            // songs of one album ("type" names what the id is)
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject s : songs) {
                if (s.getString("special").equals(p.get("id"))) {
                    list.add(s);
                }
            }
            r.put("type", 0);
            r.put("songs", page(list, start, limit));
        } else if (path.endsWith("/music/album/relation")) {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject al : albums) {
                if (al.getString("artist_id").equals(p.get("artist_id"))) {
                    list.add(al);
                }
            }
            r.put("multilist", page(list, start, limit));
        } else if (path.endsWith("/music/artist/info")) {
            JSONObject singer = find(singers, p.get("artist_id"));
            if (singer == null) {
                send(ex, 404, "application/json", error(2, "no such artist"));
                return;
            }
            r.put("intro", singer.getString("name") + " is a singer of the stand-in catalogue.");
            r.put("avatar_big", singer.getString("thumb"));
        } else if (path.startsWith("/media.example/music/img/")) {
            send(ex, 200, "image/png", image(path));
            return;
        } else if (path.startsWith("/media.example/music/audio/") && path.endsWith(".wav")) {
            String sid = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
            if (seconds(sid) == 0) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "audio/wav", wav(seconds(sid)));
            }
            return;
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8",
                JSON.toJSONString(r).getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject find(List<JSONObject> list, String sid) {
        for (JSONObject o : list) {
            if (o.getString("sid").equals(sid)) {
                return o;
            }
        }
        return null;
    }

    /** A copy ordered by the key, highest first. */
    private static List<JSONObject> sorted(List<JSONObject> list, final String key) {
        List<JSONObject> copy = new ArrayList<>(list);
        copy.sort(new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                String x = a.getString(key), y = b.getString(key);
                return key.equals("score") ? Integer.compare(Integer.parseInt(y),
                        Integer.parseInt(x)) : y.compareTo(x);
            }
        });
        return copy;
    }

    private static List<JSONObject> page(List<JSONObject> list, int start, int limit) {
        int from = Math.min(Math.max(start, 0), list.size());
        return list.subList(from, Math.min(list.size(), from + Math.max(limit, 0)));
    }

    /** A 120x120 picture in a colour of its own name. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.7f));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** 8 kHz 8-bit mono WAV of a 440 Hz tone lasting the given seconds. */
    static byte[] wav(int secs) {
        int rate = 8000, n = rate * secs;
        byte[] b = new byte[44 + n];
        java.nio.ByteBuffer h = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate)
                .putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) {
            b[44 + i] = (byte) (128 + 40 * Math.sin(2 * Math.PI * 440 * i / rate));
        }
        return b;
    }

    private static byte[] error(int code, String msg) {
        JSONObject e = new JSONObject(true);
        e.put("error_code", code);
        e.put("error_msg", msg);
        return JSON.toJSONString(e).getBytes(StandardCharsets.UTF_8);
    }

    private static int intParam(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }


    private static void send(HttpExchange ex, int status, String type, byte[] body)
            throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
