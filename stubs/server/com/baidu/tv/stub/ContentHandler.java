// Stand-in for the content API under media.example (home, splash config, channel lists, filters,
// specials, zones, YY live, video detail, favourites, online search), answering from stubs/data/content.json.
package com.baidu.tv.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.tv.launcher.library.api.HomeApi;
import com.baidu.tv.launcher.library.api.OnlineVideoApi;
import com.baidu.tv.launcher.library.api.VideoApi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lists are paged by start/limit. A channel list's data is a video type (movie, tvplay, comic,
 * show, documentary, sv) and its w holds condition values joined by "+", each of which must be
 * one of the video's genres, its area or its year. Search matches letters against the pinyin
 * initials of a title, digits against the same initials typed on phone keys, other text against
 * the title. Favourites are kept per BDUSS cookie while the server runs (at most 100).
 */
public class ContentHandler implements HttpHandler {

    static final String HOME = StubServer.pathOf(HomeApi.HOME_URL);
    static final String CONFIG = StubServer.pathOf(HomeApi.CONFIG_URL);
    static final String VIDEO_LIST = StubServer.pathOf(HomeApi.VIDEO_LIST_URL);
    static final String SPECIAL = StubServer.pathOf(HomeApi.SPECIAL_URL);
    static final String SPECIALS = StubServer.pathOf(HomeApi.SPECIALS_URL);
    static final String ZONE = StubServer.pathOf(HomeApi.ZONE_URL);
    static final String CONDITION = StubServer.pathOf(HomeApi.CONDITION_URL);
    static final String YY_LIVE = StubServer.pathOf(HomeApi.YY_LIVE_URL);
    static final String DETAIL = StubServer.pathOf(VideoApi.DETAIL_URL);
    static final String DEFAULT_EP = StubServer.pathOf(VideoApi.DEFAULT_EP_URL);
    static final String FAV_LIST = StubServer.pathOf(VideoApi.FAVORITE_LIST_URL);
    static final String FAV_ADD = StubServer.pathOf(VideoApi.FAVORITE_ADD_URL);
    static final String FAV_CANCEL = StubServer.pathOf(VideoApi.FAVORITE_CANCEL_URL);
    static final String FAV_CLEAR = StubServer.pathOf(VideoApi.FAVORITE_CLEAR_URL);
    static final String SEARCH = StubServer.pathOf(OnlineVideoApi.SEARCH_URL);
    static final String SEARCH_RECOMMEND = StubServer.pathOf(OnlineVideoApi.RECOMMEND_URL);
    static final String RECOMMEND_LIST = StubServer.pathOf(OnlineVideoApi.RECOMMEND_LIST_URL);

    public static final String[] PATHS = {HOME, CONFIG, VIDEO_LIST, SPECIAL, SPECIALS, ZONE,
            CONDITION, YY_LIVE, DETAIL, DEFAULT_EP, FAV_LIST, FAV_ADD, FAV_CANCEL, FAV_CLEAR, SEARCH,
            SEARCH_RECOMMEND, RECOMMEND_LIST};

    static final int FAVORITE_LIMIT = 100;
    private static final String IMG = "http://img.example/";
    private static final String[] T9 = {"2", "2", "2", "3", "3", "3", "4", "4", "4", "5", "5", "5",
            "6", "6", "6", "7", "7", "7", "7", "8", "8", "8", "9", "9", "9", "9"};

    private final JSONObject data;
    private final Map<String, JSONObject> videos = new LinkedHashMap<String, JSONObject>();
    /** BDUSS to the sids it keeps, newest last. */
    private final Map<String, LinkedHashSet<String>> favorites = new HashMap<String, LinkedHashSet<String>>();

