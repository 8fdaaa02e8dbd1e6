// Stand-in for the episode-list and related-video routes of the player API (media.example
// rest/4.0/video/geteps, rest/3.1/video/related), answering from stubs/data/content.json.
package com.baidu.tv.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * geteps: the episodes of a video on one of its sites, 1..episodes (a movie has one); a show's
 * episodes are dated yyyyMMdd, weekly from 2014-01-18. related: up to 12 other videos, those of
 * the same type first.
 */
public class EpisodeRelatedHandler implements HttpHandler {

    static final String EPS = "/media.example/rest/4.0/video/geteps";
    static final String RELATED = "/media.example/rest/3.1/video/related";
    public static final String[] PATHS = {EPS, RELATED};

    static final int RELATED_MAX = 12;

    private final Map<String, JSONObject> videos = new LinkedHashMap<String, JSONObject>();

    public EpisodeRelatedHandler() {
        JSONArray all = StubServer.data("content.json").getJSONArray("videos");
        for (int i = 0; i < all.size(); i++) {
            videos.put(all.getJSONObject(i).getString("sid"), all.getJSONObject(i));
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = StubServer.params(ex);
        JSONObject v = videos.get(p.get("sid"));
        if (v == null) {
            StubServer.error(ex, 200, 31001, "no video " + p.get("sid"));
        } else if (ex.getRequestURI().getPath().equals(EPS)) {
            String site = p.get("site");
            if (!hasSite(v, site)) {
                StubServer.error(ex, 200, 31002, "no site " + site + " for " + p.get("sid"));
            } else {
                StubServer.json(ex, episodes(v, site));
            }
        } else {
            StubServer.json(ex, related(v));
        }
    }

    private static boolean hasSite(JSONObject v, String site) {
        JSONArray sites = v.getJSONArray("sites");
        for (int i = 0; sites != null && i < sites.size(); i++) {
            if (sites.getJSONObject(i).getString("site").equals(site)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject episodes(JSONObject v, String site) {
        int count = Math.max(1, v.getIntValue("episodes"));
        boolean show = "show".equals(v.getString("type"));
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2014, Calendar.JANUARY, 18);
        JSONArray items = new JSONArray();
        for (int i = 1; i <= count; i++) {
            JSONObject ep = new JSONObject(true);
            int n = show ? Integer.parseInt(day.format(c.getTime())) : i;
            ep.put("ep", n);
            ep.put("title", show ? v.getString("title") + " " + n : v.getString("title") + " 第" + i + "集");
            ep.put("lnk", "http://media.example/play/" + site + "/" + v.getString("sid") + "/" + n);
            ep.put("rst", "");
            items.add(ep);
            c.add(Calendar.DAY_OF_MONTH, 7);
        }
        JSONObject out = new JSONObject(true);
        out.put("site", site);
        out.put("total", count);
        out.put("videos", items);
        return out;
    }

    private JSONObject related(JSONObject v) {
        List<JSONObject> same = new ArrayList<JSONObject>();
        List<JSONObject> other = new ArrayList<JSONObject>();
        for (JSONObject o : videos.values()) {
            if (o != v) {
                (o.getString("type").equals(v.getString("type")) ? same : other).add(o);
            }
        }
        same.addAll(other);
        JSONArray items = new JSONArray();
        for (JSONObject o : same.subList(0, Math.min(RELATED_MAX, same.size()))) {
            JSONObject item = new JSONObject(true);
            item.put("sid", o.getString("sid"));
            item.put("title", o.getString("title"));
            item.put("poster", "http://img.example/poster/" + o.getString("sid") + ".png?w=270&h=380");
            item.put("rating", o.getIntValue("rating"));
            items.add(item);
        }
        JSONObject out = new JSONObject(true);
        out.put("items", items);
        return out;
    }
}
