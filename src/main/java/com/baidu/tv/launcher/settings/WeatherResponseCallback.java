/*
 * First-stage listener for the city query. Data that is present is shown, and a response without
 * data triggers a second query by province. A null response does nothing, so the current display
 * stays.
 */
package com.baidu.tv.launcher.settings;

import com.baidu.tv.launcher.library.model.weather.WeatherData;
import com.baidu.tv.launcher.library.model.weather.WeatherResponse;
import com.baidu.tv.volley.Response;

class WeatherResponseCallback implements Response.Listener<WeatherResponse> {
    final WeatherActivity activity;

    WeatherResponseCallback(WeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(WeatherResponse response) {
        if (response != null) {
            WeatherData data = response.getWeatherData();
            if (data != null) {
                activity.showWeather(data);
            } else {
                activity.queryWeatherProvince();
            }
        }
    }
}
