/*
 * Fills the grid inherited from ListActivity with favourites from one of two sources and reloads
 * it when a local broadcast arrives. The receiver is registered in onCreate and unregistered in
 * onDestroy, so it is active only while the activity exists. Signed-in users get a single API
 * request answered through FavoritesLoadListener. Otherwise the device list goes straight to
 * showFavorites. reload empties the adapter, notifies so the grid clears at once, and then loads
 * again from the same source.
 */
package com.baidu.tv.launcher.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.sapi2.tv.LoginManager;
import com.baidu.tv.base.db.FavoriteVideoDao;
import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.VideoApi;
import com.baidu.tv.launcher.library.model.video.FavoriteListParam;

import java.util.List;

/**
 * "My favourites": the account's favourites when signed in, else those kept on the device (at
 * most 100 either way, so one page). A detail that changes a favourite sends
 * "com.baidu.tv.launcher.refresh.favorite", which reloads the grid.
 */
public class MyFavoritesListActivity extends ListActivity {

    static final String ACTION_REFRESH = "com.baidu.tv.launcher.refresh.favorite";

    /**
     * Created with the activity so that the same instance can be unregistered in onDestroy.
     */
    private final BroadcastReceiver refreshReceiver = new FavoritesRefreshReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(ACTION_REFRESH);
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33, a receiver registered at runtime must say whether it is exported;
            // RECEIVER_NOT_EXPORTED accepts only broadcasts from this app.
            registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.txt_title)).setText(R.string.lists_my_favorites);
    }

    @Override
    protected void loadFilterData() {
        if (LoginManager.getInstance().isLogin(this)) {
            FavoriteListParam param = new FavoriteListParam();
            param.start = 0;
            // One request starting at 0 for 100 items; loadMoreData2 is empty, so nothing past
            // these is ever fetched.
            param.count = 100;
            ((VideoApi) ApiFactory.getApi(25)).getVideoFavoriteList(this, param,
                    new FavoritesLoadListener(this));
        } else {
            // The device list is read inline and shown at once, with no network round trip.
            showFavorites(FavoriteVideoDao.findAllList(this));
        }
    }

    @Override
    protected void loadMoreData2() {
    }

    void reload() {
        adapter.clearAll();
        // clearAll does not notify, so this call is what empties the grid before new data arrives.
        adapter.notifyDataSetChanged();
        loadFilterData();
    }

    void showFavorites(List<VideoListItem> items) {
        // A null list still ends the loading state, leaving the grid as it is.
        if (items != null) {
            adapter.addList(items);
        }
        // The empty state depends on the adapter's total count, so a reload that returns nothing
        // shows the empty layout.
        GridStates.onLoaded(emptyLayout, gridView, footerLayout, adapter.getCount() == 0);
        setLoading(false);
        setContentShown(true);
    }
}
