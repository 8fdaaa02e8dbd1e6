/*
 * Hands the filter-condition map from a response to VideoListSelectActivity. The activity first
 * builds one row per condition key, and only then does refreshViews restore and highlight the
 * earlier selection, so this order is required. A response with a null map only logs a message.
 */
package com.baidu.tv.launcher.list;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.launcher.library.model.list.Condition;
import com.baidu.tv.volley.ResponseListener;

import java.util.HashMap;

/**
 * 
 * 
 * @Title: ConditionResponseListener.java
 * @Package com.baidu.tv.launcher.list
 * @Description: 所有的筛选条件列表获取监听
 */
class ConditionResponseListener implements ResponseListener<Condition> {
	final VideoListSelectActivity activity;

	ConditionResponseListener(VideoListSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Condition response) {
		HashMap<String, String[]> items = response.getQuery();
		if (null != items) {
			activity.buildConditionRows(items);
			activity.refreshViews();
		} else{
			Logger2.d("返回的数据为空");
		}

	}
}
