/*
 * Keeps the home notification bar current from system broadcasts. The constructor fills the
 * fragment's clock text and sets a starting signal level. After that, onReceive handles three
 * actions. The minute tick updates the clock, posts a HomeRefreshEvent when the time period
 * changes and updates weather. An RSSI change sets the signal level. A connectivity change picks
 * the wifi, ethernet or no-signal icon and, when online, may start weather and refreshes home
 * content. All UI state is read and written through the fragment given to the constructor.
 */
package com.baidu.tv.launcher.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.baidu.tv.base.Logger;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.base.util.TimeFormatter;
import com.baidu.tv.hd.R;

/**
 *
 * 系统广播监听
 *
 */
final class HomeReceiver extends BroadcastReceiver {

	final NotificationBarFragment	fragment;

	public HomeReceiver(NotificationBarFragment fragment) {
		this.fragment = fragment;

		Logger.d("MReceiver()");

		// 首次进来触发数据
		fragment.timeText.setText(TimeFormatter.getCurrentTimeInHhMm());
		// Level 3 is shown until an RSSI or connectivity broadcast supplies a measured level.
		fragment.wifiStateImage.setImageLevel(3);
	}

	/**
	 * 取 WIFI 信号级别 0-4
	 */
	private int getWifiSignalLevel(Context context) {
		WifiManager MyWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo mWifiInfo = MyWifiManager.getConnectionInfo();
		// Without a BSSID in the connection info the level is 0; otherwise the RSSI is mapped into
		// 5 buckets, so the result is always 0 to 4.
		if (mWifiInfo.getBSSID() != null) {
			int level = WifiManager.calculateSignalLevel(mWifiInfo.getRssi(), 5);
			return level;
		}
		return 0;
	}

	/**
	 *
	 * 刷新首页界面信息
	 *
	 */
	private void refreshHomeData() {
		if (fragment.getActivity() instanceof HomePageActivity) {
			// A load time stored 3 hours ago gives a difference above 7,200,000 ms (2 hours), so
			// the load state is cleared before ensureContentContainer runs.
			long lastLoadTime = PreferenceNames.getLong(fragment.getActivity(), "com.baidu.tv.launcher.EXTRA_HOME_DATA");
			// 如果距离上次更新已经过去了 2 小时，则强制重新加载
			if ((System.currentTimeMillis() - lastLoadTime) > (1000 * 60 * 60 * 2)) {
				((HomePageActivity) fragment.getActivity()).setHomeLoadState(false);
			}
			// 首页界面内容更新
			((HomePageActivity) fragment.getActivity()).ensureContentContainer();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.d(intent);
		if (intent != null) {
			String action = intent.getAction();
			if (Intent.ACTION_TIME_TICK.equals(action)) {// 一分钟执行一次
				fragment.timeText.setText(TimeFormatter.getCurrentTimeInHhMm());
				int id = TimeFormatter.getTimePeriod();
				// pendingRequestId holds the last period seen, so the event is posted once per
				// period change rather than on every tick.
				if (id != fragment.pendingRequestId) {
					fragment.pendingRequestId = id;
					de.greenrobot.event.EventBus.getDefault().post(new HomeRefreshEvent());
				}
				fragment.updateWeather();
			} else if ("android.net.wifi.RSSI_CHANGED".equals(action)) {// 信号强度变化
				int level = getWifiSignalLevel(context);
				Logger.d("当前信号 " + level);
				fragment.wifiStateImage.setImageLevel(level);

			} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				@SuppressWarnings("deprecation")
				NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				@SuppressWarnings("deprecation")
				NetworkInfo gprsInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				@SuppressWarnings("deprecation")
				NetworkInfo ethInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);

				@SuppressWarnings("deprecation")
				NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
				// With no active network, the disconnected icon is shown and no refresh happens.
				if (activeInfo != null) {
					boolean isOnline = fragment.isNetworkConnected(context);
					// 修正图标
					if (isOnline && activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						// The resource is set before the level so the level applies to this wifi
						// drawable.
						fragment.wifiStateImage.setImageResource(R.drawable.hp_notice_wifi_signal);
						int level = getWifiSignalLevel(context);
						fragment.wifiStateImage.setImageLevel(level);
					} else if (isOnline && activeInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
						fragment.wifiStateImage.setImageResource(R.drawable.hp_notice_signal_ethernet);
					} else {
						fragment.wifiStateImage.setImageResource(R.drawable.hp_notice_signal_wifi_0);
					}

					// Weather is initialised only while needsWeatherUpdate is set, but home data
					// is refreshed on every online connectivity change.
					if (isOnline) {
						if (fragment.needsWeatherUpdate.get()) {
							fragment.initWeather();
						}
						// 刷新首页界面信息
						refreshHomeData();
					}

				} else {
					fragment.wifiStateImage.setImageResource(R.drawable.hp_notice_signal_wifi_0);
				}
			}
		}
	}
}
