/*
 * Shows a filtered video grid whose category is picked in FilterTypeFragment: onItemClick sets
 * currentAction and reloads, and the grid then pages through the list API 90 items at a time.
 * filterParams is the one query object shared by every request, and its start offset, action type
 * and W value are changed in place before each call. First loads and paged loads report to
 * different listener pairs. Pads get on-screen search and filter buttons, while other devices
 * reach the same choices from a dialog opened by the menu key.
 */
package com.baidu.tv.launcher.list;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tv.base.CommonDialog;
import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.VideoListApi;
import com.baidu.tv.launcher.library.model.list.FilterAction;
import com.baidu.tv.launcher.library.model.list.VideoListResult;
import com.baidu.tv.launcher.library.model.param.VideoListParam;
import com.baidu.tv.launcher.list.adapter.VideoGridAdapter;
import com.baidu.tv.launcher.list.fragment.FilterTypeFragment;
import com.baidu.tv.launcher.list.fragment.FilterTypeListener;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.ResponseListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class FilterListActivity extends EndlessGridActivity implements View.OnClickListener,
        MovieFilterListener, FilterTypeListener {

    private TextView titleView;
    /**
     * Items per request; isFullPage compares each result against this.
     */
    private int pageSize = 90;
    private ImageView titleCornerImage;
    private VideoListParam filterParams;

    private FilterAction currentAction;
    private String filterLabel;
    private String[] filterKeys;
    private LinearLayout searchButton;
    private LinearLayout selectButton;
    RelativeLayout emptyLayout;
    RelativeLayout footerLayout;
    VideoGridAdapter adapter = new VideoGridAdapter();
    /**
     * Starts true, so the first getAndSet(false) in onItemClick returns true and skips the
     * spinner; every later call returns false and shows it.
     */
    private AtomicBoolean itemLoading = new AtomicBoolean(true);
    private String filterValue = "";
    protected String movieType = "movie";
    private boolean isPad = false;
    View gridView;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initView calls findViewById without setting a layout, so it relies on the setContentView
        // call here, which also places the grid fragment; the type fragment goes into its own
        // container.
        isPad = DeviceUtils.checkIsPad(this);
        setContentView(R.layout.filterlist_activity);
        filterParams = new VideoListParam(121, pageSize, 0);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_type_container, new FilterTypeFragment())
                .commitAllowingStateLoss();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.ll_loading_content).setVisibility(View.GONE);
        emptyLayout = (RelativeLayout) findViewById(R.id.list_empty_gridview_layout);
        footerLayout = (RelativeLayout) findViewById(R.id.drop_down_filterlist_footer_layout);
        // Replaces the "movie" default; if the extra is absent, movieType becomes null and is
        // passed on that way by openFilterSelect.
        movieType = getIntent().getStringExtra("action_id");
        titleView = (TextView) findViewById(R.id.txt_title);
        // With an empty suffix the title is just the action_name extra, and filterLabel is
        // recorded as the empty string.
        setTitleText("");
        titleCornerImage = (ImageView) findViewById(R.id.title_conner_img);
        titleCornerImage.setOnClickListener(this);

        searchButton = (LinearLayout) findViewById(R.id.list_search_btn);
        searchButton.setOnClickListener(this);

        selectButton = (LinearLayout) findViewById(R.id.list_select_btn);
        selectButton.setOnClickListener(this);

        if (isPad) {
            searchButton.setVisibility(View.VISIBLE);
            selectButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean shouldLoadOnInit() {
        // loadFilterData dereferences currentAction, which stays null until a type is chosen, so
        // no load may start when init runs.
        return false;
    }

    @Override
    protected void setupGrid(GridView gridview) {
        gridview.setHorizontalSpacing(DimenUtils.getDimensionHorizontal(FilterListActivity.this, 10));
        gridview.setNumColumns(5);
        gridView = gridview;
        gridview.setVerticalSpacing(DimenUtils.getDimensionVertical(FilterListActivity.this, 15));
        gridview.setOnItemClickListener(new FilterItemClickListener(this));
    }

    @Override
    protected void loadMoreData2() {
        // The footer is shown only on pads, and only if it is not already visible.
        if (DeviceUtils.checkIsPad(this)){
            if(footerLayout!=null && footerLayout.getVisibility()!=View.VISIBLE){
                footerLayout.setVisibility(View.VISIBLE);
            }
        }
        // The adapter's item count becomes the next offset, so after one full page of 90 items the
        // request starts at 90; replies go to the paging listeners, not the first-load ones.
        filterParams.setStart(createAdapter().getCount());
        filterParams.setAction(currentAction.getAction_type());
        ((VideoListApi) ApiFactory
                .getApi(20))
                .getFilterVideoList(this, successCallback, errorCallback,
                        currentAction.getAction_data(), filterParams);

    }

    /**
     * Requires currentAction to be set, and sends filterParams as it stands, so callers set start
     * and action first.
     */
    @Override
    protected void loadFilterData() {
        ((VideoListApi) ApiFactory
                .getApi(20))
                .getFilterVideoList(this, successListener, errorListener,
                        currentAction.getAction_data(), filterParams);
    }

    private void setTitleText(String text) {
        this.filterLabel = text;
        // A missing action_name extra is rendered as "null" by string concatenation.
        titleView.setText(getIntent().getStringExtra("action_name") + text);
    }

    /**
     * These are created as field initializers during construction, so they exist before any
     * lifecycle callback can start a request.
     */
    ResponseListener<VideoListResult> successListener =
            new FilterListLoadListener(this);

    ResponseListener<VideoListResult> successCallback =
            new FilterListMoreListener(this);

    ErrorListener errorListener =
            new FilterListLoadErrorListener(this, this);

    ErrorListener errorCallback =
            new FilterListMoreErrorListener(this, this);

    /**
     * Empties the grid at once, rewinds the offset to 0 and starts a first load, so new results
     * replace the old list instead of being appended.
     */
    private void reloadList(FilterAction action) {
        adapter.clearAll();
        adapter.notifyDataSetChanged();
        filterParams.setStart(0);
        initVideoList(action);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return adapter;
    }

    /**
     * True only for exactly pageSize items: 90 is a full page, 45 is not.
     */
    boolean isFullPage(ArrayList<VideoListItem> result) {
        return result.size() == pageSize;
    }

    private void showFilterDialog() {
        final CommonDialog dialog = new CommonDialog(this, R.style.TransparentDialog);

        View view = getLayoutInflater().inflate(R.layout.filterlist_dialog, null);
        View search = view.findViewById(R.id.btn_search);
        View select = view.findViewById(R.id.btn_select);

        View.OnClickListener onClickListener = new FilterDialogClickListener(this, dialog);
        search.setOnClickListener(onClickListener);
        select.setOnClickListener(onClickListener);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Stretches the dialog to the full display width in pixels.
        params.width = metrics.widthPixels;
        window.setAttributes(params);

        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fragment_list_container;
    }

    @Override
    public void initVideoList(FilterAction action) {
        // Every later first load and paged load reads currentAction, so this must run before any
        // of them.
        currentAction = action;
        filterParams.setAction(currentAction.getAction_type());
        loadFilterData();
    }

    protected void openFilterSelect() {
        // Registers this activity on VideoListSelectActivity so the choice comes back through
        // executeMovieFilter; the last keys go along as querykey.
        VideoListSelectActivity.setMovieFilterListener(FilterListActivity.this);
        Intent intent = new Intent(FilterListActivity.this, VideoListSelectActivity.class);
        Bundle extra = new Bundle();
        extra.putString("classify", filterLabel);
        extra.putString("mType", movieType);
        extra.putStringArray("querykey", filterKeys);
        intent.putExtra("extra", extra);
        startActivity(intent);
    }

    @Override
    public int getGridViewLayoutID() {
        return R.layout.filter_list_gridview_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.list_search_btn:
                StatisticsAgent.onEvent(this, "Video_list",
                        "menu_onlinesearch");
                Intent intent = new Intent();
                // Only the intent action differs between pads and other devices; no component is
                // named.
                if (DeviceUtils.checkIsPad(this)){
                    intent.setAction("search.pad.onlinesearchforpadactivity");
                } else {
                    intent.setAction("search.online.onlinesearch");
                }

                startActivity(intent);
                break;
            case R.id.list_select_btn:
                StatisticsAgent.onEvent(this, "Video_list",
                        "menu_showfilter");
                openFilterSelect();
                break;
            case R.id.title_conner_img:
                // On pads the title corner image closes the screen; elsewhere the click does
                // nothing.
                if (isPad){
                    finish();
                }
                break;
        }

    }

    @Override
    public void executeMovieFilter(String[] key, String value) {
        // The keys are kept for the next openFilterSelect, and the value is set unencoded as W.
        // The current type is then reloaded from offset 0, so currentAction must already be set.
        filterKeys = key;
        filterValue = value;
        filterParams.setW(filterValue);
        reloadList(currentAction);
    }

    @Override
    public void onItemClick(FilterAction videoListIsQuery) {
        if (!itemLoading.getAndSet(false)){
            findViewById(R.id.ll_loading_content).setVisibility(View.VISIBLE);
            ((AnimationDrawable) findViewById(R.id.iv_loading_img)
                    .getBackground()).start();
        }
        // Brings the grid back in front of the empty placeholder before reloading, so a new type's
        // results are not hidden.
        if (emptyLayout != null && gridView != null) {
            emptyLayout.setVisibility(View.INVISIBLE);
            gridView.setVisibility(View.VISIBLE);
        }
        reloadList(videoListIsQuery);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pads have visible buttons, so only other devices open the dialog here; returning true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_MENU && !isPad) {
            StatisticsAgent.onEvent(this, "Video_filterlist", "menu");
            showFilterDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
