/*
 * Three separate GET requests that a caller chains: getIp gives the address, getCityFromIp looks
 * up that address, and getWeather takes a city or province name. Nothing is stored between the
 * calls, so the caller carries each result into the next one. All three go through BaseApi's
 * addGetRequest on one shared instance.
 */
package com.baidu.tv.launcher.library.api;

import android.content.Context;

import com.baidu.tv.BaseApi;
import com.baidu.tv.launcher.library.model.weather.IpInfo;
import com.baidu.tv.launcher.library.model.weather.WeatherResponse;
import com.baidu.tv.volley.ResponseListener;

import java.util.HashMap;

/**
 * The weather chain: the address this device is seen from, the city of an address, and the
 * weather of a city or province.
 */
public class WeatherApi extends BaseApi {

    /**
     * This request takes no parameters, so getIp passes null for the map.
     */
    public static final String IP_URL = "http://weather.example/rest/ip";
    /** params: ip; the answer is a JSON array of CityInfo */
    public static final String CITY_URL = "http://weather.example/rest/city";
    /** params: name (a city or a province) */
    public static final String WEATHER_URL = "http://weather.example/rest/weather";

    private static final WeatherApi sInstance = new WeatherApi();

    private WeatherApi() {
    }

    static WeatherApi getInstance() {
        return sInstance;
    }

    public void getIp(Context context, ResponseListener<IpInfo> listener) {
        addGetRequest(context, listener, IP_URL, IpInfo.class, null);
    }

    /** The answer is handed on as its JSON text. */
    public void getCityFromIp(Context context, String ip, ResponseListener<String> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        Params.put(params, "ip", ip);
        // String.class asks for the raw body, and the caller parses it as the CityInfo array.
        addGetRequest(context, listener, CITY_URL, String.class, params);
    }

    public void getWeather(Context context, String name, ResponseListener<WeatherResponse> listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        Params.put(params, "name", name);
        addGetRequest(context, listener, WEATHER_URL, WeatherResponse.class, params);
    }
}
