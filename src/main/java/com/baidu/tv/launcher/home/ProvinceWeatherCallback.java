/*
 * Final step of the weather chain. It passes the province weather data to the fragment, or null
 * when the reply is missing, which makes the fragment hide its weather views.
 */
package com.baidu.tv.launcher.home;

import com.baidu.tv.launcher.library.model.weather.WeatherData;
import com.baidu.tv.launcher.library.model.weather.WeatherResponse;
import com.baidu.tv.volley.ResponseListener;

class ProvinceWeatherCallback implements ResponseListener<WeatherResponse> {
    final NotificationBarFragment fragment;

    ProvinceWeatherCallback(NotificationBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(WeatherResponse weather) {
        final WeatherData weatherDatas = weather != null ? weather.getWeatherData() : null;
        fragment.updateWeatherViews(weatherDatas);
    }
}
