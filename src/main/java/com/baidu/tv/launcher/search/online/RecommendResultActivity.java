/*
 * Grid of recommended videos opened with an action_data extra and paged in steps of 36 through
 * ListActivity. initData sets the page size and layout, initView builds list params starting at
 * offset 0, and loadFilterData asks the online video API for a page using the URL-encoded action
 * data, with RecommendResultResponseListener receiving each reply. Loading more uses the adapter's
 * current count as the next start offset.
 */
package com.baidu.tv.launcher.search.online;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.comm.ui.AnimGridView;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.OnlineVideoApi;
import com.baidu.tv.launcher.library.model.param.ListParams;
import com.baidu.tv.launcher.library.model.video.VideoItem;
import com.baidu.tv.launcher.list.ListActivity;
import com.baidu.tv.launcher.search.online.adapter.SearchResultAdapter;

import java.util.ArrayList;

public class RecommendResultActivity extends ListActivity {
	SearchResultAdapter adapter2;
	private RelativeLayout listContainer;
	
	public RecommendResultActivity()
    {
		// Built once in the constructor with an empty list, so createAdapter hands the base class
		// the same instance every time.
		adapter2 = new SearchResultAdapter(this, new ArrayList(), null);		

    }
	
	/**
	 * 判断是否为最后一页
	 * @param list 当前列表
	 * @return boolean yes为最后一页，no不是最后一页
	 */
	final boolean isLastPage(ArrayList<VideoItem> list)
    {
        boolean flag;
        // Example: with pageSize 36, a list of 36 or fewer items counts as the last page and 37
        // items does not.
        if(list.size() <= pageSize)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }
	
	@Override
	protected void loadMoreData2() {
        // Example: with 36 items shown, the next request starts at 36 and the reply is added after
        // them.
        listParams.setStart(adapter2.getCount());
        loadFilterData();
	}

	@Override
    protected void setupGrid(GridView gridView)
    {
		
        ((AnimGridView)gridView).setmParentLayout(this.listContainer);
        // Six columns per row, so a full 36-item page fills six rows.
        gridView.setNumColumns(6);
        gridView.setVerticalSpacing(DimenUtils.getDimensionVertical(this, 25F));       
        gridView.setOnItemClickListener(new RecommendResultItemClickListener(this));
    }
	
	@Override
	protected BaseAdapter createAdapter() {
		return this.adapter2;
	}
	
	@Override
	protected void loadFilterData() {
		OnlineVideoApi api = (OnlineVideoApi) ApiFactory.getApi(28);
		api.getRecommendVideoList(this, new RecommendResultResponseListener(this), this.listParams, UrlEncoder.utf8Encode(this.actionData));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// pageSize must be set before initView builds ListParams from it.
		this.pageSize = 36;
		setContentView(R.layout.list_activity);
		listContainer = (RelativeLayout) findViewById(R.id.ll_list_main);
		TextView titleView = (TextView)findViewById(R.id.txt_title);
		titleView.setText(R.string.online_search_recommend_result_title);		
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		Bundle data = getIntent().getExtras();  
        if (data!=null) {   
        	this.actionData = data.getString("action_data");
        }
        this.listParams = new ListParams(this.pageSize, 0);
	}
}
