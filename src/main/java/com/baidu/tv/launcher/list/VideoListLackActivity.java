/*
 * Lists a channel's videos in a five-column paged grid, and on pads offers search and filter
 * buttons. initData reads the action extras and builds the single PageInfo that every request
 * reuses. loadFilterData sends it with actionData to getFilterVideoList, and
 * VideoListLackResponseListener appends each page to lackAdapter. Paging moves the start to the
 * current item count. A filter chosen in VideoListSelectActivity arrives through
 * executeMovieFilter, which sets the encoded keyword, clears the adapter and restarts at zero; the
 * chosen keys are kept so the filter screen can restore them.
 */
package com.baidu.tv.launcher.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.LauncherApi;
import com.baidu.tv.launcher.library.model.list.VideoListResult;
import com.baidu.tv.launcher.library.model.query.PageInfo;
import com.baidu.tv.launcher.library.model.query.QueryParams;
import com.baidu.tv.launcher.list.adapter.VideoListLackAdapter;
import com.baidu.tv.volley.ResponseListener;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 
 * 
 * @Title: VideoListLackActivity.java
 * @Package com.baidu.tv.launcher.list
 */
public class VideoListLackActivity extends EndlessGridActivity implements
		OnClickListener,MovieFilterListener {
	/**
	 * Size of every page request. isPageFull is true only for a response of exactly 90 items, and
	 * the response listener passes that to onDataReady.
	 */
	protected int pageSize = 90;
	/**title view*/
	private TextView titleView;
	protected VideoListLackAdapter lackAdapter = new VideoListLackAdapter();
	private LinearLayout searchButton;
	private LinearLayout selectButton;
	protected QueryParams queryParams;
	private PageInfo pageInfo;
	private ImageView cornerImage;
	private String category;
	String sid;
	String url;
	/**serach 、filter、close*/
	private boolean isPad = false;
	/**filter*/
	private String filterValue = "";
	private String actionData;
	private String actionId="";
	private String[] querykeys;
	Intent playIntent ;

	@Override
	public void onClick(View view) {
		// The corner image closes the screen only on pads. The search button starts an online
		// search by implicit action, choosing the pad or non-pad action at click time.
		switch (view.getId()) {
		case R.id.title_conner_img:
			if (isPad){
				finish();
			}
			break;
		case R.id.list_search_btn:
			StatisticsAgent.onEvent(this, "Video_list", "menu_onlinesearch");
			Intent onlineSearchIntent = new Intent();
			if(DeviceUtils.checkIsPad(this)){
				onlineSearchIntent.setAction("search.pad.onlinesearchforpadactivity");
			}else{
				onlineSearchIntent.setAction("search.online.onlinesearch");
			}
			startActivity(onlineSearchIntent);
			
			break;
		case R.id.list_select_btn:
			StatisticsAgent.onEvent(this, "Video_list", "MENU_SHOWFILTER");
			openFilterSelect();
			break;

		default:
			break;
		}

	}

	/**
	 * Clears the adapter before resetting start to 0, so the new filter's first page is not
	 * appended after items from the old filter.
	 */
	private void reloadList() {
		lackAdapter.clearAll();
		pageInfo.setStart(0);
		loadFilterData();
	}

	@Override
	protected void loadMoreData2() {
		Logger2.d("loadMoreData()size = "+lackAdapter.getList().size());
		// The next page starts at the number of items already held; for example, after one full
		// page the request starts at 90.
		pageInfo.setStart(lackAdapter.getList().size());
		loadFilterData();
	}

    /**
     * Splits the text into single characters and URL-encodes only those in the CJK range 一 to 龥,
     * appending all other characters unchanged. For example, "2010" followed by one Chinese
     * character yields "2010" plus that character's encoded form.
     */
    private static String encodeChineseChars(String utf8Name) {
        Pattern p = Pattern.compile("[一-龥]");
        String[] ary = utf8Name.split("");
        StringBuffer sb = new StringBuffer();
        for (String s : ary) {
            if (p.matcher(s).find()) {
                sb.append(UrlEncoder.utf8Encode(s, s));
            } else {
                sb.append(s);
            }
        }
        return sb.toString();

    }

	ResponseListener<VideoListResult> responseListener = new VideoListLackResponseListener(this);

	/**
	 * Judge is PageFull
	 * @param list
	 * @return
	 */
	protected boolean isPageFull(ArrayList<VideoListItem> list) {
		return list.size() == pageSize;
	}

	@Override
	protected void setupGrid(GridView mGridView) {
		mGridView.setNumColumns(5);
		mGridView.setVerticalSpacing(DimenUtils.getDimensionVertical(this, 69f));
		
		lackAdapter.setGridView(mGridView);
		mGridView.setOnItemClickListener(new VideoListLackItemClickListener(this));
	}

	@Override
	protected BaseAdapter createAdapter() {
		return lackAdapter;
	}

	@Override
	public int getGridViewLayoutID() {
		return R.layout.list_lack_gridview_layout;
	}

	@Override
	protected void loadFilterData() {
		// Uses the shared pageInfo, so its start and keyword at the moment of the call decide
		// which page and filter are fetched.
		LauncherApi api = (LauncherApi) ApiFactory.getApi(20);
		api.getFilterVideoList(this, responseListener, actionData, pageInfo);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		isPad = DeviceUtils.checkIsPad(this);
		Bundle bundle = getIntent().getExtras();
		// actionData is read only when the intent has extras; without them it stays null. The
		// channel id falls back to 123 when no action_type extra is present.
		if (null!=bundle) 
		actionData = bundle.getString("action_data");
		actionId = getIntent().getStringExtra("action_id");
		int channelId = getIntent().getIntExtra("action_type", 123);
		pageInfo = new PageInfo(channelId, pageSize, 0);
		// Always empty here; it is passed to the filter screen as "classify" and shown there as
		// the selected-content text.
		category="";
	}
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		
		setContentView(R.layout.list_lack_activity);
		queryParams = new QueryParams(pageSize, 0);
		
		titleView = (TextView) findViewById(R.id.txt_title);
		cornerImage = (ImageView)findViewById(R.id.title_conner_img);
		cornerImage.setOnClickListener(this);
		titleView.setText(getIntent().getStringExtra("action_name"));
		
		searchButton = (LinearLayout) findViewById(R.id.list_search_btn);
		searchButton.setOnClickListener(this);
		selectButton = (LinearLayout) findViewById(R.id.list_select_btn);
		selectButton.setOnClickListener(this);
		// Search and filter stay at the layout's visibility unless the device is a pad and the
		// action id is one of these four.
		if (("movie".equals(actionId) || "show".equals(actionId) || "comic".equals(actionId) || 
				"tvplay".equals(actionId))&&isPad) {
			searchButton.setVisibility(View.VISIBLE);
			selectButton.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void executeMovieFilter(String[] querykey, String value) {
		querykeys = querykey;
		filterValue = value;
		pageInfo.setW(encodeChineseChars(filterValue));
		reloadList();
		
	}

	/**
	 * Registers this activity as the static filter listener before launching, so clicks on the
	 * filter screen reach executeMovieFilter. querykeys is null until the first filter, and then
	 * the filter screen selects the option labelled 全部 in each row.
	 */
	protected void openFilterSelect() {
		VideoListSelectActivity.setMovieFilterListener(this);
		Intent intent = new Intent(this, VideoListSelectActivity.class);
		Bundle extra = new Bundle();
		extra.putString("classify", category);
		extra.putString("mType", actionId);
		//传递查询key,以便跳转到筛选页面后能恢复上次的筛选结果
		extra.putStringArray("querykey", querykeys);
		intent.putExtra("extra", extra);
		startActivity(intent);
	}
}