    public ContentHandler() {
        data = StubServer.data("content.json");
        JSONArray all = data.getJSONArray("videos");
        for (int i = 0; i < all.size(); i++) {
            JSONObject v = all.getJSONObject(i);
            videos.put(v.getString("sid"), v);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = StubServer.params(ex);
        if (path.equals(HOME)) {
            StubServer.json(ex, home());
        } else if (path.equals(CONFIG)) {
            StubServer.json(ex, data.getJSONObject("config"));
        } else if (path.equals(VIDEO_LIST)) {
            StubServer.json(ex, items(listItems(StubServer.page(channel(p.get("data"), p.get("w")), p))));
        } else if (path.equals(SPECIAL)) {
            JSONObject sp = special(p.get("id"));
            if (sp == null) {
                StubServer.error(ex, 404, 404, "no special " + p.get("id"));
                return;
            }
            StubServer.json(ex, items(listItems(StubServer.page(byIds(sp.getJSONArray("sids")), p))));
        } else if (path.equals(SPECIALS)) {
            StubServer.json(ex, items(specials()));
        } else if (path.equals(ZONE)) {
            JSONArray zone = data.getJSONObject("zones").getJSONArray(p.get("data"));
            if (zone == null) {
                StubServer.error(ex, 404, 404, "no zone " + p.get("data"));
                return;
            }
            StubServer.json(ex, items(tiles(zone)));
        } else if (path.equals(CONDITION)) {
            StubServer.json(ex, condition(p.get("type") == null ? "movie" : p.get("type")));
        } else if (path.equals(YY_LIVE)) {
            JSONObject out = items(StubServer.page(rooms(p.get("category")), p));
            out.put("categories", data.getJSONArray("yyCategories"));
            StubServer.json(ex, out);
        } else if (path.equals(DETAIL)) {
            JSONObject v = videos.get(p.get("sid"));
            if (v == null) {
                StubServer.error(ex, 200, 31001, "no video " + p.get("sid"));
                return;
            }
            StubServer.json(ex, detail(v, StubServer.bduss(ex)));
        } else if (path.equals(DEFAULT_EP)) {
            JSONObject v = videos.get(p.get("sid"));
            if (v == null) {
                StubServer.error(ex, 200, 31001, "no video " + p.get("sid"));
                return;
            }
            StubServer.json(ex, defaultEpisodes(v));
        } else if (path.startsWith("/media.example/rest/3.2/favorite/")) {
            favorite(ex, path, p);
        } else if (path.equals(SEARCH)) {
            StubServer.json(ex, items(searchItems(StubServer.page(search(p.get("w"), p.get("type")), p))));
        } else if (path.equals(SEARCH_RECOMMEND)) {
            JSONArray words = new JSONArray();
            for (Object w : data.getJSONArray("searchWords")) {
                JSONObject o = new JSONObject();
                o.put("title", w);
                words.add(o);
            }
            StubServer.json(ex, items(words));
        } else if (path.equals(RECOMMEND_LIST)) {
            StubServer.json(ex, items(searchItems(StubServer.page(byWord(p.get("action_data")), p))));
        } else {
            StubServer.error(ex, 404, 404, "no route for " + path);
        }
    }

    // ---- home and tiles ----

    private JSONObject home() {
        JSONObject home = data.getJSONObject("home");
        JSONArray tabs = new JSONArray();
        for (Object o : home.getJSONArray("tabs")) {
            JSONObject tab = (JSONObject) ((JSONObject) o).clone();
            tab.put("tab_items", tiles(tab.getJSONArray("tab_items")));
            tabs.add(tab);
        }
        JSONObject out = new JSONObject();
        out.put("tabs", tabs);
        return out;
    }

    /** Tiles with their message filled from the video (or app) they name. */
    private JSONArray tiles(JSONArray source) {
        JSONArray out = new JSONArray();
        for (Object o : source) {
            JSONObject t = (JSONObject) ((JSONObject) o).clone();
            JSONObject v = videos.get(t.remove("video"));
            JSONObject app = (JSONObject) t.remove("app");
            String name = (String) t.remove("name");
            if (v != null) {
                JSONObject m = new JSONObject();
                m.put("name", name != null ? name : v.getString("title"));
                m.put("poster", poster(v));
                m.put("rating", v.getIntValue("rating") / 10f);
                t.put("message", m);
            } else if (app != null) {
                JSONObject m = (JSONObject) app.clone();
                m.put("icon", IMG + "app/" + app.getString("package_name") + ".png?w=96&h=96");
                m.put("poster", IMG + "app/" + app.getString("package_name") + "_poster.png?w=268&h=268");
                t.put("message", m);
            }
            out.add(t);
        }
        return out;
    }

    // ---- lists ----

    private List<JSONObject> channel(String type, String w) {
        List<String> wanted = conditionValues(w);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject v : videos.values()) {
            if (type != null && !type.isEmpty() && !type.equals(v.getString("type"))) {
                continue;
            }
            if (matches(v, wanted)) {
                out.add(v);
            }
        }
        return out;
    }

