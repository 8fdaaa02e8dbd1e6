/*
 * Two text properties for a location. Both stay null until set, and nothing checks that the city
 * lies in the province.
 */
package com.baidu.tv.launcher.library.model.weather;

/**
 * Where an address is: province and city.
 */
public class CityInfo {

    private String province;
    private String city;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
