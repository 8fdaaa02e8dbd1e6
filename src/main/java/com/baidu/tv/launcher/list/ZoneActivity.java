/*
 * Loads a server-defined zone and shows its items as tiles in a MetroView. initView sets the
 * layout, the title and a click listener on the MetroView. initData requests the zone list with
 * the intent's action_data, passing ZoneResponseListener and ZoneErrorListener as callbacks.
 * onZoneLoaded turns a loaded ZoneList into tiles and then gives the MetroView focus.
 */
package com.baidu.tv.launcher.list;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.tv.comm.launcher.metro.MetroView;
import com.baidu.tv.comm.ui.activity.AbsProgressBaseActivity;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.home.HomeItemViews;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.LauncherApi;
import com.baidu.tv.launcher.library.model.home.HomeTabItem;
import com.baidu.tv.launcher.library.model.list.ZoneList;

import java.util.Iterator;
import java.util.List;

/**
 * 服务器返回的专区Activity
 * 
 * 
 * @Title: ZoneActivity.java
 * @Package com.baidu.tv.launcher.list
 */
public class ZoneActivity extends AbsProgressBaseActivity {

	private TextView titleView;
	MetroView metroView;

	private void loadZoneList() {
		String action_data = getIntent().getStringExtra("action_data");
		LauncherApi api = (LauncherApi) ApiFactory.getApi(20);
		api.getZoneList(this, new ZoneResponseListener(this), new ZoneErrorListener(this), 140, action_data);
	}

	
	void onZoneLoaded(ZoneList zl) {
		addMetroItems(zl.getItems());
		metroView.requestFocus();
		
	}

	/**
	 * Returns early on a null or empty list. Null items, and items for which no view is created,
	 * are skipped. After the loop, ZoneItemsAddedRunnable is posted with a 100 ms delay, so it
	 * runs later on the UI thread rather than during this call.
	 */
	protected void addMetroItems(List<HomeTabItem> items) {
		HomeTabItem item;
		View newitem;

		if (items == null || items.isEmpty()) {
			return;
		}
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			item = (HomeTabItem) iterator.next();
			if (item != null) {
				newitem = HomeItemViews.createItemView(this, item);
				if (newitem != null && metroView != null) {
					this.metroView.addMetroItemView(newitem, item);
				}
			}

		}
		metroView.postDelayed(new ZoneItemsAddedRunnable(this), 100);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		loadZoneList();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.list_activity_zone);
		titleView = (TextView)findViewById(R.id.txt_title);
		
		this.metroView = (MetroView) findViewById(R.id.layout_metroview);
		this.metroView.setOnItemClickListener(new ZoneItemClickListener(this));

		titleView.setText(getIntent().getStringExtra("action_name"));
		
		initTitleForPad(R.id.title);
	}
}
