/*
 * Handles the city weather reply. Data is shown through the fragment; a reply without data
 * triggers the province query instead.
 */
package com.baidu.tv.launcher.home;

import com.baidu.tv.launcher.library.model.weather.WeatherData;
import com.baidu.tv.launcher.library.model.weather.WeatherResponse;
import com.baidu.tv.volley.ResponseListener;

class WeatherQueryCallback implements ResponseListener<WeatherResponse> {
    final NotificationBarFragment fragment;

    WeatherQueryCallback(NotificationBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(WeatherResponse weather) {
        // A null reply does nothing: no province fallback is tried, and the views keep their
        // state.
        if (weather != null) {
            final WeatherData weatherDatas = weather.getWeatherData();
            if (weatherDatas != null) {
                fragment.updateWeatherViews(weatherDatas);
            } else {
                fragment.queryWeatherProvince();
            }
        }
    }
}
