/*
 * Lists watch history grouped by date bands, with an empty-state hint and, on pads, a clear button
 * and a header that closes the screen. onCreate builds the adapter and starts a
 * RecentWatchedLoadTask, which clears the adapter, runs loadHistoryData off the UI thread and then
 * calls updateViewState; clearData wipes the history store and ends in the same view update. The
 * adapter exists from onCreate, while the view fields are only set in onCreateView. onItemSelected
 * moves focus among six slots per row, using a key code kept in the list's tag, and posts a
 * delayed parent redraw.
 */
package com.baidu.tv.launcher.recentwatched;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.sapi2.tv.LoginManager;
import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.base.BaseFragment;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.db.HistoryDbHelper;
import com.baidu.tv.base.db.gen.HistoryEntity;
import com.baidu.tv.comm.ui.widget.TVImageView;
import com.baidu.tv.comm.ui.widget.TVLinearLayout;
import com.baidu.tv.hd.R;
import com.baidu.tv.player.content2.PlayType;

import java.util.ArrayList;
import java.util.List;

public class RecentWatchedTimelineListFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, InvalidateViewCallback {

	private final String tag = "RecentWatchedTimelineListFragment";
	/**
	 * Ids of the six slots inside each row view; onItemSelected indexes them 0 to 5, so its loops
	 * assume exactly six per row.
	 */
	private int[] itemIds = new int[] {
			R.id.ll0,
			R.id.ll1,
			R.id.ll2,
			R.id.ll3,
			R.id.ll4,
			R.id.ll5
		};

	/**
	 * Created in onCreate and shared with the load task, which clears, fills and refreshes it.
	 */
	RecentWatchedTimelineListAdapter adapter = null;
	ListView listView;
	private TVImageView noRecorderHint;
	private TVLinearLayout menuTipLayout;
	private TVLinearLayout recentRecordsLayout;
	private TVLinearLayout clearLayout;
	/**
	 * Kept so onDestroy can cancel a load that is still running; each loadDate call replaces it,
	 * so only the newest task is cancelled.
	 */
	private RecentWatchedLoadTask loadTask;
	private RelativeLayout rootLayout;
	
	// 首次选中第一行时高亮第一个条目
	private boolean initialSelect;

	/**
	 * Chooses views by the adapter's item count: with no items the hint shows, and pads hide the
	 * clear button while other devices hide the menu tip; with items this is reversed. The adapter
	 * then redraws its rows.
	 */
	final void updateViewState() {
		if (this.adapter.getCount() == 0) {
			noRecorderHint.setVisibility(View.VISIBLE);
			if (DeviceUtils.checkIsPad(getActivity())) {
				clearLayout.setVisibility(View.INVISIBLE);	
			} else {
				menuTipLayout.setVisibility(View.INVISIBLE);
			}
		} else {
			noRecorderHint.setVisibility(View.INVISIBLE);
			if (DeviceUtils.checkIsPad(getActivity())) {
				clearLayout.setVisibility(View.VISIBLE);
			} else {				
				menuTipLayout.setVisibility(View.VISIBLE);
			}
		}
		adapter.notifyToUpdateView();
	}
	
	/**
	 * For each date band, queries the entries for the current user and the PlayType.pan type whose
	 * watched time lies between the band's start and end, and appends them to the adapter under
	 * the band's label, so rows come out in the band order TimelineDates returns.
	 */
	final void loadHistoryData() {
		List<TimelineDate> dateList = TimelineDates.getItem();
		Logger2.d("uid = " + LoginManager.getInstance().getUid(getActivity()));
		String uid = LoginManager.getInstance().getUid(getActivity());
		for (int i = 0; i < dateList.size(); i++) {
			ArrayList<HistoryEntity> list = (ArrayList<HistoryEntity>) HistoryDbHelper.findByCAAndWachedTime(getActivity(), dateList.get(i).start, dateList.get(i).end, uid, PlayType.pan.getType());
			adapter.aggregateData(list, dateList.get(i).label);
		}
	}

	/**
	 * Clears through HistoryDbHelper.deleteAll, which takes no user id, then empties the adapter
	 * and switches the screen to its empty state.
	 */
	public void clearData() {
		HistoryDbHelper.deleteAll(getActivity());
		adapter.clearData();
		updateViewState();
	}

	public ListView getmListView() {
		return this.listView;
	}
	
	/**
	 * 刷新根布局
	 */
	@Override
	public void invalidateView() {
		if(rootLayout != null) {
			rootLayout.invalidate();
		}
	}
	
	public void loadDate() {
		this.loadTask = new RecentWatchedLoadTask(this);
        this.loadTask.execute(new String[0]);
	}

