package com.baidu.tv.launcher.home;

import com.baidu.clientupdate.b_2;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;

import org.json.JSONObject;

/**
 * Update callback. Every outcome hides the progress bar shown when the update tile is clicked.
 */
class UpdateCallback implements b_2 {
	final HomeSettingsFragment	outer;

	UpdateCallback(HomeSettingsFragment homeSettingsFragment) {
		this.outer = homeSettingsFragment;
	}

	@Override
	public void onCompleted(com.baidu.clientupdate.b.c clientInfo, com.baidu.clientupdate.b.d recommendInfo,
			com.baidu.clientupdate.b.b extraInfo) {
		((AbsUIBaseActivity)outer.getActivity()).showProgressBar(false);
		// Results are stored on the fragment before posting, because UpdateStartTask reads them
		// from there.
		outer.recommendInfo = recommendInfo;
		outer.clientInfo = clientInfo;
		outer.handler.post(new UpdateStartTask(this));
	}

	@Override
	public void onError(JSONObject obj) {
		((AbsUIBaseActivity)outer.getActivity()).showProgressBar(false);
	}

	@Override
	public void onException(JSONObject obj) {
		((AbsUIBaseActivity)outer.getActivity()).showProgressBar(false);
	}

	@Override
	public void onFetched(JSONObject obj) {
		((AbsUIBaseActivity)outer.getActivity()).showProgressBar(false);
	}
}
