/*
 * Home screen of the music section. onCreate requests the home list, and loadHomeItems turns each
 * non-null item of homeList into a tile on the MetroView, with the item's kind as the tile's tag.
 * onDestroy saves the tag of the focused view under the "focus" preference. On the next launch,
 * the tile whose tag matches that value has its runnable scheduled 200 ms after it is built. A
 * click either loads hot songs through SpecialCallback behind a progress bar, opens
 * MusicListActivity, or posts a runnable; onEvent hides the progress bar again.
 */
package com.baidu.tv.launcher.music;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.comm.launcher.metro.MetroItem;
import com.baidu.tv.comm.launcher.metro.MetroView;
import com.baidu.tv.comm.launcher.metro.OnMetroItemClickListener;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.player.api.MusicApi;
import com.baidu.tv.launcher.library.model.music.MusicHomeList;
import com.baidu.tv.launcher.library.model.music.MusicItem;
import com.baidu.tv.player.model.music.MusicSpecialOrList;
import com.baidu.tv.volley.LoadFinishedEvent;
import com.baidu.tv.volley.ResponseListener;
import com.baidu.tv.volley.toolbox.ImageLoader;

public class MusicMainActivity extends MusicBaseActivity implements OnMetroItemClickListener {

    MetroView metroView;
    /**
     * Tag of the tile that had focus when this screen was last destroyed; addMetroItem compares it
     * with each tile's tag.
     */
    String lastFocus;

    /**
     * Numeric type that loadMusicList sends for hot songs.
     */
    private final int TYPE_ALBUM = 1;
    private final int TYPE_HOTS = 2;

    /**
     * loadHomeItems does nothing while this is null.
     */
    MusicHomeList homeList;

    /**
     * Main-thread handler for the delayed tile runnables and the new-songs click.
     */
    private Handler handler = new Handler();

