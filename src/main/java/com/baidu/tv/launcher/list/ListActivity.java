/*
 * Shows a video grid for one list chosen by intent extras and pages through it with the list API
 * 90 items at a time. listQuery is the single query object for every request: loadMoreData2 moves
 * its start offset, executeMovieFilter sets its W value, and reloadList rewinds it to 0. Every
 * request ends in loadFilterData and reports to the same listener pair. For the movie, show, comic
 * and tvplay types, pads show search and filter buttons, and other devices reach the same choices
 * from the menu key.
 */
package com.baidu.tv.launcher.list;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tv.base.CommonDialog;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.comm.ui.AnimGridView;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.VideoListApi;
import com.baidu.tv.launcher.library.model.list.VideoListResult;
import com.baidu.tv.launcher.library.model.param.PageParam;
import com.baidu.tv.launcher.library.model.param.VideoListParam;
import com.baidu.tv.launcher.list.adapter.VideoGridAdapter;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.ResponseListener;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ListActivity extends EndlessGridActivity implements View.OnClickListener, MovieFilterListener {

    private TextView titleView;
    protected int pageSize = 90;
    private ImageView titleCornerImage;
    protected PageParam listParams;

    private VideoListParam listQuery;
    private String filterLabel;
    private String[] filterKeys;
    private LinearLayout searchButton;
    private LinearLayout selectButton;
    protected VideoGridAdapter adapter = new VideoGridAdapter();
    RelativeLayout emptyLayout;
    RelativeLayout footerLayout;
    private String filterValue = "";
    protected String actionType = "";
    protected String actionData;
    private boolean isPad = false;
    View gridView;

    @Override
    protected void initData(Bundle savedInstanceState) {
        isPad = DeviceUtils.checkIsPad(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            actionData = bundle.getString("action_data");
        }
        actionType = getIntent().getStringExtra("action_id");
        // A missing action_type extra falls back to 120, and the query starts at offset 0 with a
        // page size of 90.
        int actionNo = getIntent().getIntExtra("action_type", 120);
        listQuery = new VideoListParam(actionNo, pageSize, 0);
        filterLabel = "";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // setContentView in EndlessGridActivity also puts the grid fragment into its container,
        // and the lookups below depend on this layout.
        setContentView(R.layout.list_activity);
        emptyLayout = (RelativeLayout) findViewById(R.id.list_empty_gridview_layout);
        footerLayout = (RelativeLayout) findViewById(R.id.drop_down_list_footer_layout);
        listParams = new PageParam(pageSize, 0);
        titleView = (TextView) findViewById(R.id.txt_title);
        titleCornerImage = (ImageView) findViewById(R.id.title_conner_img);
        titleCornerImage.setOnClickListener(this);
        titleView.setText(getIntent().getStringExtra("action_name"));

        searchButton = (LinearLayout) findViewById(R.id.list_search_btn);
        searchButton.setOnClickListener(this);

        selectButton = (LinearLayout) findViewById(R.id.list_select_btn);
        selectButton.setOnClickListener(this);

        // Filtering is offered only for these four types, and here only on pads; onKeyDown covers
        // other devices.
        if (("movie".equals(actionType)
                || "show".equals(actionType)
                || "comic".equals(actionType)
                || "tvplay".equals(actionType))&& isPad) {
            searchButton.setVisibility(View.VISIBLE);
            selectButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The grid layout must inflate an AnimGridView, since the cast on the next line throws
     * ClassCastException for any other GridView; the adapter also receives the grid.
     */
    @Override
    protected void setupGrid(GridView gridview) {
        ((AnimGridView) gridview).setmParentLayout((ViewGroup) findViewById(R.id.list_gridview_layout));
        gridView = gridview;
        gridview.setNumColumns(6);
        gridview.setVerticalSpacing(DimenUtils.getDimensionVertical(this, 25));
        adapter.setGridView(gridview);
        gridview.setOnItemClickListener(new ListItemClickListener(this));
    }

    @Override
    protected void loadMoreData2() {
        if (DeviceUtils.checkIsPad(this)){
            if(footerLayout!=null && footerLayout.getVisibility()!=View.VISIBLE ){
                footerLayout.setVisibility(View.VISIBLE);
            }
        }
        Logger2.d("loadMoreData()size = " + adapter.getList().size());
        // The offset is the number of items already shown, so with 180 loaded the next request
        // starts at 180; the same listeners as a first load handle the reply.
        listQuery.setStart(adapter.getList().size());
        loadFilterData();
    }

    ResponseListener<VideoListResult> successListener =
            new ListLoadListener(this);

    ErrorListener errorListener =
            new ListLoadErrorListener(this, this);

    /**
     * Clears the adapter and rewinds to offset 0, so filtered results replace the old list instead
     * of being appended.
     */
    private void reloadList() {
        adapter.clearAll();
        listQuery.setStart(0);
        loadFilterData();
    }

    /**
     * True only when exactly pageSize items arrive, such as 90; a page of 40 fails the test.
     */
    protected boolean isFullPage(ArrayList<VideoListItem> result) {
        return result.size() == pageSize;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return adapter;
    }

    /**
     * Every path sends actionData and the current listQuery, so callers set start and W before
     * calling this.
     */
    @Override
    protected void loadFilterData() {
        ((VideoListApi) ApiFactory
                .getApi(20))
                .getFilterVideoList(this, successListener,
                        errorListener, actionData, listQuery);
    }

    private void showFilterDialog() {
        final CommonDialog dialog = new CommonDialog(this, R.style.TransparentDialog);

        View view = getLayoutInflater().inflate(R.layout.filterlist_dialog, null);
        View search = view.findViewById(R.id.btn_search);
        View select = view.findViewById(R.id.btn_select);

        View.OnClickListener onClickListener = new ListDialogClickListener(this, dialog);
        search.setOnClickListener(onClickListener);
        select.setOnClickListener(onClickListener);
        // Gives the search button initial focus for key navigation in the dialog.
        search.requestFocus();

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

    protected void openFilterSelect() {
        // Registers this activity on VideoListSelectActivity so the choice returns through
        // executeMovieFilter; the last keys go along as querykey.
        VideoListSelectActivity.setMovieFilterListener(ListActivity.this);
        Intent intent = new Intent(ListActivity.this, VideoListSelectActivity.class);
        Bundle extra = new Bundle();
        extra.putString("classify", filterLabel);
        extra.putString("mType", actionType);
        extra.putStringArray("querykey", filterKeys);
        intent.putExtra("extra", extra);
        startActivity(intent);
    }

    @Override
    public void executeMovieFilter(String[] key, String value) {
        filterKeys = key;
        filterValue = value;
        // Chinese characters in the value are encoded one by one before going into the query, and
        // other characters pass through as typed.
        listQuery.setW(encodeChineseChars(filterValue));
        reloadList();
    }

    @Override
    public int getGridViewLayoutID() {
        return R.layout.list_activity_gridview_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.list_search_btn:
                StatisticsAgent.onEvent(this, "Video_list",
                        "menu_onlinesearch");
                Intent intent = new Intent();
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
                // Only pads finish on the title corner click.
                if (isPad){
                    finish();
                }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On devices other than pads, the menu key opens the filter dialog only for the four
        // filterable types; other keys and types fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && !isPad) {
            StatisticsAgent.onEvent(this, "Video_list", "menu");
            if ("movie".equals(actionType)
                    || "show".equals(actionType)
                    || "comic".equals(actionType) || "tvplay".equals(actionType)) {
                showFilterDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // Encodes each Chinese character on its own and leaves all other characters unchanged
    private static String encodeChineseChars(String content) {
        // Matches a single character from U+4E00 to U+9FA5 in the CJK Unified Ideographs block.
        Pattern pt = Pattern.compile("[\u4E00-\u9FA5]");
        // Splitting on the empty pattern yields one string per char, and any empty string in the
        // result matches nothing and adds nothing; content must not be null.
        String[] split = content.split("");
        StringBuffer sb = new StringBuffer();
        for (String s : split) {
            if (pt.matcher(s).find()) {
                // For example, "a中b" becomes "a", then the encoded form of 中, then "b".
                sb.append(UrlEncoder.utf8Encode(s, s));
            } else {
                sb.append(s);
            }
        }
        return sb.toString();
    }

}
