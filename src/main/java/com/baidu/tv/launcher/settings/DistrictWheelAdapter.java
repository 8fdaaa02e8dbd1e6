/*
 * Supplies an array of district names to a WheelView by inflating setting_weather_wheel_item and
 * writing each name into wheel_item_district. WeatherActivity builds one adapter for the province
 * list and one for the current city list.
 */
package com.baidu.tv.launcher.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.tv.hd.R;
import com.baidu.tv.player.widget.wheel.adapters.AbstractWheelTextAdapter;

class DistrictWheelAdapter extends AbstractWheelTextAdapter {
    String[] items;

    final WeatherActivity activity;

    protected DistrictWheelAdapter(WeatherActivity activity, Context context,
                                   String[] items) {
        super(context, R.layout.setting_weather_wheel_item, 0);
        this.activity = activity;
        setItemTextResource(R.id.wheel_item_district);
        this.items = items;
        // A null array becomes a single empty entry, so the wheel shows one blank row instead of
        // failing on items.length.
        if (this.items == null) {
            this.items = new String[]{
                    ""
            };
        }
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return super.getItem(index, convertView, parent);
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items[index];
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
