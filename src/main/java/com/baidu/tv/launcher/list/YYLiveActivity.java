/*
 * Shows live streams of one category in a four-column paged grid, with a TypeListFragment listing
 * the categories. initData sets the layout and the fragment and creates the LivePageInfo that
 * every request reuses. loadFilterData calls getYYLiveList with the chosen category's value, or
 * with the intent's action_data or its saved copy when no category is chosen. Picking a category
 * calls onItemClick, which may show a loading animation and then restarts at offset 0. Paging
 * advances the start to the adapter's count, and responses and errors go to YYLiveResponseListener
 * and YYLiveErrorListener.
 */
package com.baidu.tv.launcher.list;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.LauncherApi;
import com.baidu.tv.launcher.library.model.list.YYLiveCategory;
import com.baidu.tv.launcher.library.model.list.YYLiveItem;
import com.baidu.tv.launcher.library.model.list.YYLiveList;
import com.baidu.tv.launcher.library.model.query.LivePageInfo;
import com.baidu.tv.launcher.list.adapter.YYLiveAdapter;
import com.baidu.tv.launcher.list.fragment.TypeListFragment;
import com.baidu.tv.launcher.list.fragment.YYItemClickCallback;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.ResponseListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Title: YYLiveActivity.java
 * @Package com.baidu.tv.launcher.list
 * @Description: YY直播分类列表
 */
public class YYLiveActivity extends EndlessGridActivity implements YYItemClickCallback{
    private int pageSize = 90;
    YYLiveAdapter adapter = new YYLiveAdapter();
    private LivePageInfo pageInfo;
    TypeListFragment typeFragment;
    private YYLiveCategory currentList;
    /**
     * Starts as true, so the first onItemClick flips it to false without showing the loading view,
     * and every later call shows it. Nothing in this class sets it back to true.
     */
    AtomicBoolean loading = new AtomicBoolean(true);

    /**
     * Notifies the adapter right after clearing it, so the grid empties at once, before the new
     * category's first page is requested from offset 0.
     */
    private void refreshList(YYLiveCategory list) {
        adapter.clearAll();
        adapter.notifyDataSetChanged();
        pageInfo.setStart(0);
        initList(list);
    }

    boolean isPageFull(ArrayList<YYLiveItem> list) {
        return list.size() == pageSize;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    	findViewById(R.id.ll_loading_content).setVisibility(View.GONE);
        TextView txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(getIntent().getStringExtra("action_name"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initView looks up views in this layout, so this method must run before initView.
        setContentView(R.layout.yy_live_activity);

        initTitleForPad(R.id.title);
        
        typeFragment = new TypeListFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_type_container, typeFragment)
                .commitAllowingStateLoss();
        
        pageInfo = new LivePageInfo(pageSize, 0);
    }
	
	public void initList(YYLiveCategory list) {
	    currentList = list;
	    loadFilterData();
	}

    @Override
    protected void loadMoreData2() {
        // createAdapter always returns the same adapter, so the count equals the items loaded so
        // far, for example 90 after one full page.
        pageInfo.setStart(createAdapter().getCount());
        initList(currentList);
    }

    @Override
    protected void setupGrid(GridView mGridView) {
    	mGridView.setHorizontalSpacing(DimenUtils.getDimensionWidth(this, 22f));
        mGridView.setNumColumns(4);
        mGridView.setVerticalSpacing(DimenUtils.getDimensionHeight(this, 64f));
        mGridView.setOnItemClickListener(new YYLiveItemClickListener(this));
    }

    @Override
    protected BaseAdapter createAdapter() {
        return adapter;
    }

    @Override
    public int getGridViewLayoutID() {
        return R.layout.yy_live_gridview_layout;
    }

    @Override
    protected void loadFilterData() {
        LauncherApi api = (LauncherApi) ApiFactory.getApi(20);
        String actionData;

        // Uses the chosen category when there is one. Otherwise a non-empty action_data extra is
        // saved under "selectItem" and then read back. Without that extra, the last saved value or
        // an empty string is used.
        if (this.currentList != null) {
            actionData = this.currentList.getValue();
        } else {
            // 没有选中分类时，使用传入的分类或上次保存的分类
            String extraData = getIntent().getStringExtra("action_data");
            if (!TextUtils.isEmpty(extraData)) {
                PreferenceNames.putString(this, "selectItem", extraData);
            }
            actionData = PreferenceNames.getString(this, "selectItem", "");
        }
        api.getYYLiveList(this, callback, errorListener, pageInfo, actionData);
        // Content is marked as shown as soon as the request is sent, not when its data arrives.
        setContentShown(true);
    }

    /**
     * 加载数据成功后回调
     */
    ResponseListener<YYLiveList> callback = new YYLiveResponseListener(this);

    ErrorListener errorListener = new YYLiveErrorListener(this, this);

    @Override
    protected int getFragmentContainerId() {
        return R.id.fragment_list_container;
    }

	@Override
	public void onItemClick(YYLiveCategory list) {
		if (!loading.getAndSet(false)) {
			findViewById(R.id.ll_loading_content).setVisibility(View.VISIBLE);
			Drawable d = findViewById(R.id.iv_loading_img)
					.getBackground();
			((AnimationDrawable) d).start();
		}

		refreshList(list);
	}

}
