/*
 * Handles the reply to a city-from-IP lookup. It parses the JSON text as a list of CityInfo, saves
 * the first entry's province and city into preferences through the owning fragment, and then asks
 * that fragment to query weather for the city. Empty text, an empty list or a null first entry end
 * the chain silently, and no weather query is made.
 */
package com.baidu.tv.launcher.home;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.launcher.library.model.weather.CityInfo;
import com.baidu.tv.volley.ResponseListener;

import java.util.List;

class CityInfoCallback implements ResponseListener<String> {
    final IpLocationCallback ipCallback;

    CityInfoCallback(IpLocationCallback ipCallback) {
        this.ipCallback = ipCallback;
    }

    @Override
    public void onResponse(String cityInfo) {
        if (!TextUtils.isEmpty(cityInfo)) {
            final List<CityInfo> cityList = JSONObject.parseArray(cityInfo, CityInfo.class);
            if (cityList != null && !cityList.isEmpty()) {
                // Only the first match is used; any further entries are ignored.
                final CityInfo city = cityList.get(0);
                if (city != null) {
                    final String province = city.getProvince();
                    final String cityName = city.getCity();
                    // Both province and city are stored before the query, so the next initWeather
                    // skips the IP lookup.
                    PreferenceNames.putString(ipCallback.fragment.getActivity(), "com.baidu.tv.launcher.KEY_WEATHER_PROVINCE",
                        province);
                    PreferenceNames.putString(ipCallback.fragment.getActivity(), "com.baidu.tv.launcher.KEY_WEATHER_CITY",
                        cityName);
                    ipCallback.fragment.queryWeatherCity();
                }
            }
        }
    }
}