    final void loadHomeItems() {

        // A missing or empty list adds no tiles, and null items are skipped.
        if (homeList != null && homeList.getItems() != null && !homeList.getItems().isEmpty()) {

            for (MusicItem item : homeList.getItems()) {
                if (item != null) {
                    addMetroItem(item);
                }
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    void loadMusicList(int type, int size) {
        // The progress bar shown here is hidden in onEvent when a LoadFinishedEvent arrives. The
        // request always starts at offset 0 with the special flag off.
        showProgressBar(true);
        MusicApi api = (MusicApi) ApiFactory.getApi(30);
        api.getMusicList(this, specialCallback, type, 0, size, null, false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is built here rather than in initData, which is left empty.
        setContentView(R.layout.music_activity_main);
        initTitleForPad(R.id.title);
        TextView titleView = (TextView) findViewById(R.id.txt_title);
        titleView.setText("音乐");
        metroView = (MetroView) findViewById(R.id.fragment_notification_music);
        metroView.setOnItemClickListener(this);
        lastFocus = PreferenceNames.getString(
                this,
                "focus");
        MusicApi api = (MusicApi) ApiFactory.getApi(30);
        api.getMusicHomeList(this, homeCallback);
        setContentShown(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The focused view's tag is cast to String; every tile carries its kind as a String tag.
        if (getCurrentFocus() != null) {
            PreferenceNames.putString(
                    this,
                    "focus",
                    (String) getCurrentFocus().getTag());
        }
    }

    ResponseListener<MusicHomeList> homeCallback = new HomeCallback(this);

    ResponseListener<MusicSpecialOrList> specialCallback = new SpecialCallback(this);

    /**
     * Hides the progress bar on every LoadFinishedEvent, whatever request it came from.
     */
    public void onEvent(LoadFinishedEvent event) {
        showProgressBar(false);
    }

    private void addMetroItem(MusicItem item) {
        if (item != null) {
            RelativeLayout v = null;
            // Each known kind gets fixed layout numbers and its own layout; an unknown kind
            // creates no view and adds no tile.
            String type = item.getQs();
            // The album, new-songs and hot-singers tiles schedule their runnable only when
            // lastFocus matches their tag. The tag is set first so that onDestroy can save it.
            if ("album".equals(type)) { // 音乐专辑
                item.setLayoutParams(396, 0, 268, 268);
                v = (RelativeLayout) LayoutInflater.from(this).inflate(
                        R.layout.homepage_layout_metro_item_common, null);
                v.setTag("album");
                if (lastFocus != null && lastFocus.equals("album")) {
                    handler.postDelayed(new AlbumShowRunnable(this, v), 200);
                }
            } else if ("newsongs".equals(type)) { // 新歌榜
                item.setLayoutParams(396, 280, 550, 269);
                v = (RelativeLayout) LayoutInflater.from(this).inflate(
                        R.layout.homepage_layout_metro_item_common, null);
                v.setTag("newsongs");
                if (lastFocus != null && lastFocus.equals("newsongs")) {
                    handler.postDelayed(new NewSongsShowRunnable(this, v), 200);

                }
            } else if ("hots".equals(type)) { // 热门歌曲
                item.setLayoutParams(0, 0, 384, 546);
                v = (RelativeLayout) LayoutInflater.from(this).inflate(
                        R.layout.homepage_layout_metro_item_common_vertical, null);
                v.setTag("hots");
                // Unlike the other kinds, hots schedules its runnable whatever the saved focus is.
                handler.postDelayed(new HotsShowRunnable(this, v), 200);
            } else if ("hotsingers".equals(type)) { // 热门歌手
                item.setLayoutParams(676, 0, 268, 268);
                v = (RelativeLayout) LayoutInflater.from(this).inflate(
                        R.layout.homepage_layout_metro_item_common, null);
                v.setTag("hotsingers");
                if (lastFocus != null && lastFocus.equals("hotsingers")) {
                    handler.postDelayed(new HotSingersShowRunnable(this, v), 200);

                }
            }
            // Title and poster are filled the same way for every kind.
            if (v != null) {
                ImageView posterImg = (ImageView) v.findViewById(R.id.iv_poster);
                posterImg.setScaleType(ImageView.ScaleType.FIT_XY);
                TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                tvTitle.setText(item.getName());
                ImageLoaderHolder.getImageLoader().get(
                        item.getPoster(),
                        ImageLoader.getImageListener(posterImg,
                                R.drawable.ic_loading,
                                R.drawable.ic_loading_failed));
                // Tiles are made focusable so the D-pad can move between them and the focused
                // tile's tag can be saved.
                v.setFocusable(true);
                metroView.addMetroItemView(v, item);
            }
        }
    }

    @Override
    public void onItemClick(View view, MetroItem item) {
        // Hots plays its first 20 songs, the page the player is told it holds. Hot singers and
        // albums open MusicListActivity with types 3 and 4; albums also pass special=true, which
        // gives 18 per page. New songs are handled by a posted runnable.
        if (item instanceof MusicItem) {
            MusicItem vItem = (MusicItem) item;
            if ("hots".equals(vItem.getQs())) { // 热门歌曲
                loadMusicList(TYPE_HOTS, 20);
            } else if ("hotsingers".equals(vItem.getQs())) { // 热门歌手
                Intent intent = new Intent(this, MusicListActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("title", "热门歌手");
                startActivity(intent);
            } else if ("album".equals(vItem.getQs())) { // 音乐专辑
                Intent intent = new Intent(this, MusicListActivity.class);
                intent.putExtra("special", true);
                intent.putExtra("title", "音乐专辑");
                intent.putExtra("type", 4);
                startActivity(intent);
            } else if ("newsongs".equals(vItem.getQs())) { // 新歌榜
                handler.post(new NewSongsRunnable(this));
            }
        }
    }

    @Override
    protected void handleCancelLoading() {
        super.handleCancelLoading();
        // Cancelling the loading state also drops this screen's pending requests.
        cancelRequestByFilter();
    }

}
