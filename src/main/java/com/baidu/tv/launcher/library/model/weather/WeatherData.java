/*
 * Holds two days of weather as flat string fields, with suffix 0 for today and 1 for tomorrow.
 * Every field stays null until set, and nothing is parsed, so temperatures keep whatever text was
 * set.
 */
package com.baidu.tv.launcher.library.model.weather;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Today (0) and tomorrow (1): temperature, weather text and icon URL, and today's PM2.5.
 */
public class WeatherData {

    private String pm25;
    private String temp0;
    private String weather0;
    private String pic01;
    private String temp1;
    private String weather1;
    private String pic11;

    public String getPm25() {
        return pm25;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public String getTemp0() {
        return temp0;
    }

    public void setTemp0(String temp0) {
        this.temp0 = temp0;
    }

    public String getWeather0() {
        return weather0;
    }

    public void setWeather0(String weather0) {
        this.weather0 = weather0;
    }

    public String getPic01() {
        return pic01;
    }

    public void setPic01(String pic01) {
        this.pic01 = pic01;
    }

    public String getTemp1() {
        return temp1;
    }

    public void setTemp1(String temp1) {
        this.temp1 = temp1;
    }

    public String getWeather1() {
        return weather1;
    }

    public void setWeather1(String weather1) {
        this.weather1 = weather1;
    }

    public String getPic11() {
        return pic11;
    }

    public void setPic11(String pic11) {
        this.pic11 = pic11;
    }

    /** True when there is no weather for today. */
    @JSONField(serialize = false)
    public boolean isEmpty() {
        // Empty means both today's weather text and today's temperature are null or empty. If
        // either one has text, the data counts as present, so tomorrow's fields and pm25 play no
        // part. The annotation keeps this getter out of fastjson output, so no "empty" key is
        // written.
        return (weather0 == null || weather0.length() == 0) && (temp0 == null || temp0.length() == 0);
    }
}
