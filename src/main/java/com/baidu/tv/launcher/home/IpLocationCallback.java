/*
 * Receives the IP lookup result. When it holds a non-empty address, it asks the fragment's weather
 * API for the matching city and hands off to CityInfoCallback.
 */
package com.baidu.tv.launcher.home;

import android.text.TextUtils;

import com.baidu.tv.launcher.library.model.weather.IpInfo;
import com.baidu.tv.volley.ResponseListener;

class IpLocationCallback implements ResponseListener<IpInfo> {
    final NotificationBarFragment fragment;

    IpLocationCallback(NotificationBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(IpInfo ipLocation) {
        // A null result or an empty IP ends the weather chain with no further request.
        if (ipLocation != null) {
            final String ip = ipLocation.getConnectIP();
            if (!TextUtils.isEmpty(ip)) {
                fragment.weatherApi.getCityFromIp(fragment.getActivity(), ip, new CityInfoCallback(this));
            }
        }
    }
}
