/*
 * Music player screen built from two fragments, a song list container and a controller bar, which
 * initData registers as each other's listeners. buildPlayList then loads saved songs from the
 * local database, reads the start position and paging extras from the intent, and gives the play
 * list to a player engine owned by the bar. When the list asks for more, loadMoreData pages by
 * start and limit through either the music API or the pan file API. Responses pass through
 * audioFilter into MusicInfo lists that replace the engine's list. An empty page calls
 * musicPlayerListHasMore, and errors call errorLoadMore. On pads, vertical swipes step the volume
 * by simulating DPAD up and down presses, and a one-time tip overlay blocks that handling while it
 * is shown.
 */
package com.baidu.tv.player;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;

import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.base.util.PrefsHelper;
import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.base.util.ViewUtil;
import com.baidu.tv.base.db.MusicDbHelper;
import com.baidu.tv.base.db.gen.MusicInfo;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.player.api.MusicApi;
import com.baidu.tv.player.api.PanApi;
import com.baidu.tv.player.content.MusicPlayList;
import com.baidu.tv.player.media.MusicPlayerEnginImpl;
import com.baidu.tv.player.model.Pcs;
import com.baidu.tv.player.model.music.AudioSet;
import com.baidu.tv.player.model.music.Common;
import com.baidu.tv.player.model.music.Music;
import com.baidu.tv.player.model.music.MusicSpecialOrList;
import com.baidu.tv.player.model.pan.PcsResult;
import com.baidu.tv.player.music.MusicPlayerContainerFragment;
import com.baidu.tv.player.music.MusicPlayerControllerBarFragment;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.ResponseListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MusicPlayerActivity extends AbsUIBaseActivity {

    /**
     * TOUCH_NONE means the current gesture has not changed the volume yet. TOUCH_VOLUME means it
     * has, and onTouchEvent then consumes further events.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_VOLUME = 1;

    /**
     * Preference key for the tip overlay; once it is stored as true, initTipsGuide never shows the
     * overlay again.
     */
    private static final String KEY_VIDEO_TIPS_GUIDE_SHOW = "com.baidu.tv.launcher.KEY_VIDEO_TIPS_GUIDE_MUSIC_SHOW";

    /**
     * 当前的type
     */
    private int mType;

    /**
     * pan播放类型
     */
    private int mPanMusicType;

    /**
     * 查看方式 时间、名字
     */
    private String mPanMusicLookWay;

    /**
     * 当前列表position
     */
    private int mStart;

    /**
     * 每次请求的数量
     */
    private int mLimit;


    /**
     * 播放列表
     */
    private MusicPlayList mPlayList;

    /**
     * 控制条fragment
     */
    private MusicPlayerControllerBarFragment mMusicPlayerBar;

    /**
     * 列表容器fragment
     */
    private MusicPlayerContainerFragment mMusicPlayerContainer;

    /**
     * Set to mStart before each online page request and passed on to the Music overload of
     * audioFilter.
     */
    int selection = 0;

    /**
     * Written by MusicSpecialResponseListener for each page, then cleared after being handed to
     * musicPlayerListChange.
     */
    List<MusicInfo> responseList;

    /**
     * Both listeners hold this activity so their callbacks can update the list and paging state.
     */
    ResponseListener<MusicSpecialOrList> mResponseListenerList = new MusicSpecialResponseListener(this);
    ErrorListener mErrorListener = new MusicPlayerErrorListener(this, this);

    private AudioManager mAudioManager;
    private int mAudioMax;

    /**
     * Anchor of the last volume step in raw screen coordinates; it is reset on each down event and
     * after each step.
     */
    private float mTouchX, mTouchY;
    private int mTouchAction;
    /**
     * Zero until the first handled touch, then set once to the shorter screen side in pixels.
     */
    private int mSurfaceYDisplayRange;

    /**
     * True while the tip overlay is visible; onTouchEvent ignores every touch until it turns
     * false.
     */
    boolean mTipsGuideShow = false;

    /**
     * Converts pan file entries to MusicInfo, keeping only those whose category is 2. It returns
     * null when the list or set is null or indexint is not a valid index, so callers must check
     * for null.
     */
    private static AudioSet audioFilter(Context context, List<Pcs> request, int indexint, AudioSet obj) {
        if (null != request && null != obj && request.size() > indexint) {
            Pcs tmp = request.get(indexint);
            List<MusicInfo> mmusicList = new LinkedList<MusicInfo>();
            int index = 0;
            for (Pcs pcs : request) {
                if (pcs.getCategory() == 2) {
                    MusicInfo info = new MusicInfo();
                    info.setId(null);
                    info.setSid(pcs.getSid());
                    info.setTitle(pcs.getTitle());
                    info.setDlink(pcs.getDlink());
                    info.setPath(pcs.getPath());
                    mmusicList.add(info);
                    if (pcs.getSid().equals(tmp.getSid())) {
                    }
                    index++;
                }
            }
            Logger2.e("audioFilter() count = " + mmusicList.size() + " mmusicList.toString = " + mmusicList.toString());
            obj.setMusicList(mmusicList);
        } else {
            obj = null;
        }
        return obj;
    }

    /**
     * Converts every song and keeps only those with a non-empty sid and download link. Both
     * overloads take a List with the same erasure, so they differ only in the order of the
     * AudioSet and int parameters.
     */
    private static AudioSet audioFilter(Context context, List<Music> request, AudioSet obj, int indexint) {
        if (null != request && null != obj) {
            List<MusicInfo> mmusicList = new LinkedList<MusicInfo>();
            for (Common common : request) {
                MusicInfo info = new MusicInfo();
                info.setId(null);
                info.setSid(common.getSid());
                info.setTitle(common.getName());
                info.setActors(common.getActors());
                info.setThumbs(common.getThumb());
                info.setDlink(common.getUrl());
                Logger2.i("music dlink = " + info.getDlink() + "; sid = " + info.getSid() + "; title = " + info.getTitle());
                if (!UrlEncoder.isEmpty(info.getSid()) && !UrlEncoder.isEmpty(info.getDlink())) {
                    mmusicList.add(info);
                }
            }
            Logger2.e("audioFilter() count = " + mmusicList.size() + " mmusicList.toString = " + mmusicList.toString());
            obj.setMusicList(mmusicList);
        } else {
            obj = null;
        }
        return obj;
    }

    /**
     * Must run after mMusicPlayerBar exists, because it installs the engine on it. If the intent
     * is null, no play list or engine is created.
     */
    private void buildPlayList() {
        //最近播放过的一些列表
        Intent it = getIntent();
        if (it != null) {
            Logger2.e("db music count = " + MusicDbHelper.getCount(this));
            List<MusicInfo> list = MusicDbHelper.findALL(this);
            if (list.isEmpty()) { // nothing to play
                // Finishing here makes initView return early, so no fragments are added.
                finish();
                return;
            }
            int curPosition = it.getIntExtra("pcs_index",0);
            mType = it.getIntExtra("music_type", 0);
            mPanMusicType = it.getIntExtra("pan_music_type", 0); //0不是网盘   -1网盘
            mStart = it.getIntExtra("music_start", 0);
            // Defaults to a page size of 20 when the caller passes no limit.
            mLimit = it.getIntExtra("music_limit", 20);
            mPath = it.getStringExtra("pcs_path");
            Logger2.e(" path =" + mPath);
            mPanMusicLookWay = it.getStringExtra("pcs_look_way");
            mPlayList = new MusicPlayList(list, curPosition);
            mMusicPlayerBar.setmPlayEngin(new MusicPlayerEnginImpl(mPlayList, mMusicPlayerBar));
        }
    }

    /**
     * Resets the list fragment's loading state after a failed page request.
     */
    final void errorLoadMore() {
        // 取消更多
        mMusicPlayerContainer.loadMoreHide();
        mMusicPlayerContainer.isLoading(false);

    }

    /**
     * Returns null for a null or empty page. Otherwise it returns the filtered list, which is
     * empty when no song has both a sid and a link.
     */
    final List<MusicInfo> handleStartToMusicPlayer(List<Music> musicList, int indexInt) {
        if (null != musicList && !musicList.isEmpty()) {
            AudioSet audioSet = audioFilter(this, musicList, new AudioSet(), indexInt);
            return audioSet.getMusicList();
        } else {
            return null;
        }
    }


    /**
     * Replaces the engine's whole list with the given page and keeps the current position index.
     * It then notifies the list fragment with that list and position, and does nothing when the
     * bar is null.
     */
    final void musicPlayerListChange(List<MusicInfo> mmusicList) {
        if (null != mMusicPlayerBar) {
            Logger2.e("1musicPlayerListChange() mPlayList count = " + mMusicPlayerBar.getmPlayEngin().getmMusicPlayList().getmMusicList().size());
            mMusicPlayerBar.getmPlayEngin().getmMusicPlayList().setmMusicList(mmusicList);
            int position = mMusicPlayerBar.getmPlayEngin().getmMusicPlayList().getCurrPosition();
            Logger2.e("musicPlayerListChange() mPlayList count = " + mMusicPlayerBar.getmPlayEngin().getmMusicPlayList().getmMusicList().size() + " Position=" + position);
            mMusicPlayerContainer.loadMoreNotifyData(mmusicList,position);
        }
    }
    final void musicPlayerListHasMore(){
        mMusicPlayerContainer.musicListHasMore();
    }




    private String mPath;

    /**
     * Builds the paging query: "time" sorts descending, "name" sorts ascending, and any other
     * value sends no order. A null path uses the stream listing, and any other path lists that
     * folder.
     */
    private void loadingMorePcsStreamList(int start, int limit, String by, String category, String path) {
        HashMap<String, String> itemParams = new HashMap<String, String>();
        itemParams.put("start", start + "");
        itemParams.put("limit", limit + "");
        itemParams.put("type", category);
        itemParams.put("path", path);
        itemParams.put("by", by);
        if ("time".equals(by)) {
            itemParams.put("order", "desc");
        } else if ("name".equals(by)) {
            itemParams.put("order", "asc");
        }
        Logger2.e("loadingMorePcsStreamList-------------- path=" + path);
        PanApi panApi = PanApi.getInstance();
        if (path == null) {
            panApi.getPcsListStream(this, new ResponseListener<PcsResult>() {

                @Override
                public void onResponse(PcsResult response) {

                    // An empty page means the end of the listing, so the list fragment is told
                    // there is nothing more to load.
                    if (response != null && response.getItems().isEmpty()) {//没有数据了
                        musicPlayerListHasMore();
                        return;
                    }
                    List<MusicInfo> musicInfoList = handleStartPanToMusicPlayer(response.getItems());
                    if (null == musicInfoList || musicInfoList.isEmpty()) {
                        return;
                    }
                    musicPlayerListChange(musicInfoList);
                }

            }, mErrorListener, itemParams);
        } else {
            panApi.getPcsList(this, new ResponseListener<PcsResult>() {
                @Override
                public void onResponse(PcsResult response) {
                    if (response != null && response.getItems().isEmpty()) {//没有数据了
                        musicPlayerListHasMore();
                        return;
                    }
                    List<MusicInfo> musicInfoList = handleStartPanToMusicPlayer(response.getItems());
                    if (null == musicInfoList || musicInfoList.isEmpty()) {
                        return;
                    }
                    musicPlayerListChange(musicInfoList);
                }
            }, mErrorListener, itemParams);
        }
    }

    /**
     * Index 0 is passed, so audioFilter's range check only needs a non-empty list. The result is
     * null for null or empty input and empty when no entry has category 2.
     */
    final List<MusicInfo> handleStartPanToMusicPlayer(List<Pcs> pcsList) {
        List<MusicInfo> mmusicList = null;
        if (null != pcsList && !pcsList.isEmpty()) {
            AudioSet audioSet = audioFilter(this, pcsList, Integer.valueOf(0), new AudioSet());
            if (audioSet != null)
                mmusicList = audioSet.getMusicList();
        }
        return mmusicList;
    }

    /**
     * Fragments are created and cross-linked before buildPlayList, which sets the engine on the
     * bar. Volume gesture state and the tip overlay are set up only on pads.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.mplayer_activity);

        mMusicPlayerContainer = new MusicPlayerContainerFragment();
        mMusicPlayerContainer.setMusicPlayerActivity(this);
        mMusicPlayerBar = new MusicPlayerControllerBarFragment();
        mMusicPlayerBar.setmPlayControllerBarListener(mMusicPlayerContainer);
        mMusicPlayerContainer.setmPlayContainerListener(mMusicPlayerBar);

        // 初始化 播放列表 start count
        buildPlayList();


        if (DeviceUtils.checkIsPad(this)) {
            mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            mAudioMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            initTipsGuide();
        }

    }


    public void initTipsGuide() {
        // The flag is written as soon as the overlay is shown, so later launches skip it even if
        // this one is cut short.
        final boolean firstShow = PrefsHelper.getBoolean(this, KEY_VIDEO_TIPS_GUIDE_SHOW, false);
        if (!firstShow && DeviceUtils.checkIsPad(this)) {
            PrefsHelper.putBoolean(this, KEY_VIDEO_TIPS_GUIDE_SHOW, true);
            mTipsGuideShow = true;

            ((ViewStub) findViewById(R.id.viewstub_mtips_guide)).inflate();
            final View layout = findViewById(R.id.tips_guide_layout);
            final View guideView = findViewById(R.id.tips_guide_view);
            // A press outside guideView hides the overlay. Returning false lets the touch continue
            // to other handlers.
            layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        int eventX = (int) event.getRawX();
                        int eventY = (int) event.getRawY();
                        if (!ViewUtil.inViewBounds(guideView, eventX, eventY)) {
                            mTipsGuideShow = false;
                            layout.setVisibility(View.GONE);
                        }
                    }

                    return false;
                }
            });
            if (layout.getVisibility() == View.VISIBLE) {
                Handler handler = new Handler();
                // Hides the overlay after 5000 ms if no outside press did it first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTipsGuideShow = false;
                        layout.setVisibility(View.GONE);
                    }
                }, 5000);
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Skipped when buildPlayList already called finish because the database held no songs.
        if (isFinishing()) {
            return;
        }
        //添加fragment
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.add(R.id.fl_music_container, mMusicPlayerContainer);
        tx.add(R.id.fl_music_controller_bar, mMusicPlayerBar);
        tx.commitAllowingStateLoss();


    }

    public void analytics(String event) {
        StatisticsAgent.onEvent(this, "music_player", event);
    }


    /**
     * 加载更多列表
     */
    public void loadMoreData() {
        mStart += mLimit;

        if (mPanMusicType == 0) {

            MusicApi mMusicApi = MusicApi.getInstance();
            if (mType == 1 || mType == 2) {
                selection = mStart;

                mMusicApi.getMusicList(this, mResponseListenerList, mErrorListener, mType, mStart, mLimit, null, false);
            } else if (mType == 0) {
                musicPlayerListHasMore();
                Logger2.e("loadMoreData()   type =" + mType );
            }

            Logger2.e("loadMoreData()  limit = " + mLimit + " list db count =" + MusicDbHelper.getCount(this) + " start count =" + mStart +
                    " selection=" + selection);
        } else if (mPanMusicType == -1) {
            loadingMorePcsStreamList(mStart, mLimit, mPanMusicLookWay, "audio", mPath);

            Logger2.e("loadMoreData() panMusic limit = " + mLimit + " start count =" + mStart);
        }
    }


    @Override
    protected void onResume() {
        Logger2.d("---------onResume----------");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        Logger2.d("---------onDestroy----------");
        super.onDestroy();
        // Frees the engine's media player so playback stops with the screen.
        if (null != mMusicPlayerBar && mMusicPlayerBar.getmPlayEngin() != null) {
            mMusicPlayerBar.getmPlayEngin().releaseMediaPlayer();
        }
    }


    /**
     * Back closes the song list when it is showing, giving the bar focus again, and finishes the
     * screen otherwise; it is always consumed. With the list hidden, up and down presses change
     * volume but return false, so default handling still runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean is = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != mMusicPlayerContainer && mMusicPlayerContainer.isMusicListShowing()) {
                if (mMusicPlayerBar != null) {
                    mMusicPlayerBar.controllerBarViewFocusable(true);
                    if (mMusicPlayerContainer.isChangeMusicListStatus()) mMusicPlayerBar.menuRequestFocus();
                }
                mMusicPlayerContainer.musicListHide();
            } else {
                finish();
            }
            is = true;
        } else {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (null != mMusicPlayerContainer && !mMusicPlayerContainer.isMusicListShowing()) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        if(mMusicPlayerBar!= null) mMusicPlayerBar.raiseVolume();
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if(mMusicPlayerBar!= null) mMusicPlayerBar.lowerVolume();
                    }
                }
            }
        }
        return is;
    }

    /**
     * Calls this activity's own key handlers directly, so simulated presses follow the same volume
     * path as remote keys.
     */
    private boolean simulateKeyEvent(int action, int keycode) {
        KeyEvent ke = new KeyEvent(action, keycode);
        if (action == KeyEvent.ACTION_DOWN) {
            return onKeyDown(ke.getKeyCode(), ke);
        } else if (action == KeyEvent.ACTION_UP) {
            return onKeyUp(ke.getKeyCode(), ke);
        } else {
            return onKeyMultiple(ke.getKeyCode(), 1, ke);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!mTipsGuideShow) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            if (mSurfaceYDisplayRange == 0) {
                mSurfaceYDisplayRange = Math.min(metrics.widthPixels, metrics.heightPixels);
            }
            // Deltas are computed before the switch, so on a down event they use the previous
            // anchor; only the move branch reads them.
            float x_changed = event.getRawX() - mTouchX;
            float y_changed = event.getRawY() - mTouchY;
            // coef above 2 means mostly vertical, where |dy| is more than twice |dx|. When dx is 0
            // the division gives infinity and counts as vertical, and when both are 0 it gives
            // NaN, which fails the test.
            float coef = Math.abs(y_changed / x_changed);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchX = event.getRawX();
                    mTouchY = event.getRawY();
                    mTouchAction = TOUCH_NONE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (coef > 2) {
                        boolean isVolume = doVolumeTouch(y_changed);
                        if (isVolume) {
                            // The anchor moves only after a step, so small moves add up until they
                            // cross the threshold.
                            mTouchX = event.getRawX();
                            mTouchY = event.getRawY();
                        }
                    }
                    break;
            }
            if (mTouchAction != TOUCH_NONE) {
                return true;
            }
        }
        return false;
    }


    /**
     * Maps vertical travel to a volume step size: an upward move has a negative dy and gives a
     * positive delta. The result is true after a step in either direction.
     */
    private boolean doVolumeTouch(float y_changed) {

        // Volume (Up or Down)
        boolean volume_up = false;
        Logger2.d("doVolumeTouch y_changed:" + y_changed);
        if (mTouchAction == TOUCH_NONE || mTouchAction == TOUCH_VOLUME) {
            // For example, a range of 1080, a max of 15 and dy of -80 give 160 / 1080 * 15 = 2.22,
            // truncated to 2, which is a step up. mAudioMax is set only on pads, so elsewhere
            // delta stays 0 and nothing happens.
            int delta = (int) (-y_changed * 2 / mSurfaceYDisplayRange * mAudioMax);
            Logger2.d("doVolumeTouch y_changed:" + y_changed);
            Logger2.d("doVolumeTouch mSurfaceYDisplayRange:" + mSurfaceYDisplayRange);
            Logger2.d("doVolumeTouch mAudioMax:" + mAudioMax);
            Logger2.d("doVolumeTouch delta:" + delta);
            // A delta of 1, 0 or -1 is ignored. Any larger magnitude sends exactly one key press,
            // however big it is.
            if (delta > 1) {
                volume_up = true;
                mTouchAction = TOUCH_VOLUME;
                simulateKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
            } else if (delta < -1) {
                mTouchAction = TOUCH_VOLUME;
                simulateKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
                volume_up = true;
            }
        }
        return volume_up;
    }


}
