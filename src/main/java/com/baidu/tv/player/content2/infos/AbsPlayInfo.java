/*
 * Base class for a play source. init copies the common intent extras and creates mInfoResult, and
 * subclasses then fill that result in setPlayInfoResult. addHistory snapshots the item and the
 * current playback state into a HistoryEntity. init must run before getPlayInfoResult, because
 * mInfoResult is created there.
 */
package com.baidu.tv.player.content2.infos;

import android.content.Intent;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.db.gen.HistoryEntity;
import com.baidu.tv.player.content2.PlayInfoController;
import com.baidu.tv.player.content2.PlayInfoResult;
import com.baidu.tv.player.media.PlayerEngine;

/**
 * 播放信息基类
 */
public abstract class AbsPlayInfo {

    protected HistoryEntity mHistory;
    protected PlayInfoController mController;
    protected String mName;
    protected String mSid;
    protected String mUrl;
    protected String mThum;
    protected long mPos;
    protected PlayInfoResult mInfoResult;
    /**
     * Raw play_type extra, or -1 when it is missing; it is stored as the history type.
     */
    int mPlayType;

    public AbsPlayInfo(PlayInfoController controller) {
        mController = controller;
    }

    /**
     * The item fields come from init. Position and total are added only when a player engine
     * exists, and total only when media infos are available. Without an engine, the entry is saved
     * with no position.
     */
    public HistoryEntity addHistory() {

        mHistory = new HistoryEntity();
        mHistory.setSid(mSid);
        mHistory.setName(mName);
        mHistory.setPostUrl(mThum);
        mHistory.setType(mPlayType);
        mHistory.setWatchedTime(System.currentTimeMillis());
        PlayerEngine player = mController.getActivity().getPlayerEngine();
        if (player == null) {
            return mHistory;
        }

        mHistory.setPosition(player.getCurPosition());
        if (player.getMediaInfos() != null) {
            mHistory.setTotal((long) player.getMediaInfos().duration);
        }
        Logger2.d("add2History pos:" + player.getCurPosition());
        if (player.getMediaInfos() != null) {
            Logger2.d("add2History dur:" + player.getMediaInfos().duration);
        }
        return mHistory;
    }

    /**
     * A single item by default; EpPlayInfo overrides this with the size of its episode list.
     */
    public int getEpListCount() {
        return 1;
    }

    public PlayInfoResult getPlayInfoResult() {
        // Recomputed on every call, so the returned object always reflects the current fields.
        setPlayInfoResult();
        return mInfoResult;
    }

    public void getPlayURL() {
    }

    public long getPos() {
        return mPos;
    }

    public String getUrl() {
        return mUrl;
    }

    public void init(Intent intent) {
        mSid = intent.getStringExtra("sid");
        mThum = intent.getStringExtra("thum");
        mName = intent.getStringExtra("title");
        // Defaults to 0, so a missing position starts playback from the beginning.
        mPos = intent.getLongExtra("position", 0);
        mPlayType = intent.getIntExtra("play_type", -1);
        mInfoResult = new PlayInfoResult();
        Logger2.d("type: " + mPlayType + "intent sid: " + mSid + " mName: " + mName + " mPos: " + mPos);
    }

    public boolean isMenuShow() {
        return false;
    }

    public void selectEp(int ep) {
    }

    public abstract void setPlayInfoResult();

    public void setPos(long pos) {
        mPos = pos;
    }
}
