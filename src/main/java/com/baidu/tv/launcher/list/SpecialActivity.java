/*
 * Shows a special topic: a background image from the action_bg extra and a horizontal RecyclerView
 * of items fetched once for the action_data id. The adapter receives the same FlowImageView that
 * shows the background, and item clicks go to SpecialItemClickListener. The request goes through
 * the list API with a fixed SpecialListParam, and the reply is handled by SpecialListListener,
 * which is created during construction so it exists before initView starts the load.
 */
package com.baidu.tv.launcher.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.comm.ui.FlowImageView;
import com.baidu.tv.comm.ui.activity.AbsProgressBaseActivity;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.VideoListApi;
import com.baidu.tv.launcher.library.model.list.VideoListResult;
import com.baidu.tv.launcher.library.model.param.SpecialListParam;
import com.baidu.tv.launcher.list.adapter.SpecialListAdapter;
import com.baidu.tv.volley.toolbox.ImageLoader;
import com.baidu.tv.volley.ResponseListener;

public class SpecialActivity extends AbsProgressBaseActivity {
    RecyclerView recyclerView;
    private String dataId;
    private TextView titleView;
    private int specialType = 120;
    private String specialItemName = null;
    private SpecialListParam specialParam;
    SpecialListAdapter specialAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.special_activity);
        initTitleForPad(R.id.title);

        titleView = (TextView) findViewById(R.id.txt_title);
        specialItemName = getIntent().getStringExtra("spcialListItemName");
        setTitleText("");
        FlowImageView imageView = (FlowImageView) findViewById(R.id.image);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        specialAdapter = new SpecialListAdapter(imageView);
        recyclerView.setAdapter(specialAdapter);

        dataId = getIntent().getStringExtra("action_data");
        String imgAttach = getIntent().getStringExtra("action_bg");
        ImageLoader imageLoader = ImageLoaderHolder.getImageLoader();
        imageLoader.get(
                imgAttach,
                ImageLoader.getImageListener(imageView, 0, 0));
        specialParam = new SpecialListParam(0, 131, specialType);
        specialAdapter.setOnClickListener(new SpecialItemClickListener(this));
        loadSpecials();
    }

    private void loadSpecials() {
        ((VideoListApi) ApiFactory
                .getApi(20))
                .getSpecialsList(this, dataListener, specialParam, dataId);
    }

    ResponseListener<VideoListResult> dataListener =
            new SpecialListListener(this);

    private void setTitleText(String text) {
        // The spcialListItemName extra wins over action_name, and with the empty suffix the title
        // is just that extra; a missing action_name shows as "null".
        if (specialItemName != null) {
            titleView.setText(getIntent().getStringExtra("spcialListItemName") + text);
        } else {
            titleView.setText(getIntent().getStringExtra("action_name") + text);
        }
    }

}
