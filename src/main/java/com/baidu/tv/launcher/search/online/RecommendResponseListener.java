/*
 * Fills RecommendFragment's list from a recommend response. The loading animation stops first,
 * whatever the outcome, and a null response leaves the list empty. The adapter is built only once,
 * so a later response keeps the first response's items.
 */
package com.baidu.tv.launcher.search.online;

import com.baidu.tv.launcher.library.model.video.RecommendItem;
import com.baidu.tv.launcher.library.model.video.RecommendResult;
import com.baidu.tv.launcher.search.online.adapter.RecommendAdapter;
import com.baidu.tv.volley.Response;

class RecommendResponseListener implements Response.Listener<RecommendResult> {

    final RecommendFragment fragment;

    RecommendResponseListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(RecommendResult response) {
        fragment.stopProgressAnim();
        if (response != null) {
            if (fragment.adapter == null) {
                fragment.adapter = new RecommendAdapter<RecommendItem>(fragment.getActivity(), response.getItems());
            }
            fragment.listView.setAdapter(fragment.adapter);
        }
    }
}
