/*
 * Detail screen opened with a type, an artist id and a name in its intent. initData builds the
 * views and, when there is an artist id, requests singer info for ArtistInfoCallback. loadData
 * then either requests the related list for type 3, which MultiListCallback fills into specials,
 * or, for type 4, only reveals the content after a delay. The play button and the adapter items
 * both request up to 100 songs, which DetailSongsCallback passes to playMusicList. The callback
 * classes work directly on the package-visible fields picView, performerTip, playButton, specials
 * and adapter.
 */
package com.baidu.tv.launcher.music;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;

import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.comm.ui.widget.TVHorizontalScrollView;
import com.baidu.tv.comm.ui.widget.TVImageView;
import com.baidu.tv.comm.ui.widget.TVLinearLayout;
import com.baidu.tv.comm.ui.widget.TVTextView;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.player.api.MusicApi;
import com.baidu.tv.player.model.music.MusicSingerInfo;
import com.baidu.tv.player.model.music.MusicMulList;
import com.baidu.tv.player.model.music.MusicSpecialOrList;
import com.baidu.tv.launcher.music.adapter.DetailAdapter;
import com.baidu.tv.launcher.video.detail.VideoDetailBtnView;
import com.baidu.tv.volley.ResponseListener;

import java.util.ArrayList;

public class MusicDetailActivity extends MusicBaseActivity implements OnClickListener,
        OnFocusChangeListener {
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_ARTIST_ID = "artist_id";
    private TVHorizontalScrollView guessScrollView;
    TVImageView picView;
    TVTextView performerTip;
    private TVTextView directorTip;
    VideoDetailBtnView playButton;
    private int type;
    private String artistId;
    private String name;
    private RecyclerView recyclerView;
    /**
     * Set by MultiListCallback; it stays null until then, which onClick checks.
     */
    ArrayList<MusicSpecialOrList> specials;
    DetailAdapter adapter;
    private TVLinearLayout listLayout;
    /**
     * Paging values sent with the type 3 request; nothing in this class changes them.
     */
    private int pageSize = 20;
    private int offset = 0;
    private final int TYPE_ALBUM = 4;
    /**
     * Media type sent with every playlist request from this screen and from PlayClickListener.
     */
    String mediaType = "album";

    /**
     * 创建一个摘要
     */
    final CharSequence buildSummary(String text) {
        // Texts of 300 characters or more are cut to their first 200 and given an ellipsis;
        // shorter texts are kept whole. The first three characters turn white whenever the
        // original is at least three long. For example, 350 characters give 200 characters plus
        // "...", with characters 0 to 2 in white.
        int length = text.length();
        SpannableString spannableString;
        if (length >= 300) {
            text = text.substring(0, 200);
            spannableString = new SpannableString(text + "...");
        } else {
            spannableString = new SpannableString(text);
        }
        if (length >= 3) {
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#ffffff")),
                    0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Used to delay revealing the content for the album type.
     */
    private Handler handler = new Handler();

    @Override
    protected void initData(Bundle savedInstanceState) {

        super.setContentView(R.layout.music_online_detail);

        listLayout = (TVLinearLayout) findViewById(R.id.video_detail_list_layout);
        if (DeviceUtils.checkIsPad(this)) {
            listLayout.setClipChildren(true);
            listLayout.setClipToPadding(true);
        }
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DetailAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new PlayClickListener(this));
        picView = (TVImageView) findViewById(R.id.video_detail_pic);
        picView.setBackgroundResource(R.drawable.music_detail_bg);
        performerTip = (TVTextView) findViewById(R.id.video_detail_performer_tip);
        performerTip.setLineSpacing(
                DimenUtils.getDimensionHorizontal(this, 7),
                1f);
        directorTip = (TVTextView) findViewById(R.id.video_detail_director_tip);
        playButton = (VideoDetailBtnView) findViewById(R.id.video_detail_btn_play);
        guessScrollView = (TVHorizontalScrollView) findViewById(R.id.video_detail_guess_hsv);
        playButton.setBtnText(R.string.video_detail_play);
        playButton.setBtnImageResources(R.drawable.ic_video_detail_play_normal);
        // Pointing left and right focus back at the button itself keeps D-pad focus from leaving
        // it sideways.
        playButton.setNextFocusLeftId(R.id.video_detail_btn_play);
        playButton.setNextFocusRightId(R.id.video_detail_btn_play);
        playButton.setOnClickListener(this);
        playButton.setOnFocusChangeListener(this);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // A missing type becomes -1, which matches neither branch of loadData, so only the
            // singer-info callback can then reveal the content.
            type = mIntent.getIntExtra(EXTRA_TYPE, -1);
            artistId = mIntent.getStringExtra(EXTRA_ARTIST_ID);
            name = mIntent.getStringExtra("name");
            directorTip.setText(name);
            performerTip.setText("简介：");
            // Without an artist id, no singer info is requested and the intro label keeps its
            // placeholder.
            if (artistId != null) {
                MusicApi api = (MusicApi) ApiFactory.getApi(30);
                api.getSingerInfos(this, artistCallback, artistId);
            }

        }
        // The content stays hidden until a callback or ShowContentRunnable reveals it.
        this.setContentShown(false);
        loadData();
    }

    /**
     * Numeric detail type for hot singers; the album type is 4.
     */
    private final int TYPE_HOT_SINGER = 3;

    private void loadData() {

        MusicApi api = (MusicApi) ApiFactory.getApi(30);
        if (TYPE_HOT_SINGER == type) {
            api.getRelevanceOfSpecial(this, multiListCallback, type, offset, pageSize, artistId);
        } else if (TYPE_ALBUM == type) {
            // For albums nothing is fetched: the content is revealed 200 ms later and the guess
            // row is hidden.
            handler.postDelayed(new ShowContentRunnable(this), 200);
            guessScrollView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // Only type 3 requests songs: up to 100 from the first entry of specials, once
        // MultiListCallback has filled it.
        MusicApi api = (MusicApi) ApiFactory.getApi(30);
        if (TYPE_HOT_SINGER == type && specials != null && !specials.isEmpty()) {
            showProgressBar(true);
            api.getPlayListOfMusic(this, specialCallback,
                    0, 100, mediaType, specials.get(0).getSid());
        }
    }

    /**
     * The callbacks are created as field initialisers, before initData runs, so they exist when
     * the requests are issued.
     */
    ResponseListener<MusicMulList> multiListCallback = new MultiListCallback(this);

    ResponseListener<MusicSpecialOrList> specialCallback = new DetailSongsCallback(this);

    ResponseListener<MusicSingerInfo> artistCallback = new ArtistInfoCallback(this);

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        // Only the play button changes its look with focus.
        switch (view.getId()) {
        case R.id.video_detail_btn_play:
            playButton.setBtnResources(hasFocus, R.id.video_detail_btn_play);
            break;
        default:
            break;
        }

    }
}