    /** "A+B" (some callers send it %-encoded, some plain; a plain "+" may arrive as a space). */
    static List<String> conditionValues(String w) {
        List<String> out = new ArrayList<String>();
        if (w == null) {
            return out;
        }
        String s = w;
        try {
            while (s.matches(".*%[0-9A-Fa-f]{2}.*")) {
                s = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // keep what was decoded so far
        }
        for (String part : s.split("[+ ]")) {
            if (!part.isEmpty()) {
                out.add(part);
            }
        }
        return out;
    }

    private boolean matches(JSONObject v, List<String> wanted) {
        Set<String> values = new LinkedHashSet<String>();
        for (Object field : data.getJSONObject("conditionRows").values()) {
            Collections.addAll(values, v.getString((String) field).split("\\|"));
        }
        return values.containsAll(wanted);
    }

    private JSONObject condition(String type) {
        JSONObject rows = data.getJSONObject("conditionRows");
        JSONObject query = new JSONObject(true);
        for (String label : rows.keySet()) {
            String field = rows.getString(label);
            List<String> values = new ArrayList<String>();
            for (JSONObject v : channel(type, null)) {
                for (String s : v.getString(field).split("\\|")) {
                    if (!s.isEmpty() && !values.contains(s)) {
                        values.add(s);
                    }
                }
            }
            if ("year".equals(field)) {
                Collections.sort(values, Collections.reverseOrder());
            }
            values.add(0, "全部");
            query.put(label, values);
        }
        JSONObject out = new JSONObject();
        out.put("query", query);
        return out;
    }

    private JSONObject special(String id) {
        for (Object o : data.getJSONArray("specials")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONArray specials() {
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONArray("specials")) {
            JSONObject sp = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("id", sp.getString("id"));
            item.put("name", sp.getString("name"));
            item.put("poster", IMG + "special/" + sp.getString("id") + ".png?w=360&h=200");
            item.put("bg", sp.getString("bg"));
            out.add(item);
        }
        return out;
    }

    private List<JSONObject> byIds(JSONArray sids) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object sid : sids) {
            JSONObject v = videos.get(sid);
            if (v != null) {
                out.add(v);
            }
        }
        return out;
    }

