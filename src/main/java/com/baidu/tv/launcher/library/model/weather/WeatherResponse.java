package com.baidu.tv.launcher.library.model.weather;

/**
 * Answer of the weather request.
 */
public class WeatherResponse {

    private WeatherData weatherData;

    public WeatherData getWeatherData() {
        return weatherData;
    }

    public void setWeatherData(WeatherData weatherData) {
        this.weatherData = weatherData;
    }
}
