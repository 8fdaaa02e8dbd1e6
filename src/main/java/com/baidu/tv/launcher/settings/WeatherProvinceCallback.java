/*
 * Second-stage weather listener used after a city query returns no data. It always calls
 * showWeather, passing null for a null response or missing data, which shows the placeholder text.
 */
package com.baidu.tv.launcher.settings;

import com.baidu.tv.launcher.library.model.weather.WeatherData;
import com.baidu.tv.launcher.library.model.weather.WeatherResponse;
import com.baidu.tv.volley.Response;

class WeatherProvinceCallback implements Response.Listener<WeatherResponse> {
    final WeatherActivity activity;

    WeatherProvinceCallback(WeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(WeatherResponse response) {
        WeatherData data = null;
        if (response != null)
            data = response.getWeatherData();
        activity.showWeather(data);
    }
}