    private List<JSONObject> rooms(String category) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : data.getJSONArray("yyRooms")) {
            JSONObject r = (JSONObject) o;
            if (category == null || category.isEmpty() || category.equals(r.getString("category"))) {
                JSONObject item = new JSONObject(true);
                item.put("sid", r.getString("sid"));
                item.put("ssid", r.getString("ssid"));
                item.put("name", r.getString("name"));
                item.put("thumb", IMG + "yy/" + r.getString("sid") + ".png?w=320&h=180");
                item.put("users", r.getIntValue("users"));
                out.add(item);
            }
        }
        return out;
    }

    /** The wire form of a list video (base.db.gen.VideoListItem plus url for short videos). */
    private static JSONArray listItems(List<JSONObject> list) {
        JSONArray out = new JSONArray();
        for (JSONObject v : list) {
            out.add(listItem(v));
        }
        return out;
    }

    private static JSONObject listItem(JSONObject v) {
        JSONObject item = new JSONObject(true);
        item.put("sid", v.getString("sid"));
        item.put("title", v.getString("title"));
        item.put("poster", poster(v));
        item.put("rating", v.getIntValue("rating"));
        if (v.containsKey("url")) {
            item.put("url", v.getString("url"));
        }
        return item;
    }

    private static String poster(JSONObject v) {
        return IMG + "poster/" + v.getString("sid") + ".png?w=270&h=380";
    }

    private static JSONObject items(List<?> items) {
        JSONObject out = new JSONObject(true);
        out.put("items", items);
        return out;
    }

    // ---- detail ----

    private JSONObject detail(JSONObject v, String user) {
        JSONObject d = new JSONObject(true);
        String sid = v.getString("sid");
        d.put("sid", sid);
        d.put("title", v.getString("title"));
        d.put("poster", poster(v));
        d.put("posters3", IMG + "poster3/" + sid + ".png?w=400&h=560");
        int r = v.getIntValue("rating");
        d.put("rating", (r / 10) + "." + (r % 10));
        d.put("director", v.getString("director"));
        d.put("actors", v.getString("actors"));
        d.put("tags", v.getString("genres"));
        d.put("year", v.getString("year"));
        d.put("intro", v.getString("intro"));
        d.put("vtype", v.getString("type"));
        JSONArray sites = v.getJSONArray("sites");
        d.put("srct", sites == null ? new JSONArray() : sites);
        d.put("logo", IMG + "logo/");
        int eps = v.getIntValue("episodes");
        d.put("episode", eps > 1 ? "1-" + eps : "");
        LinkedHashSet<String> fav = user == null ? null : favorites.get(user);
        d.put("isFav", fav != null && fav.contains(sid) ? 1 : 0);
        d.put("msg", sites == null ? "暂无片源" : "");
        return d;
    }

    private static JSONObject defaultEpisodes(JSONObject v) {
        JSONArray items = new JSONArray();
        JSONArray sites = v.getJSONArray("sites");
        if (sites != null) {
            for (Object o : sites) {
                String site = ((JSONObject) o).getString("site");
                JSONObject ep = new JSONObject(true);
                ep.put("site", site);
                ep.put("index", 0);
                ep.put("ep", 1);
                ep.put("title", v.getString("title"));
                ep.put("lnk", "http://media.example/play/" + site + "/" + v.getString("sid") + "/1");
                items.add(ep);
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("items", items);
        out.put("resolution", new JSONArray());
        return out;
    }

    // ---- favourites ----

    private void favorite(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        String user = StubServer.bduss(ex);
        if (user == null) {
            StubServer.error(ex, 200, 110, "not logged in");
            return;
        }
        JSONObject out = new JSONObject(true);
        synchronized (favorites) {
            LinkedHashSet<String> fav = favorites.get(user);
            if (fav == null) {
                fav = new LinkedHashSet<String>();
                favorites.put(user, fav);
            }
            if (path.equals(FAV_LIST)) {
                List<JSONObject> all = new ArrayList<JSONObject>();
                for (String sid : fav) {
                    all.add(0, videos.get(sid));
                }
                out.put("total", all.size());
                out.put("items", listItems(StubServer.page(all, p)));
                StubServer.json(ex, out);
                return;
            }
            int effected = 0;
            int errCode = 0;
            if (path.equals(FAV_ADD)) {
                String sids = p.get("sids");
                for (String sid : sids == null ? new String[0] : sids.split(",")) {
                    if (!videos.containsKey(sid) || fav.contains(sid)) {
                        continue;
                    }
                    if (fav.size() >= FAVORITE_LIMIT) {
                        errCode = 1001;
                        break;
                    }
                    fav.add(sid);
                    effected++;
                }
            } else if (path.equals(FAV_CANCEL)) {
                effected = fav.remove(p.get("sid")) ? 1 : 0;
            } else {
                effected = fav.size();
                fav.clear();
            }
            out.put("effected", effected);
            out.put("errCode", errCode);
        }
        StubServer.json(ex, out);
    }

    // ---- search ----

    private List<JSONObject> search(String w, String type) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        if (w == null || w.trim().isEmpty()) {
            return out;
        }
        String word = w.trim().toLowerCase();
        for (JSONObject v : videos.values()) {
            if ("sv".equals(v.getString("type"))
                    || (type != null && !type.isEmpty() && !type.equals(v.getString("type")))) {
                continue;
            }
            String py = v.getString("py");
            boolean hit;
            if (word.matches("[0-9]+")) {
                hit = t9(py).contains(word);
            } else if (word.matches("[a-z]+")) {
                hit = py.contains(word);
            } else {
                hit = v.getString("title").contains(w.trim());
            }
            if (hit) {
                out.add(v);
            }
        }
        return out;
    }

    /** Letters as phone keys: "xyj" is "995". */
    static String t9(String letters) {
        StringBuilder sb = new StringBuilder();
        for (char c : letters.toLowerCase().toCharArray()) {
            sb.append(c >= 'a' && c <= 'z' ? T9[c - 'a'] : String.valueOf(c));
        }
        return sb.toString();
    }

    private List<JSONObject> byWord(String word) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        if (word == null || word.isEmpty()) {
            return out;
        }
        for (JSONObject v : videos.values()) {
            if (v.getString("title").contains(word) || v.getString("genres").contains(word)) {
                out.add(v);
            }
        }
        return out;
    }

    private static JSONArray searchItems(List<JSONObject> list) {
        JSONArray out = new JSONArray();
        for (JSONObject v : list) {
            JSONObject item = new JSONObject(true);
            item.put("sid", v.getString("sid"));
            item.put("title", v.getString("title"));
            item.put("thumb", poster(v));
            out.add(item);
        }
        return out;
    }
}
