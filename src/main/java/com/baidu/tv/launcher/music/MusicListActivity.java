/*
 * Grid screen for hot singers or albums, opened by MusicMainActivity with a type, a special flag
 * and a title. initData reads the intent, requests the first page through getMusicList and sets
 * the column layout for the type. ListSongsCallback later appends each page to musicList and binds
 * it to the ListAdapter created here. Item clicks and adapter events go to GridItemClickListener
 * and ListAdapterListener.
 */
package com.baidu.tv.launcher.music;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.tv.comm.ui.AnimGridView;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.player.api.MusicApi;
import com.baidu.tv.player.model.music.Music;
import com.baidu.tv.player.model.music.MusicSpecialOrList;
import com.baidu.tv.launcher.music.adapter.ListAdapter;
import com.baidu.tv.volley.ResponseListener;

import java.util.ArrayList;

public class MusicListActivity extends MusicBaseActivity {
    private TextView titleView;
    private String title;
    AnimGridView gridView;
    ArrayList<Music> musicList; // 音乐列表
    ListAdapter adapter;
    private final int TYPE_HOT_SINGER = 3; // 热门歌手
    /**
     * Equal to TYPE_HOT_SINGER, so a type of 3 takes the five-column branch below.
     */
    private final int TYPE_SPECIAL = 3;

    private final int TYPE_ALBUM = 4; // 音乐专辑
    private final int TYPE_SONG_LIST = 5;
    /**
     * Becomes -1 when the intent has no type, and then neither column setting applies.
     */
    int type; // 详情类型

    /**
     * True for albums; it shrinks the page size to 18 and is passed to both the request and the
     * adapter.
     */
    boolean special;

    int pageSize = 20;
    /**
     * Only the first page, at offset 0, is requested in this class.
     */
    int offset = 0;
    String logTag = "MusicListActivity";

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.setContentView(R.layout.music_list_activity);
        initTitleForPad(R.id.title);
        titleView = (TextView) findViewById(R.id.txt_title);
        gridView = (AnimGridView) findViewById(R.id.list_gridview);
        gridView.setmParentLayout((ViewGroup) findViewById(R.id.list_gridview_layout));
        gridView.setSelector(new ColorDrawable(0));
        this.setContentShown(false);
        // 请求数据
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // musicList is created only when an intent is present, and before the request whose
            // callback appends to it.
            musicList = new ArrayList<Music>();
            type = mIntent.getIntExtra("type", -1);
            special = mIntent.getBooleanExtra("special", false);
            title = mIntent.getStringExtra("title");
            requestMusicList();
        }

        if (title != null) {
            titleView.setText(title);
        }

        // 根据类型设置列数和间距
        if (TYPE_ALBUM == type) {
            gridView.setNumColumns(3);
            gridView.setHorizontalSpacing(DimenUtils.getDimensionHorizontal(this, 7));
            gridView.setVerticalSpacing(DimenUtils.getDimensionVertical(this, 35));
        } else if (TYPE_SPECIAL == type) { // 现在热门歌手是 5 列
            gridView.setNumColumns(5);
            gridView.setHorizontalSpacing(DimenUtils.getDimensionHorizontal(this, 5));
            gridView.setVerticalSpacing(DimenUtils.getDimensionVertical(this, 30));
        }

        adapter = new ListAdapter(this, new ListAdapterListener(this), special);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GridItemClickListener(this));

    }

    private void requestMusicList() {
        if (special) {
            pageSize = 18;
        }
        MusicApi api = (MusicApi) ApiFactory.getApi(30);
        api.getMusicList(this, songsCallback, type, offset, pageSize, null, special);
    }

    ResponseListener<MusicSpecialOrList> songsCallback = new ListSongsCallback(this);

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void handleCancelLoading() {
        super.handleCancelLoading();
        // Cancelling the loading state also drops this screen's pending requests.
        cancelRequestByFilter();
    }

    /**
     * Plays a returned list directly, or shows a toast when it is empty, rather than appending to
     * the grid as songsCallback does.
     */
    ResponseListener<MusicSpecialOrList> errorCallback = new ListResponseCallback(this);
}
