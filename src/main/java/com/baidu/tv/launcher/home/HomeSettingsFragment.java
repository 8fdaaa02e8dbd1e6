/*
 * Shows the settings tiles and runs the update and logout flows. onCreate builds the tile list,
 * adding the helper tile only when DeviceConfig reports TV control is needed, and schedules an
 * update check 2000 ms later. bindData2Views turns items into views and marks the update tile when
 * hasNewVersion is set. Clicking that tile then repeats the check through UpdateCallback, which
 * stores recommendInfo and clientInfo and posts UpdateStartTask to open the update page. Clicking
 * the user tile logs in, or opens a logout dialog whose positive button (request code 1000) clears
 * the cached portrait and logs out.
 */
package com.baidu.tv.launcher.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.clientupdate.ClientUpdateCallback;
import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.utils.DeviceConfig;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.comm.ui.CircleImageView;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.comm.ui.dialog.AlertDialogFactory;
import com.baidu.tv.comm.ui.dialog.CustomDialogFragment;
import com.baidu.tv.comm.ui.dialog.DialogButtonListener;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.settings.DeleteCacheActivity;
import com.baidu.tv.launcher.settings.InfomationActivity;
import com.baidu.tv.launcher.settings.MetroItem;
import com.baidu.tv.launcher.settings.SettingPlayActivity;
import com.baidu.tv.launcher.settings.TVHelperActivity;
import com.baidu.tv.launcher.settings.WeatherActivity;
import com.baidu.tv.launcher.settings.update.SettingUpdateActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeSettingsFragment extends HomeMetroFragment implements DialogButtonListener {
	private List<MetroItem>			items;
	/**
	 * Shared with UpdateCallback, which posts UpdateStartTask on it, and used for the delayed
	 * check.
	 */
	Handler							handler				= new Handler();
	boolean							hasNewVersion		= false;
	/**
	 * 更新回调
	 */
	private ClientUpdateCallback			updateListener		= new UpdateCallback(this);

	/**
	 * 打开更新设置页面
	 */
	final void refreshItemViews()
	{
		// Opens the update page with the results UpdateCallback.onCompleted stored;
		// UpdateStartTask calls this only when clientInfo.status is 1.
		Intent intent = new Intent(getActivity().getApplicationContext(), SettingUpdateActivity.class);
		intent.putExtra("recommandInfo", recommendInfo);
		intent.putExtra("clientInfo", clientInfo);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 刷新 对用户信息的呈现
	 */
	private void reloadItemImages(View itemView) {
		// The layout holds two alternative panels; exactly one of them is made visible by each
		// call.
		View infoWithoutView = itemView.findViewById(R.id.setting_user_info_without_logging);
		View infoWithView = itemView.findViewById(R.id.setting_user_info_has_logging);

		com.baidu.sapi2.tv.LoginManager tvLoginManager = com.baidu.sapi2.tv.LoginManager.getInstance();
		if (!tvLoginManager.isLogin(getActivity())) {
			infoWithoutView.setVisibility(View.VISIBLE);
			infoWithView.setVisibility(View.GONE);
			// When logged out, the method stops here, so the user widgets are not looked up or
			// filled.
			return;
		}

		CircleImageView userIconImg = (CircleImageView) itemView.findViewById(R.id.img_user_icon);
		TextView txtUserName = (TextView) itemView.findViewById(R.id.txt_user_name);
		TextView txtDeviceNumber = (TextView) itemView.findViewById(R.id.tv_device_number);
		ProgressBar progressQuota = (ProgressBar) itemView.findViewById(R.id.progress_quota);
		TextView txtQuotaUsed = (TextView) itemView.findViewById(R.id.txt_quota_used);
		TextView txtQuota = (TextView) itemView.findViewById(R.id.txt_quota);
		String userName = PreferenceNames.getString(getActivity(), "login_name");
		String userIconUrl = PreferenceNames.getString(getActivity(), "user_portrait");
		long quotaUsed = PreferenceNames.getLong(getActivity(), "user_quota_used");
		long quota = PreferenceNames.getLong(getActivity(), "user_quota");
		String deviceNumber = Build.MODEL;
		// The default portrait is shown while the image loads, and the error listener uses the
		// same drawable.
		userIconImg.setImageResource(R.drawable.hp_metro_setting_user_default);// 默认图片
		// 装载用户头像
		ImageLoaderHolder.getImageLoader().get(userIconUrl, com.baidu.tv.volley.toolbox.ImageLoader.getReloadErrorImageListener(userIconImg, userIconUrl, R.drawable.hp_metro_setting_user_default, R.drawable.hp_metro_setting_user_default));
		txtUserName.setText(userName);
		txtDeviceNumber.setText(deviceNumber);
		updateQuotaViews(progressQuota, txtQuota, txtQuotaUsed, quota, quotaUsed);

		// 设置状态
		infoWithoutView.setVisibility(View.GONE);
		infoWithView.setVisibility(View.VISIBLE);
	}

	/**
	 * 
	 * 显示用户的配额信息
	 * 
	 * @param quotaTotal
	 *            总配额
	 * @param quotaUsed
	 *            使用过的配额
	 * 
	 */
	private void updateQuotaViews(ProgressBar progressQuota, TextView txtQuota, TextView txtQuotaUsed, long quotaTotal, long quotaUsed) {
		// Sizes become hundredths of a GB, truncated; 2,684,354,560 bytes is 2.5 GB, giving 250
		// and a label of "2.5G".
		int userQuota = (int) (100 * bytesToGb(quotaTotal));
		int userQuotaOfUsed = (int) (100 * bytesToGb(quotaUsed));
		float b = ((float) userQuota) / 100;
		float a = ((float) userQuotaOfUsed) / 100;
		// Max and progress use the same hundredths unit, so the bar shows the used share of the
		// quota.
		progressQuota.setMax(userQuota);
		progressQuota.setProgress(userQuotaOfUsed);
		// A whole value such as 2.0 prints as "2G"; otherwise the float text is used.
		txtQuotaUsed.setText(((a == ((int) a)) ? String.format("%d", (int) a) : String.format("%s", a)) + "G");
		txtQuota.setText(((b == ((int) b)) ? String.format("%d", (int) b) : String.format("%s", b)) + "G");
	}

	/**
	 * 更新信息
	 */
	com.baidu.clientupdate.model.UpdateInfo	recommendInfo;
	/**
	 * Both fields are written by UpdateCallback.onCompleted and read by refreshItemViews and
	 * UpdateStartTask.
	 */
	com.baidu.clientupdate.model.ClientUpdateInfo		clientInfo;

	// 检查更新首先应该读取配置信息: osname,typeid,from.
	@SuppressWarnings("resource")
	void checkUpdate(ClientUpdateCallback callback) {
		// The check needs the activity for assets, preferences and the updater, so nothing happens
		// while detached.
		if (getActivity() == null) {
			return;
		}

		String assetsFile;
		InputStream is = null;
		Properties properties;
		String osName = null;
		String typeId = null;
		String channel = null;
		assetsFile = "versionupdate.prop";
		properties = new Properties();
		// If the asset cannot be read, osName, typeId and channel stay null and the updater still
		// receives them.
		try {
			is = getActivity().getApplicationContext().getAssets().open(assetsFile);
			properties.load(is);
			osName = (String) properties.get("osname");
			typeId = (String) properties.get("typeid");
			channel = PreferenceNames.getString(getActivity(), "channel");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed in finally whether or not loading succeeded.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// The updater is configured with these values right before checkUpdate so each check uses
		// freshly read ones.
		com.baidu.clientupdate.ClientUpdater updateManger = com.baidu.clientupdate.ClientUpdater.getInstance(getActivity());
		updateManger.setOsName(osName);
		updateManger.setTypeId(typeId);
		updateManger.setFrom(channel);
		updateManger.setIgnore(null);
		updateManger.checkUpdate(callback);
	}

	/**
	 * 创建账号信息视图
	 */
	private View createUserView() {
		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		// Inflated without a parent; reloadItemImages then fills it from login state and
		// preferences.
		View convertView = mInflater.inflate(R.layout.setting_user_info, null);
		reloadItemImages(convertView);
		return convertView;
	}

	private View createItemView(MetroItem item) {
		// An item with an unknown id yields null, which bindData2Views skips.
		View itemView = null;
		if (item != null) {
			String id = item.getId();
			if ("update".equals(id)) {
				itemView = HomeItemViews.createLocalIconLayout(getActivity(), R.drawable.ic_home_metro_update);
			} else if ("weather".equals(id)) {
				itemView = HomeItemViews.createLocalIconLayout(getActivity(), R.drawable.setting_weather);
			} else if ("play".equals(id)) {
				itemView = HomeItemViews.createLocalIconLayout(getActivity(), R.drawable.ic_home_metro_play_setting);
			} else if ("cache".equals(id)) {
				itemView = HomeItemViews.createLocalIconLayout(getActivity(), R.drawable.setting_deletecache);
			} else if ("about".equals(id)) {
				itemView = HomeItemViews.createLocalIconLayout(getActivity(), R.drawable.setting_about);
			} else if ("helper".equals(id)) {
				itemView = HomeItemViews.createLocalIconLayout(getActivity(), R.drawable.setting_tvhelper);
			} else if ("user".equals(id)) {
				itemView = createUserView();
			}
			if (itemView != null) {
				// Each created tile is made focusable.
				itemView.setFocusable(true);
			}
		}
		return itemView;
	}

	/**
	 * 更新相应view数据
	 * 
	 */
	@Override
	protected void updateItemView(View itemView, Object tag) {
		if (itemView != null) {
			if (tag instanceof MetroItem) {
				String id = ((MetroItem) tag).getId();
				// Only the user tile has state that changes, so it alone is reloaded from the
				// current login.
				if ("user".equals(id)) {
					reloadItemImages(itemView);
				}
			}
		}
	}

	/**
	 * 绑定菜单到界面
	 */
	@Override
	public void bindData2Views() {
		// Views are added in list order; nothing is added when metroView is null.
		if (items != null && !items.isEmpty()) {
			for (MetroItem item : items) {
				if (item != null) {
					View itemView = createItemView(item);
					if (itemView != null && metroView != null) {
						metroView.addMetroItemView(itemView, item);
					}
				}
			}
			// Marking runs after all tiles are added because markUpdateAvailable searches
			// metroView's children.
			if (hasNewVersion) {
				markUpdateAvailable();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list order here is the order bindData2Views adds tiles.
		items = new ArrayList<MetroItem>();
		items.add(new MetroItem("user", "账号", 0, 0, 268, 402));// 账号
		items.add(new MetroItem("weather", "天气", 276, 0, 197, 197));
		items.add(new MetroItem("play", "播放设置", 481, 0, 197, 197));
		items.add(new MetroItem("cache", "缓存清理", 276, 205, 197, 197));
		items.add(new MetroItem("update", "检测版本", 481, 205, 197, 197));
		items.add(new MetroItem("about", "setting_about", 686, 0, 197, 197));
		// Only add the TV helper when TV control is needed.
		if (DeviceConfig.isTVControlNeeded(getActivity())) {
			items.add(new MetroItem("helper", "setting_helper", 686, 205, 197, 197));
		}

		// Check for updates after a delay.
		scheduleUpdateCheck(2000);
	}

	/**
	 * Set when the logout dialog opens and cleared by ResetLogoutFlagTask 1000 ms later, so
	 * further user-tile clicks within that second open no dialog.
	 */
	AtomicBoolean	logoutPending	= new AtomicBoolean(false);

	/**
	 * 为相应的菜单按钮添加菜单事件
	 */
	@Override
	public void onItemClick(View view, com.baidu.tv.comm.launcher.metro.MetroItem item) {
		super.onItemClick(view, item);
		MetroItem metroItem = (MetroItem) item;
		if ("update".equals(metroItem.getId())) {
			if (hasNewVersion) {
				((AbsUIBaseActivity) getActivity()).showProgressBar(true);
				checkUpdate(updateListener);
			} else {
				// Without a known new version the check is not repeated; the installed version
				// name is shown instead.
				String version = getVersionName();
				ToastUtil.show(getActivity(), "当前版本为" + version + ",已是最新版本");
			}
		} else if ("cache".equals(metroItem.getId())) {
			Intent intent = new Intent(getActivity(), DeleteCacheActivity.class);
			startActivity(intent);
		} else if ("about".equals(metroItem.getId())) {
			Intent intent = new Intent(getActivity(), InfomationActivity.class);
			startActivity(intent);
		} else if ("helper".equals(metroItem.getId())) {
			Intent intent = new Intent(getActivity(), TVHelperActivity.class);
			startActivity(intent);
		} else if ("weather".equals(metroItem.getId())) {
			Intent intent = new Intent(getActivity(), WeatherActivity.class);
			startActivity(intent);
		} else if ("play".equals(metroItem.getId())) {
			Intent intent = new Intent(getActivity(), SettingPlayActivity.class);
			startActivity(intent);
		} else if ("user".equals(metroItem.getId())) {

			com.baidu.sapi2.tv.LoginManager tvLoginManager = com.baidu.sapi2.tv.LoginManager.getInstance();
			if (tvLoginManager.isLogin(getActivity())) {
				if (logoutPending.compareAndSet(false, true)) {
					// Request code 1000 matches the case handled in onPositiveButtonClicked.
					CustomDialogFragment dialog = AlertDialogFactory.createBuilder(getActivity(), getChildFragmentManager()).setMessage("确认退出？").setPositiveButtonText("确认").setNegativeButtonText("取消")
							.setTargetFragment(this, 1000);
					dialog.show();

					view.postDelayed(new ResetLogoutFlagTask(this), 1000);
				}
			} else {
				tvLoginManager.login(getActivity());
			}

		}
	}

	/**
	 * 取得当前版本
	 * 
	 * @return 版本名，取不到时为 null
	 */
	private String getVersionName() {
		String versionName = null;
		PackageManager pm = getActivity().getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = null;
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 将检测更新这个item的图片换成带小红点的图片
	 */
	final void markUpdateAvailable() {
		// Example: children ordered user, weather, update stop the loop at i = 2 with j = 1, so
		// child 2 gets the marked icon; with no update tile the loop ends with j = 0 and nothing
		// changes.
		if (metroView != null) {
			List<View> list = metroView.getChilds();
			if (list != null && !list.isEmpty()) {
				// i是遍历下标,j是退出循环时的标志
				int i, j;
				for (i = 0, j = 0; i < list.size(); ++i) {
					View view = list.get(i);
					if (view != null) {
						Object obj = view.getTag(R.id.tag_home_tab_item);
						if (obj instanceof MetroItem) {
							String id = ((MetroItem) obj).getId();
							if ("update".equals(id)) {
								j++;
								break;
							}
						}
					}
				}
				// j is 1 only after a break, so i then still indexes the update tile.
				if (j == 1) {
					ImageView iconImg = (ImageView) list.get(i).findViewById(R.id.home_metro_item_icon_img);
					iconImg.setImageResource(R.drawable.ic_home_metro_update_new);
				}
			}
		}
	}

	private void scheduleUpdateCheck(long delay) {
		// Runs UpdateCheckTask on the main thread's handler after the given delay in ms.
		Runnable task = new UpdateCheckTask(this);
		handler.postDelayed(task, delay);
	}

	@Override
	public void onPositiveButtonClicked(int targetRequestCode) {
		final int REQUEST_CODE_LOGOUT = 1000;
		switch (targetRequestCode) {
		case REQUEST_CODE_LOGOUT:
			// The cached bitmap for the stored portrait URL is evicted before logout; an empty URL
			// is skipped.
			String imagePath = PreferenceNames.getString(getActivity(), "user_portrait");
			if (!TextUtils.isEmpty(imagePath)) {
				ImageLoaderHolder.getImageLoader().removeCachedBitmap(imagePath);
			}

			com.baidu.sapi2.tv.LoginManager tvLoginManager = com.baidu.sapi2.tv.LoginManager.getInstance();
			tvLoginManager.logout(getActivity());

			break;
		}
	}

	/**
	 * Cancelling needs no action; logoutPending is cleared by its timer either way.
	 */
	@Override
	public void onNegativeButtonClicked(int targetRequestCode) {
	}

	@Override
	public void onNeutralButtonClicked(int targetRequestCode) {
	}

	/**
	 * Uses 1024-based units: 1,073,741,824 bytes gives 1.0.
	 */
	private double bytesToGb(long bytes) {
		return bytes / 1024.0 / 1024.0 / 1024.0;
	}

}
