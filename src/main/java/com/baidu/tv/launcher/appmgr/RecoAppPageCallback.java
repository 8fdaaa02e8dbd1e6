/*
 * Handles one page requested by RecoAppAdapter.loadNextPage: appends the items to the adapter's
 * list, decides from the page size whether more remain, redraws, then releases the adapter's
 * loading guard.
 */
package com.baidu.tv.launcher.appmgr;

import com.baidu.tv.launcher.library.model.appmgr.RecoAppInfo;
import com.baidu.tv.launcher.library.model.appmgr.RecoAppListInfo;
import com.baidu.tv.volley.ResponseListener;

import java.util.List;

class RecoAppPageCallback implements ResponseListener<RecoAppListInfo> {

    final RecoAppAdapter adapter;
    final int requestedSize;

    RecoAppPageCallback(RecoAppAdapter adapter, int requestedSize) {
        this.adapter = adapter;
        this.requestedSize = requestedSize;
    }

    @Override
    public void onResponse(RecoAppListInfo response) {
        if (response != null) {
            List<RecoAppInfo> newList = response.getItems();
            int currentSize = newList.size();
            adapter.recoApps.addAll(newList);
            // Requesting 48 and getting 20 sets hasMore false, dropping the footer and further
            // loads.
            if (currentSize < requestedSize) {
                adapter.hasMore = false;
            } else {
                adapter.hasMore = true;
            }
            adapter.notifyDataSetChanged();
            // Clearing the flag lets the next near-end getView start the following page.
            adapter.loading = false;
        }
    }
}
