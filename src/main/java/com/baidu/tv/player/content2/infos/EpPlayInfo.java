/*
 * Base class for sources with an episode list. init reads the site and the episode, then asks
 * PlayerApi for the list. The response stores the list, falls back to the first episode when none
 * was given, and calls the subclass's getPlayURL. selectEp switches episodes by clearing the
 * cached list index and fetching a new URL.
 */
package com.baidu.tv.player.content2.infos;

import android.content.Intent;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.db.gen.HistoryEntity;
import com.baidu.tv.player.api.PlayerApi;
import com.baidu.tv.player.content2.PlayInfoController;
import com.baidu.tv.player.model.EpItem;
import com.baidu.tv.player.model.EpList;
import com.baidu.tv.volley.ResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 带选集的播放信息基类
 */
public abstract class EpPlayInfo extends AbsPlayInfo {

    protected int mCurEp;
    protected EpList mEpList;
    /**
     * Cached position of mCurEp within the list; -1 means it has not been searched yet. selectEp
     * resets it.
     */
    private int mEpListIndex = -1;
    protected String mSite;

    public EpPlayInfo(PlayInfoController controller) {
        super(controller);
    }

    /**
     * 从接口获取视频选集列表
     */
    private void getEpList() {
        PlayerApi.getInstance().getVideoEpList(mController.getActivity(), mSid, mSite,
                new ResponseListener<EpList>() {
                    @Override
                    public void onResponse(EpList result) {
                        // A null result or an empty video list fails the play with a server error
                        // message.
                        if (result != null) {
                            mEpList = result;
                            List<EpItem> items = result.getVideos();
                            if (items != null && items.size() > 0) {
                                // A negative mCurEp means the intent named no episode, so the
                                // first item's episode number is used instead.
                                if (mCurEp < 0) {
                                    mCurEp = mEpList.getVideos().get(0).getEp();
                                }
                                getPlayURL();
                                return;
                            }
                        }
                        mController.playFail("获取服务器的选集信息失败!");
                    }
                });
    }

    @Override
    public HistoryEntity addHistory() {
        super.addHistory();

        mHistory.setSite(mSite);
        mHistory.setEpisodeIndex(mCurEp);
        return mHistory;
    }

    public int getCurEp() {
        return mCurEp;
    }

    @Override
    public int getEpListCount() {
        // Depends on mEpList, which is set only after the episode-list response arrives.
        return mEpList.getTotal();
    }

    protected int getEpListIndex() {
        Logger2.d("ep index: " + mEpListIndex);
        // Linear search by episode number, with the result cached. For example, mCurEp 5 in a list
        // with episodes 3, 4 and 5 gives index 2.
        if (mEpListIndex < 0 && mCurEp >= 0) {
            for (int i = 0; i < mEpList.getVideos().size(); i++) {
                Logger2.d("cur ep : " + mCurEp + "  " + mEpList.getVideos().get(i).getEp());
                if (mEpList.getVideos().get(i).getEp() == mCurEp) {
                    mEpListIndex = i;
                    break;
                }
            }
        }

        // When no match is found, playFail is called, but -1 is still returned to the caller.
        if (mEpListIndex < 0 || mEpListIndex > mEpList.getVideos().size()) {
            mController.playFail("剧集选集错误!");
        }

        return mEpListIndex;
    }

    public List<EpItem> getEpVideos() {
        List<EpItem> objList = null;
        if (mEpList != null) {
            objList = mEpList.getVideos();
        }
        // Returns an empty list rather than null when there is no list yet.
        return objList != null ? objList : new ArrayList<EpItem>();
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        mSite = intent.getStringExtra("site");
        mCurEp = intent.getIntExtra("ep", -1);
        // An episode of 0 is treated the same as a missing extra, meaning no episode was chosen.
        if (mCurEp == 0) {
            mCurEp = -1;
        }
        Logger2.d("intent site: " + mSite + " ep: " + mCurEp);

        getEpList();
    }

    @Override
    public boolean isMenuShow() {
        // True only when at least two episodes are listed.
        return getEpVideos() != null && getEpVideos().size() > 1;
    }

    @Override
    public void selectEp(int ep) {
        // Clearing the cache makes the next getEpListIndex search again for the new episode.
        mEpListIndex = -1;
        mCurEp = ep;
        getPlayURL();
    }
}
