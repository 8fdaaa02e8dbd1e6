/*
 * Drives the home screen status bar: clock and Wi-Fi views, a broadcast receiver for time and
 * network changes, and a weather strip with PM2.5, description and icon. Weather comes through a
 * chain of callbacks. With a stored province it queries the stored city directly; otherwise it
 * resolves the device IP, then the city for that IP, stores both and queries the city. If the city
 * query returns no data, the province is queried instead. Results reach updateWeatherViews, which
 * also shows WeatherData posted on EventBus.
 */
package com.baidu.tv.launcher.home;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tv.base.BaseFragment;
import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.WeatherApi;
import com.baidu.tv.launcher.library.model.weather.WeatherData;
import com.baidu.tv.volley.toolbox.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class NotificationBarFragment extends BaseFragment {
    TextView timeText;
    ImageView wifiStateImage;
    private HomeReceiver statusReceiver;
    private TextView pm25Text;
    private ImageView weatherImage;
    private TextView weatherText;
    /**
     * Created in onCreate from ApiFactory; the callback classes reach it through this fragment.
     */
    WeatherApi weatherApi;

    /**
     * Starts true and is cleared only after non-empty weather data is shown. While it is true,
     * each onResume restarts the weather chain.
     */
    final AtomicBoolean needsWeatherUpdate = new AtomicBoolean(true);
    int pendingRequestId = -1;

    /**
     * Maps a numeric PM2.5 string to one of six labels using upper bounds 50, 100, 150, 200 and
     * 299, then formats it with the pm25_str resource. For example, "120" is below 151 and gets
     * the third label. Text that is not an integer is swallowed and yields an empty label. Without
     * an attached activity the bare label is returned unformatted.
     */
    private String getPm25Label(String pm25) {
        String label = "";
        if (!TextUtils.isEmpty(pm25)) {
            try {
                final int pmValue = Integer.parseInt(pm25);
                if (pmValue < 51) {
                    label = "优";
                } else if (pmValue < 101) {
                    label = "良";
                } else if (pmValue < 151) {
                    label = "轻度污染";
                } else if (pmValue < 201) {
                    label = "中度污染";
                } else if (pmValue < 300) {
                    label = "重度污染";
                } else {
                    label = "严重污染";
                }
            } catch (Throwable ignore) {
            }
            if (TextUtils.isEmpty(label)) {
                label = "";
            } else if (getActivity() != null) {
                label = String.format(getResources().getString(R.string.pm25_str), label);
            }
        }
        return label;
    }

    /**
     * Must be paired with unregisterStatusReceiver. onResume and onPause keep the two balanced,
     * and each resume creates a new receiver.
     */
    private void registerStatusReceiver() {
        statusReceiver = new HomeReceiver(this);
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(statusReceiver, filter);
    }

    void updateWeatherViews(WeatherData weatherData) {
        // Each of the three parts is hidden and cleared when its own field is empty, so partial
        // data shows only what it has.
        if (weatherData != null && !weatherData.isEmpty()) {
            final String pm25 = getPm25Label(weatherData.getPm25());
            if (TextUtils.isEmpty(pm25)) {
                pm25Text.setVisibility(View.GONE);
                pm25Text.setText("");
            } else {
                pm25Text.setText(pm25);
                pm25Text.setVisibility(View.VISIBLE);
            }
            final String weather = weatherData.getWeather0();
            if (TextUtils.isEmpty(weather)) {
                weatherText.setVisibility(View.GONE);
                weatherText.setText("");
            } else {
                weatherText.setText(weather);
                weatherText.setVisibility(View.VISIBLE);
            }
            final String weatherPoster = weatherData.getPic01();
            if (TextUtils.isEmpty(weatherPoster)) {
                weatherImage.setVisibility(View.GONE);
                weatherImage.setImageDrawable(null);
            } else {
                // The icon is loaded asynchronously with no placeholder or error drawable.
                ImageLoaderHolder.getImageLoader().get(weatherPoster,
                    ImageLoader.getImageListener(weatherImage, 0, 0));
                weatherImage.setVisibility(View.VISIBLE);
            }
            needsWeatherUpdate.set(false);
        } else {
            pm25Text.setText("");
            weatherImage.setImageDrawable(null);
            weatherText.setText("");
            pm25Text.setVisibility(View.GONE);
            weatherImage.setVisibility(View.GONE);
            weatherText.setVisibility(View.GONE);
        }
    }

    /**
     * Counts only Wi-Fi and Ethernet networks that are both connected and available; mobile and
     * other types never make it true. Returns false when the system reports no networks.
     */
    boolean isNetworkConnected(Context context) {
        boolean isNetwork = false;
        boolean isWifi = false;
        boolean isEthernet = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] infos = connectivity.getAllNetworkInfo();
        if (infos != null) {
            for (NetworkInfo info : infos) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (info.isConnected() && info.isAvailable()) {
                        isWifi = true;
                    }
                }

                if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    if (info.isConnected() && info.isAvailable()) {
                        isEthernet = true;
                    }
                }
            }
        }

        if (isEthernet || isWifi) {
            isNetwork = true;
        }
        return isNetwork;
    }

    private void unregisterStatusReceiver() {
        getActivity().unregisterReceiver(statusReceiver);
    }

    /**
     * A stored province decides the path. CityInfoCallback stores province and city together, so a
     * stored province means the city query can run at once.
     */
    final void initWeather() {
        Logger2.d("initWeather()");
        final String province = PreferenceNames.getString(getActivity(), "com.baidu.tv.launcher.KEY_WEATHER_PROVINCE");
        Logger2.d("weatherProviceName = " + province);
        if (!TextUtils.isEmpty(province)) {
            queryWeatherCity();
        } else {
            weatherApi.getIp(getActivity(), new IpLocationCallback(this));
        }
    }

    final void queryWeatherCity() {
        Logger2.d("queryWeatherCity()");
        final String city = PreferenceNames.getString(getActivity(), "com.baidu.tv.launcher.KEY_WEATHER_CITY");
        // The reply goes to WeatherQueryCallback, which calls queryWeatherProvince when it has no
        // weather data.
        weatherApi.getWeather(getActivity(), city, new WeatherQueryCallback(this));
    }

    final void queryWeatherProvince() {
        Logger2.d("queryWeatherProvince()");
        final String province = PreferenceNames.getString(getActivity(), "com.baidu.tv.launcher.KEY_WEATHER_PROVINCE");
        // Last step of the chain. ProvinceWeatherCallback shows whatever comes back and hides the
        // views on an empty result.
        weatherApi.getWeather(getActivity(), province, new ProvinceWeatherCallback(this));
    }

    final void updateWeather() {
        Logger2.d("updateWeather()");
        // The Locale argument does not change the time zone; the default zone is used. A refresh
        // happens only when this runs during one of the exact minutes below. It reruns the whole
        // chain, including the IP lookup when no province is stored.
        final Calendar now = Calendar.getInstance(Locale.CHINA);
        // Refresh the weather at 8:30, 12:30 and 18:30
        if ((now.get(Calendar.HOUR_OF_DAY) == 8 && now.get(Calendar.MINUTE) == 30)
                || (now.get(Calendar.HOUR_OF_DAY) == 12 && now.get(Calendar.MINUTE) == 30)
                || (now.get(Calendar.HOUR_OF_DAY) == 18 && now.get(Calendar.MINUTE) == 30)) {
            initWeather();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.weatherApi = (WeatherApi) ApiFactory.getApi(32);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View findViewById = inflater.inflate(R.layout.homepage_fragment_notification_bar, container, false);
        timeText = (TextView) findViewById.findViewById(R.id.time_text);
        wifiStateImage = (ImageView) findViewById.findViewById(R.id.wifi_state_image);
        pm25Text = (TextView) findViewById.findViewById(R.id.tv_pm25);
        weatherImage = (ImageView) findViewById.findViewById(R.id.iv_weather);
        weatherText = (TextView) findViewById.findViewById(R.id.tv_weather);

        EventBus.getDefault().register(this);
        return findViewById;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView, matching the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Any WeatherData posted on EventBus is shown here on the main thread, outside the callback
     * chain.
     */
    public void onEventMainThread(WeatherData event) {
        updateWeatherViews(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterStatusReceiver();
    }

    @Override
    public void onResume() {
        // The receiver is registered before super.onResume. The weather chain runs only while
        // needsWeatherUpdate is still true.
        registerStatusReceiver();
        super.onResume();
        if (needsWeatherUpdate.get()) {
            initWeather();
        }
    }
}
