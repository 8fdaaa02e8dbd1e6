/*
 * Receives the result of a check started by clicking the update tile. Each of the four outcomes
 * hides the progress bar that onItemClick showed. On completion, clientInfo and recommendInfo are
 * stored on the fragment. UpdateStartTask is then posted on the fragment's handler, and it opens
 * the update page only when the status is 1.
 */
package com.baidu.tv.launcher.home;

import com.baidu.clientupdate.ClientUpdateCallback;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;

import org.json.JSONObject;

class UpdateCallback implements ClientUpdateCallback {
	final HomeSettingsFragment	outer;

	UpdateCallback(HomeSettingsFragment homeSettingsFragment) {
		this.outer = homeSettingsFragment;
	}

	@Override
	public void onCompleted(com.baidu.clientupdate.model.ClientUpdateInfo clientInfo, com.baidu.clientupdate.model.UpdateInfo recommendInfo,
			com.baidu.clientupdate.model.UpdateResult extraInfo) {
		((AbsUIBaseActivity)outer.getActivity()).showProgressBar(false);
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
