/*
 * Turns a click on a thumbnail container into the history entry that cell shows, and passes it to
 * the adapter's handleItemClick. Each instance is tied to one TimelineRow and finds the cell's
 * offset from the id of the cell layout.
 */
package com.baidu.tv.launcher.recentwatched;

import android.view.View;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.hd.R;

class RowItemClickListener implements View.OnClickListener {
    final RecentWatchedTimelineListAdapter adapter;
    final TimelineRow row;
    RowItemClickListener(RecentWatchedTimelineListAdapter adapter, TimelineRow li) {
        this.adapter = adapter;
        this.row = li;
    }

    @Override
    public void onClick(View clicked) {
        int index = row.firstPos;
        // The cell layout is taken as the clicked view's grandparent, so the container must sit
        // two levels inside ll0 to ll5. With firstPos 12, a click in ll1 gives index 13; an
        // unmatched id leaves the index at firstPos.
        View view = (View) ((View)clicked.getParent()).getParent();
        switch (view.getId()) {
            case R.id.ll0 :
                index += 0;
                break;
            case R.id.ll1 :
                index += 1;
                break;
            case R.id.ll2 :
                index += 2;
                break;
            case R.id.ll3 :
                index += 3;
                break;
            case R.id.ll4 :
                index += 4;
                break;
            case R.id.ll5 :
                index += 5;
                break;
        }
        Logger2.d("mList.get(index).getId() = "+adapter.historyItems.get(index).getId() + "mList.get(index).getname = "+adapter.historyItems.get(index).getName()+" mList.get(index).getChannelId() = "+ adapter.historyItems.get(index).getChannelId()+" mList.get(index).getPath() = "+adapter.historyItems.get(index).getPath()+" mList.get(index).getPostUrl() = "+adapter.historyItems.get(index).getPostUrl()+
            " mList.get(index).getsid() = "+adapter.historyItems.get(index).getSid()+" mList.get(index).getSite() = "+adapter.historyItems.get(index).getSite()+" mList.get(index).getCataIndex() =  mList.get(index).getEpisodeIndex() = "+ adapter.historyItems.get(index).getEpisodeIndex()+
                " mList.get(index).getPosition() = " + adapter.historyItems.get(index).getPosition() + " mList.get(index).getTotal() = "+ adapter.historyItems.get(index).getTotal()+" mList.get(index).getType() = "+ adapter.historyItems.get(index).getType() + " mList.get(index).getWatchedTime() = "+ adapter.historyItems.get(index).getWatchedTime());
        Logger2.d("RecentWatchedTimelineListAdapter", "getView ... = "+ row.expanded +", li.title = "+ row.title);


        adapter.handleItemClick(adapter.historyItems.get(index));

    }
}
