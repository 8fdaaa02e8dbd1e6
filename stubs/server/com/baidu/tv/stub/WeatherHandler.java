// Stand-in for the IP lookup and weather service (weather.example), answering from stubs/data/weather.json.
package com.baidu.tv.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.tv.launcher.library.api.WeatherApi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * The chain: ip answers the address the request came from; city maps an address to its province
 * and city (unknown addresses get the "default" entry); weather answers a city or province from
 * the data, and an empty object (no weatherData) for a name it does not know.
 */
public class WeatherHandler implements HttpHandler {

    static final String IP = StubServer.pathOf(WeatherApi.IP_URL);
    static final String CITY = StubServer.pathOf(WeatherApi.CITY_URL);
    static final String WEATHER = StubServer.pathOf(WeatherApi.WEATHER_URL);

    public static final String[] PATHS = {IP, CITY, WEATHER};

    private final JSONObject data = StubServer.data("weather.json");

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = StubServer.params(ex);
        if (path.equals(IP)) {
            JSONObject out = new JSONObject();
            out.put("connectIP", ex.getRemoteAddress().getAddress().getHostAddress());
            StubServer.json(ex, out);
        } else if (path.equals(CITY)) {
            String ip = p.get("ip");
            if (ip == null || ip.isEmpty()) {
                StubServer.error(ex, 400, 400, "ip missing");
                return;
            }
            JSONObject ips = data.getJSONObject("ips");
            JSONArray place = ips.getJSONArray(ips.containsKey(ip) ? ip : "default");
            JSONObject city = new JSONObject(true);
            city.put("province", place.getString(0));
            city.put("city", place.getString(1));
            JSONArray out = new JSONArray();
            out.add(city);
            StubServer.json(ex, out);
        } else {
            JSONObject w = data.getJSONObject("weather").getJSONObject(p.get("name") == null ? "" : p.get("name"));
            JSONObject out = new JSONObject();
            if (w != null) {
                JSONArray today = w.getJSONArray("today");
                JSONArray tomorrow = w.getJSONArray("tomorrow");
                JSONObject d = new JSONObject(true);
                d.put("temp0", today.getString(0));
                d.put("weather0", today.getString(1));
                d.put("pic01", icon(today.getString(2)));
                d.put("temp1", tomorrow.getString(0));
                d.put("weather1", tomorrow.getString(1));
                d.put("pic11", icon(tomorrow.getString(2)));
                d.put("pm25", w.getString("pm25"));
                out.put("weatherData", d);
            }
            StubServer.json(ex, out);
        }
    }

    private static String icon(String name) {
        return "http://img.example/weather/" + name + ".png?w=64&h=64";
    }
}
