/*
 * Hosts the recent-watched timeline fragment as the whole content and passes a confirmed clear on
 * to it. MENU, or a direct call to showDialog, opens a yes/no dialog tagged with REQUEST_CLEAR.
 * The dialog answers through the DialogButtonListener callbacks. Only a positive answer carrying
 * that code calls the fragment's clearData.
 */
package com.baidu.tv.launcher.recentwatched;

import android.os.Bundle;
import android.view.KeyEvent;

import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.comm.ui.dialog.AlertDialogFactory;
import com.baidu.tv.comm.ui.dialog.DialogButtonListener;
import com.baidu.tv.hd.R;

/**
 * Recently watched: hosts the timeline fragment and asks before clearing the history (MENU key,
 * or the fragment's clear button on pads).
 */
public class RecentWatchedActivity extends AbsUIBaseActivity implements DialogButtonListener {

	private static final int REQUEST_CLEAR = 1;

	private RecentWatchedTimelineListFragment fragment;

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// On a fresh start the fragment is created and added; after recreation the fragment
		// manager has already restored it, so it is looked up instead, which keeps a second copy
		// from being stacked on the first.
		if (savedInstanceState == null) {
			fragment = new RecentWatchedTimelineListFragment();
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		} else {
			fragment = (RecentWatchedTimelineListFragment) getSupportFragmentManager()
					.findFragmentById(android.R.id.content);
		}
	}

	/** Asks whether to clear all records; only when there are some. */
	public void showDialog() {
		// Reads the fragment set in initView; with an empty list no dialog appears.
		if (fragment.adapter.getCount() == 0) {
			return;
		}
		AlertDialogFactory.createBuilder(this, getSupportFragmentManager())
				.setMessage(R.string.recentwatched_clear_sure)
				.setPositiveButtonText(R.string.recentwatched_clear_yes)
				.setNegativeButtonText(R.string.recentwatched_clear_no)
				.setRequestCode(REQUEST_CLEAR).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			showDialog();
			// MENU is consumed here whether or not the dialog actually appears.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Only the clear dialog's code acts; any other request code is ignored.
		if (requestCode == REQUEST_CLEAR) {
			fragment.clearData();
		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
	}
}
