/*
 * Lets the user pick a province and city and shows today's and tomorrow's weather for that choice.
 * onCreate loads city.json from the assets into a province array and a province-to-cities map. It
 * then binds two WheelViews through DistrictWheelAdapter, restoring the saved choice from
 * preferences. Scrolling a wheel saves the name, logs a statistics event and queries the weather
 * API with the saved city. WeatherResponseCallback falls back to a province query when the city
 * gives no data. Labels open the wheels; focus loss, a city-wheel click or a touch outside closes
 * them.
 */
package com.baidu.tv.launcher.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.baidu.tv.base.LogUtil;
import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.base.util.ViewUtil;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.WeatherApi;
import com.baidu.tv.launcher.library.model.weather.WeatherData;
import com.baidu.tv.player.widget.wheel.WheelChangedListener;
import com.baidu.tv.player.widget.wheel.WheelView;
import com.baidu.tv.volley.toolbox.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherActivity extends AbsUIBaseActivity
        implements View.OnClickListener, View.OnFocusChangeListener, WheelChangedListener {

    /**
     * Obtained from ApiFactory in onCreate. Both query methods use it, so neither may run before
     * onCreate.
     */
    private WeatherApi weatherApi;

    private WheelView provinceWheel;

    private WheelView cityWheel;

    private TextView provinceText;

    private TextView cityText;

    /**
     * Parsed city.json, held only between loadCityJson and parseCityList, which drops it
     * afterwards.
     */
    private JSONObject cityJson;

    /**
     * Province names in file order. Index 0 is the fallback selection when the saved name is not
     * found.
     */
    private String[] provinces;

    /**
     * Maps a province name to its city names. A province whose entry has no readable c array gets
     * no key, so lookups for it return null.
     */
    private Map<String, String[]> cityMap = new HashMap<String, String[]>();

    /**
     * Current selection, kept in step with the saved preference values that queryWeather reads.
     */
    private String selectedProvince;

    private String selectedCity;

    /**
     * True from a label click until the city wheel is clicked or the user touches outside a wheel.
     * While true, focusing a label reopens its wheel, and clicking the province wheel moves on to
     * the city wheel.
     */
    private boolean pickerOpen = false;

    /**
     * Both base-class hooks here are empty; all setup is done in onCreate.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * A province change saves the name and rebuilds the city wheel, which saves the first city
     * unless the saved city is in the new list; a city change saves the picked city. Either way an
     * event is logged and the weather is queried again with the saved city.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            selectedProvince = provinces[newValue];
            provinceText.setText(selectedProvince);
            PreferenceNames.putString(this, "com.baidu.tv.launcher.KEY_WEATHER_PROVINCE", selectedProvince);
            initCityWheel();
            reportEvent(eventProvince);

        } else if (wheel == cityWheel) {
            // A province without cities has no map entry and its wheel shows one blank row, so the
            // saved city is cleared instead of indexing a missing array.
            if (cityMap != null && cityMap.get(selectedProvince) != null) {
                selectedCity = cityMap.get(selectedProvince)[newValue];
                cityText.setText(selectedCity);
                PreferenceNames.putString(this, "com.baidu.tv.launcher.KEY_WEATHER_CITY", selectedCity);
            } else {
                // Reset saved city
                PreferenceNames.putString(this, "com.baidu.tv.launcher.KEY_WEATHER_CITY", "");
            }
            reportEvent(eventCity);
        }
        queryWeather();
    }

    /**
     * Order matters: the city data must be parsed before initProvinceWheel builds adapters from
     * provinces and cityMap, and weatherApi must be set before any query.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_weather_activity);

        weatherApi = (WeatherApi) ApiFactory.getApi(32);

        loadCityJson();
        parseCityList();

        provinceWheel = (WheelView) findViewById(R.id.id_province);
        cityWheel = (WheelView) findViewById(R.id.id_city);
        provinceText = (TextView) findViewById(R.id.txt_province);
        cityText = (TextView) findViewById(R.id.txt_city);

        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);

        provinceWheel.setVisibleItems(3);
        cityWheel.setVisibleItems(3);

        provinceWheel.setOnFocusChangeListener(this);
        cityWheel.setOnFocusChangeListener(this);
        provinceText.setOnFocusChangeListener(this);
        cityText.setOnFocusChangeListener(this);

        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);

        provinceWheel.setOnClickListener(this);
        cityWheel.setOnClickListener(this);

        initProvinceWheel();

        if (provinceWheel.getCurrentItem() == 0 && cityWheel.getCurrentItem() == 0)
            queryWeather();
    }

    /**
     * Restores the saved province by a case-insensitive match. For example, a saved name at
     * position 5 selects row 5, while a name missing from the list falls back to row 0. It
     * finishes by building the city wheel for the chosen province.
     */
    private void initProvinceWheel() {
        provinceWheel.setViewAdapter(
                new DistrictWheelAdapter(this, this, provinces));
        selectedProvince = PreferenceNames.getString(this, "com.baidu.tv.launcher.KEY_WEATHER_PROVINCE");
        provinceText.setText(selectedProvince);
        int index = 0;
        for (int i = 0; i < provinces.length; i++) {
            String province = provinces[i];
            if (!TextUtils.isEmpty(province) && province.equalsIgnoreCase(selectedProvince)) {
                index = i;
                break;
            }
        }
        // Index 0 covers both a name that was not found and a match at position 0; either way the
        // first province is written back to preferences.
        if (index == 0) {
            selectedProvince = provinces[0];
            provinceText.setText(selectedProvince);
            PreferenceNames.putString(this, "com.baidu.tv.launcher.KEY_WEATHER_PROVINCE",
                    selectedProvince);
        }
        provinceWheel.setCurrentItem(index);
        initCityWheel();
    }

    /**
     * Same restore rule as initProvinceWheel, applied to the cities of selectedProvince, so
     * selectedProvince must be set first. A province without cities gets one blank row, and the
     * saved city becomes empty.
     */
    private void initCityWheel() {
        String[] cities = cityMap.get(selectedProvince);
        if (cities == null) {
            cities = new String[] {
                ""
            };
        }
        cityWheel.setViewAdapter(new DistrictWheelAdapter(this, this, cities));
        selectedCity = PreferenceNames.getString(this, "com.baidu.tv.launcher.KEY_WEATHER_CITY");
        cityText.setText(selectedCity);
        int index = 0;
        for (int i = 0; i < cities.length; i++) {
            String city = cities[i];
            if (!TextUtils.isEmpty(city) && city.equalsIgnoreCase(selectedCity)) {
                index = i;
                break;
            }
        }
        if (index == 0) {
            selectedCity = cities[0];
            cityText.setText(selectedCity);
            PreferenceNames.putString(this, "com.baidu.tv.launcher.KEY_WEATHER_CITY",
                    selectedCity);
        }
        cityWheel.setCurrentItem(index);
    }

    /**
     * Clicking the province label opens its wheel. Clicking the province wheel while picking hides
     * it and opens the city wheel. Clicking the city label opens that wheel, and clicking the city
     * wheel ends picking and returns focus to the city label.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.txt_province:
                pickerOpen = true;
                provinceWheel.setVisibility(View.VISIBLE);
                provinceWheel.requestFocus();
                break;

            case R.id.id_province:
                if (pickerOpen) {
                    cityWheel.setVisibility(View.VISIBLE);
                    cityWheel.requestFocus();
                    provinceWheel.setVisibility(View.INVISIBLE);
                }
                break;

            case R.id.txt_city:
                pickerOpen = true;
                cityWheel.setVisibility(View.VISIBLE);
                cityWheel.requestFocus();
                break;

            case R.id.id_city:
                if (pickerOpen) {
                    pickerOpen = false;
                    cityWheel.setVisibility(View.INVISIBLE);
                    cityText.requestFocus();
                }

            default:
                break;
        }
    }

    /**
     * Expects {"citylist":[{"p":province,"c":[{"n":city},...]},...]}. A JSONException stops
     * parsing at that point, leaving the remaining province slots null.
     */
    private void parseCityList() {
        try {
            JSONArray citylist = cityJson.getJSONArray("citylist");
            provinces = new String[citylist.length()];
            for (int i = 0; i < citylist.length(); i++) {
                JSONObject p = citylist.getJSONObject(i);
                String province = p.getString("p");
                provinces[i] = province;
                JSONArray cities = null;
                try {
                    cities = p.getJSONArray("c");
                } catch (Exception e) {
                    continue;
                }
                String[] arr = new String[cities.length()];
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject s = cities.getJSONObject(j);
                    String city = s.getString("n");
                    arr[j] = city;
                }
                cityMap.put(province, arr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The parsed tree is no longer needed once provinces and cityMap are filled.
        cityJson = null;
    }

    // Reads the bundled city list from the assets.
    private void loadCityJson() {
        // Copies the asset into a StringWriter in 4096-char chunks, then parses the whole text. On
        // an I/O or JSON error the stack trace is logged and cityJson stays null.
        StringWriter writer = new StringWriter();
        try {
            InputStream in = getAssets().open("city.json");
            InputStreamReader reader = new InputStreamReader(in);
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, read);
            }
            cityJson = new JSONObject(writer.toString());
        } catch (IOException e) {
            LogUtil.e(Log.getStackTraceString(e));
        } catch (JSONException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Called by both weather listeners. It posts the data, or an empty WeatherData when null, on
     * the default EventBus so other subscribers get the same update. It then fills the today and
     * tomorrow panels, which share child ids and are therefore looked up inside their own layouts.
     */
    void showWeather(WeatherData weatherData) {
        View todaylayout = findViewById(R.id.today_layout);
        View tomorrowlayout = findViewById(R.id.tomorrow_layout);

        TextView todayDayTextView = (TextView) todaylayout.findViewById(R.id.txt_day);
        ImageView todayWeatherImageView = (ImageView) todaylayout.findViewById(R.id.img_weather);
        TextView todayWeatherTextView = (TextView) todaylayout
                .findViewById(R.id.txt_weather_forecast);

        TextView tomorrowDayTextView = (TextView) tomorrowlayout.findViewById(R.id.txt_day);
        ImageView tomorrowWeatherImageView = (ImageView) tomorrowlayout
                .findViewById(R.id.img_weather);
        TextView tomorrowWeatherTextView = (TextView) tomorrowlayout
                .findViewById(R.id.txt_weather_forecast);

        if (weatherData == null) {
            EventBus.getDefault().post(new WeatherData());

            todayDayTextView.setText("今天");
            todayWeatherImageView.setImageDrawable(null);
            todayWeatherTextView.setText("暂无天气信息");
            tomorrowDayTextView.setText("明天");
            tomorrowWeatherImageView.setImageDrawable(null);
            tomorrowWeatherTextView.setText("暂无天气信息");
        } else {
            EventBus.getDefault().post(weatherData);

            todayDayTextView.setText("今天");
            // Today uses the index-0 temperature and weather with pic01, and tomorrow uses the
            // index-1 fields with pic11; each text line is the temperature, a space, then the
            // weather.
            String weatherImageUrl = weatherData.getPic01();
            todayWeatherTextView
                    .setText(weatherData.getTemp0() + " " + weatherData.getWeather0());
            RequestManager.getImageLoader().get(weatherImageUrl,
                    ImageLoader.getImageListener(todayWeatherImageView, 0, 0));

            tomorrowDayTextView.setText("明天");
            weatherImageUrl = weatherData.getPic11();
            tomorrowWeatherTextView
                    .setText(weatherData.getTemp1() + " " + weatherData.getWeather1());
            RequestManager.getImageLoader().get(weatherImageUrl,
                    ImageLoader.getImageListener(tomorrowWeatherImageView, 0, 0));
        }
    }

    /**
     * Reads the city from preferences rather than from selectedCity, so the choice must be saved
     * before calling, as onChanged does. The response goes to WeatherResponseCallback, which may
     * chain to queryWeatherProvince.
     */
    private void queryWeather() {
        LogUtil.d("queryWeather()");
        String city = PreferenceNames.getString(getBaseContext(),
                "com.baidu.tv.launcher.KEY_WEATHER_CITY");
        weatherApi.getWeather(this, city, new WeatherResponseCallback(this));
    }

    /**
     * Fallback query by the saved province name, issued by WeatherResponseCallback when the city
     * query returns no data. WeatherProvinceCallback shows whatever comes back, including nothing.
     */
    final void queryWeatherProvince() {
        LogUtil.d("queryWeatherProvince()");
        String province = PreferenceNames.getString(getBaseContext(),
                "com.baidu.tv.launcher.KEY_WEATHER_PROVINCE");
        weatherApi.getWeather(this, province, new WeatherProvinceCallback(this));
    }

    /**
     * A wheel hides whenever it loses focus. While pickerOpen is true, focus landing on a label
     * brings that label's wheel back and moves focus into it.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.txt_province:
                if (pickerOpen && hasFocus) {
                    provinceWheel.setVisibility(View.VISIBLE);
                    provinceWheel.requestFocus();
                }
                break;

            case R.id.id_province:
                if (!hasFocus) {
                    provinceWheel.setVisibility(View.INVISIBLE);
                }
                break;

            case R.id.txt_city:
                if (pickerOpen && hasFocus) {
                    cityWheel.setVisibility(View.VISIBLE);
                    cityWheel.requestFocus();
                }
                break;

            case R.id.id_city:
                if (!hasFocus) {
                    cityWheel.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Logs the id and records it as a statistics event under the weather_setting category.
     */
    private void reportEvent(String eventId) {
        LogUtil.d(eventId);
        StatisticsAgent.onEvent(this, eventWeather, eventId);
    }

    /**
     * A press outside a visible wheel hides it, ends picking and returns focus to its label. At
     * most one wheel closes per press, and the province wheel is checked first. The event then
     * goes on to the base class.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();

            // Hide wheel picker and show label
            if (provinceWheel.getVisibility() == View.VISIBLE
                    && !ViewUtil.inViewBounds(provinceWheel, x, y)) {
                provinceWheel.setVisibility(View.INVISIBLE);
                pickerOpen = false;
                provinceText.requestFocus();

            } else if (cityWheel.getVisibility() == View.VISIBLE
                    && !ViewUtil.inViewBounds(cityWheel, x, y)) {
                cityWheel.setVisibility(View.INVISIBLE);
                pickerOpen = false;
                cityText.requestFocus();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Statistics category used by reportEvent; the province and city ids below are sent as event
     * values under it.
     */
    private final String eventWeather = "weather_setting";

    private final String eventProvince = "weather_setting_province";

    private final String eventCity = "weather_setting_city";

    private final String eventCounty = "weather_setting_county";

}
