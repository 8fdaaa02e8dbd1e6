/*
 * Reads the play type from the activity's intent, builds the matching AbsPlayInfo through
 * PlayInfoFactory, and routes player, menu and completion requests either to that info object or
 * to the hosting VideoPlayerActivity. The constructor must run before init(), because
 * createPlayInfo switches on mPlayType. Once the info object has its data, its async callbacks
 * call back into buildPlayer, playFail or playFinish. The menu and play-complete fragments share
 * one tag, so showMenu skips when a fragment is already shown and showConpleteFragment pops it
 * before adding.
 */
package com.baidu.tv.player.content2;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.base.db.gen.HistoryEntity;
import com.baidu.tv.player.R;
import com.baidu.tv.player.VideoPlayerActivity;
import com.baidu.tv.player.content2.infos.AbsPlayInfo;
import com.baidu.tv.player.content2.infos.PlayInfoFactory;
import com.baidu.tv.player.media.PlayerEngine;
import com.baidu.tv.player.ui.PlayCompleteFragment;
import com.baidu.tv.player.ui.menu.PanMenuFragment;
import com.baidu.tv.player.ui.menu.VideoMenuFragment;

public class PlayInfoController {

    /**
     * Used both as the fragment lookup tag and as the back-stack entry name for every fragment
     * this class shows.
     */
    public static final String FRAGMENT_TAG = "menu";

    private PlayType mPlayType;
    private VideoPlayerActivity mActivity;
    private AbsPlayInfo mCurPlayInfo;

    /**
     * When the type is invalid, playFail closes the activity and mPlayType stays null.
     */
    public PlayInfoController(VideoPlayerActivity activity) {
        mActivity = activity;

        // 初始化播放类型
        int type = getIntent().getIntExtra("play_type", -1);
        // play_type is used as an index into values(), which is declaration order, not getType().
        // Any other value fails the play.
        if (type < 0 || type >= PlayType.values().length) {
            playFail(null);
            return;
        }
        mPlayType = PlayType.values()[type];
        Logger2.d("intent play type: " + mPlayType);
    }

    /**
     * 创建播放信息类
     */
    private void createPlayInfo() {
        // The factory picks the subclass by type. In PanPlayInfo and EpPlayInfo, init then starts
        // a network request whose response either continues the setup or calls playFail.
        PlayInfoFactory factory = new PlayInfoFactory();
        mCurPlayInfo = factory.createrPlayInfo(this, mPlayType);
        mCurPlayInfo.init(getIntent());
    }

    /**
     * 显示播放完成fragment
     */
    private void showConpleteFragment() {
        Logger2.d("showPlayCompleteMenu");
        mActivity.setProgressVisible(false);
        FragmentManager fm = mActivity.getSupportFragmentManager();
        // Any fragment already under the shared tag is popped first, so the complete screen does
        // not sit on top of an open menu.
        Fragment fragment = fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            fm.popBackStack();
        }

        FragmentTransaction transaction = fm.beginTransaction();
        PlayCompleteFragment menuFragment = PlayCompleteFragment.newInstance();
        transaction.addToBackStack(FRAGMENT_TAG);
        // commitAllowingStateLoss lets this run even after the activity has saved its state, where
        // commit() would throw.
        transaction.add(R.id.video_root, menuFragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * 添加历史记录
     */
    public HistoryEntity addHistory() {
        // mCurPlayInfo is null until init() has run.
        return mCurPlayInfo.addHistory();
    }

    public void buildPlayer() {
        // getPlayInfoResult rebuilds the result from the info's current fields on every call, so a
        // rebuild after setPos or switchRst picks up the new position or URL.
        mActivity.initPlayerEngine(mCurPlayInfo.getPlayInfoResult());
    }

    /**
     * 获取当前的activity
     */
    public VideoPlayerActivity getActivity() {
        return mActivity;
    }

    protected Intent getIntent() {
        Intent intent = mActivity.getIntent();
        // A missing intent or extras triggers playFail, which finishes the activity, but the
        // intent is still returned to the caller as it is.
        if (intent == null || intent.getExtras() == null) {
            playFail(null);
        }
        return intent;
    }

    /**
     * 获取当前播放的PlayInfo信息
     */
    public AbsPlayInfo getPlayInfo() {
        return mCurPlayInfo;
    }

    public PlayType getPlayType() {
        return mPlayType;
    }

    public int getPlayerPolicy() {
        return mActivity.getPlayerPolicy();
    }

    /**
     * 初始化播放信息
     */
    public void init() {
        createPlayInfo();
    }

    /**
     * 下一集
     */
    public void nextEp() {
    }

    /**
     * 播放失败
     */
    public void playFail(String msg) {
        String showMsg = "播放失败,缺少参数";
        // A null or empty msg falls back to the default missing-parameter text.
        if (!TextUtils.isEmpty(msg)) {
            showMsg = msg;
        }

        ToastUtil.show(mActivity, showMsg);
        playFinish();
    }

    /**
     * 播放结束关闭当前界面
     */
    public void playFinish() {
        mActivity.finishPlayerActivity();
    }

    /**
     * 重新播放
     */
    public void rePlay() {
        // Resetting to 0 makes pan and own rebuild from the start. t5 restarts through the engine
        // itself, and yy and sv do nothing.
        mCurPlayInfo.setPos(0);
        switch (mPlayType) {
            case yy:
            case sv:
                break;

            case pan:
            case own:
                buildPlayer();
                break;

            case t5:
                PlayerEngine player = getActivity().getPlayerEngine();
                player.rePlay();
                break;
        }
    }

    /**
     * 选择某一集播放
     */
    public void selectEp(int ep) {
    }

    /**
     * 展示播放完成的UI
     */
    public void showCompleteUI() {
        // yy and sv close the player when playback completes; the other types show the
        // play-complete fragment.
        switch (mPlayType) {
            case yy:
            case sv:
                playFinish();
                break;

            case pan:
            case t5:
            case own:
                showConpleteFragment();
                break;
        }
    }

    /**
     * 展示菜单
     */
    public void showMenu() {
        Logger2.d("show content menu... info type :" + mPlayType);
        // The info object decides whether a menu is allowed: the base class returns false,
        // PanPlayInfo returns true, and EpPlayInfo returns true only with two or more episodes.
        if (!mCurPlayInfo.isMenuShow()) {
            return;
        }

        StatisticsAgent.onEvent(getActivity(), "video", "menu");
        if (mActivity.isStartedPlay()) {
            FragmentManager fm = mActivity.getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag(FRAGMENT_TAG);
            // A menu is added only if no fragment is present under the shared tag, which stops
            // menus from stacking on repeated key presses.
            if (fragment == null) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.addToBackStack(FRAGMENT_TAG);

                switch (mPlayType) {
                    case yy:
                    case sv:
                        break;

                    case pan:
                        PanMenuFragment panFragment = PanMenuFragment.newInstance();
                        transaction.replace(R.id.video_root, panFragment, FRAGMENT_TAG)
                                .commitAllowingStateLoss();
                        break;

                    case t5:
                    case own:
                        VideoMenuFragment menuFragment = VideoMenuFragment.newInstance();
                        transaction.replace(R.id.video_root, menuFragment, FRAGMENT_TAG).commitAllowingStateLoss();
                        break;
                }
            }
        }
    }

    /**
     * 切换清晰度
     */
    public void switchRst() {
    }
}