	/**
	 * initialSelect is set here so the first selection of row 0 highlights its first title; the
	 * load starts before any view exists.
	 */
	public void onCreate(Bundle savedInstanceState) {
		Logger2.d("onCreate ...");
		super.onCreate(savedInstanceState);
		initialSelect = true;
		adapter = new RecentWatchedTimelineListAdapter(getActivity(), this);
		loadDate();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(tag, "onCreateView ...");
		View v = inflater.inflate(R.layout.recentwatched_timeline_fragment, container, false);
		rootLayout = (RelativeLayout) v.findViewById(R.id.rl_main);
		listView = (ListView) v.findViewById(R.id.list);
		noRecorderHint = (TVImageView) v.findViewById(R.id.tv_no_recorder_hint);
		menuTipLayout = (TVLinearLayout) v.findViewById(R.id.app_menu_tip_layout);
		recentRecordsLayout = (TVLinearLayout) v.findViewById(R.id.recentRecords);
		clearLayout = (TVLinearLayout) v.findViewById(R.id.ll_clear);
		// Pads get a clickable header that finishes the activity and a visible clear button that
		// opens the activity's dialog; other devices hide the clear button.
		if (DeviceUtils.checkIsPad(getActivity())) {
			recentRecordsLayout.setClickable(true);
			recentRecordsLayout.setOnClickListener(new FinishClickListener(this));
			clearLayout.setVisibility(View.VISIBLE);
			menuTipLayout.setVisibility(View.INVISIBLE);
			clearLayout.setOnClickListener(new ShowDialogClickListener(this));
		} else {
			clearLayout.setVisibility(View.INVISIBLE);
			menuTipLayout.setVisibility(View.VISIBLE);
		}
		menuTipLayout.setVisibility(View.INVISIBLE);
		// Lets the slot views inside each row take focus, which the requestFocus calls in
		// onItemSelected rely on.
		listView.setItemsCanFocus(true);
		listView.setAdapter(adapter);
		adapter.setListView(listView);
		listView.setOnItemSelectedListener(this);
		listView.setOnKeyListener(new KeyLogListener(this));
		listView.clearFocus();
		listView.clearChoices();
		return v;
	}
	
	/**
	 * cancel(true) may interrupt the background query; the task then runs onCancelled instead of
	 * onPostExecute, so the view update is skipped.
	 */
	public void onDestroy() {
		super.onDestroy();
		Log.d(tag, "onDestroy ...");
		this.loadTask.cancel(true);
	}

	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		Logger2.d("position = " + position + ", id = " + id);
		listView.smoothScrollToPosition(position);
		// The tag holds a key code stored on the list; it is reset to 0 after use, so each Left or
		// Right realigns focus only once.
		Integer tag = (Integer) listView.getTag();
		if (tag != null) {
			// Left clears every title's selected state and focuses the rightmost visible slot,
			// scanning from index 5 down.
			if (tag.intValue() == KeyEvent.KEYCODE_DPAD_LEFT) {
				boolean isNext = true;
				for (int i = 5; i >= 0; i--) {
					View view = v.findViewById(itemIds[i]);
					View textView = view.findViewById(R.id.film_name);
					textView.setSelected(false);
					// Only the first visible slot found gets focus.
					if (view.getVisibility() == View.VISIBLE && isNext) {
						view.requestFocus();
						isNext = false;
					}
				}
			} else if (tag.intValue() == KeyEvent.KEYCODE_DPAD_RIGHT) {
				// Right clears the titles of slots 1 to 5 and focuses slot 0, the opposite end
				// from the Left case.
				for (int i = 1; i < 6; i++) {
					View textView = v.findViewById(itemIds[i])
							.findViewById(R.id.film_name);
					textView.setSelected(false);
				}
				v.findViewById(itemIds[0]).requestFocus();
			}
			listView.setTag(Integer.valueOf(0));
		}
		// Example: on the first selection of row 0, slots 1 to 5 lose their title highlight and
		// slot 0 gains it; initialSelect then stays false until onCreate runs again.
		if (position == 0 && initialSelect) {
			for (int i = 1; i < 6; i++) {
				View textView = v.findViewById(itemIds[i])
						.findViewById(R.id.film_name);
				textView.setSelected(false);
			}
			v.findViewById(itemIds[0]).findViewById(R.id.film_name).setSelected(true);
			initialSelect = false;
		}
		// One redraw runnable is posted per selection and runs 200 ms after the smooth scroll was
		// started.
		listView.postDelayed(new InvalidateParentRunnable(this), 200);
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
