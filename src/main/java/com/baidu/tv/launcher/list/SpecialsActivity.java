/*
 * Shows the special-topics list as a three-column grid through the hooks of EndlessGridActivity.
 * initView sets the layout and title, setupGrid sets columns, spacing and click handling, and
 * createAdapter supplies one shared adapter. loadFilterData requests the special list and routes
 * the result to SpecialListResponseListener. initData and loadMoreData2 are empty here, so no
 * further page request is made by this class.
 */
package com.baidu.tv.launcher.list;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.LauncherApi;
import com.baidu.tv.launcher.library.model.list.SpecialList;
import com.baidu.tv.launcher.list.adapter.SpecialsAdapter;
import com.baidu.tv.volley.ResponseListener;

/**
 * @Title: SpecialsActivity.java
 * @Package com.baidu.tv.launcher.list
 */
public class SpecialsActivity extends EndlessGridActivity {

    /**
     * Created together with the activity, so every createAdapter call returns this same instance.
     */
    SpecialsAdapter specialsAdapter = new SpecialsAdapter();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.specials_activity);
        TextView txtTitle = (TextView)findViewById(R.id.txt_title);
        txtTitle.setText("专题");
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        
    }

    @Override
    protected void setupGrid(GridView mGridView) {
        // The fixed three columns and spacing of 29 are raw values, not scaled through DimenUtils
        // as the other grids are.
        mGridView.setNumColumns(3);
        mGridView.setVerticalSpacing(29);
        mGridView.setOnItemClickListener(new SpecialItemClickListener(this));
    }
    
    @Override
    protected void loadMoreData2() {
        
    }

    @Override
    protected BaseAdapter createAdapter() {
        return specialsAdapter;
    }

    @Override
    public int getGridViewLayoutID() {
        return R.layout.special_gridview_layout;
    }

    @Override
    protected void loadFilterData() {
        LauncherApi api = (LauncherApi) ApiFactory.getApi(20);
        api.getSpecialList(this, specialListCallback, 130);
    }

    /**
     * Built during field initialization with this activity, so the callback exists before
     * loadFilterData can first pass it to the API.
     */
    ResponseListener<SpecialList> specialListCallback = new SpecialListResponseListener(this);

}
