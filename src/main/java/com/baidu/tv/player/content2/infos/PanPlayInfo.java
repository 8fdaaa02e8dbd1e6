/*
 * Plays a cloud-drive file. init takes sid, path and title from a Pcs parcelable or from plain
 * extras, then requests the resolution list. The response fills mRstList, may reverse it, rewrites
 * the "sd" entry's URL, and calls buildPlayer. setPlayInfoResult feeds the player the URL at
 * mCurRstIndex, and switchRst changes that index, keeps the current position and rebuilds.
 * Embedded subtitles are read lazily from the engine; external ones come from a separate request
 * keyed by the path.
 */
package com.baidu.tv.player.content2.infos;

import android.content.Intent;

import com.baidu.sapi2.tv.LoginManager;
import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.util.CollectionUtil;
import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.base.db.gen.HistoryEntity;
import com.baidu.tv.player.api.PlayerApi;
import com.baidu.tv.player.content2.PlayInfoController;
import com.baidu.tv.player.media.PlayerEngine;
import com.baidu.tv.player.model.PanResolutionList;
import com.baidu.tv.player.model.PanVideoSubtitleList;
import com.baidu.tv.player.model.Pcs;
import com.baidu.tv.player.model.VideoRst;
import com.baidu.tv.player.ui.menu.ExternalSubtitleManager;
import com.baidu.tv.volley.ResponseListener;
import com.baidu.cloudtv.tvmediaplayer.tracks.SubtitleControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PanPlayInfo extends AbsPlayInfo {

    /**
     * Stays null until the subtitle response arrives, and every call made while it is null starts
     * another request.
     */
    ExternalSubtitleManager mExternalSubtitleManager = null;
    protected List<VideoRst> mRstList = new ArrayList<VideoRst>();
    /**
     * Index into mRstList; the default 0 selects the first entry after any reversal.
     */
    protected int mCurRstIndex = 0;
    private String mPath;
    private Map<Integer, String> mEmbedSubtitles;

    public PanPlayInfo(PlayInfoController controller) {
        super(controller);
    }

    /**
     * Rebuilds a streaming URL that keeps only the access_token, path and type values from the
     * query string, and sets any missing value to an empty string. Without a "?", indexOf gives
     * -1, so the whole string is parsed as parameters.
     */
    private String convertGoodFluentUrl(String fullUrl) {
        if (fullUrl == null) {
            return null;
        }
        int startPos = fullUrl.indexOf("?");
        String paramsUrl = fullUrl.substring(startPos + 1);

        String accessToken = getValue(paramsUrl, "access_token");
        String path = getValue(paramsUrl, "path");
        String type = getValue(paramsUrl, "type");
        return "https://pcs.baidu.com/rest/2.0/pcs/file" +
                "?access_token=" + accessToken +
                "&path=" + path +
                "&type=" + type +
                "&method=streaming&display=1";
    }

    final void generateGoodFluentUrl() {
        // Only the first entry whose value is "sd" is rewritten.
        for (int i = 0; i < mRstList.size(); i++) {
            Logger2.d("i = " + i + ",get pan resolutions url: " + mRstList.get(i).getUrl() + ",name = " + mRstList.get(i).getName() + ",value = " + mRstList.get(i).getValue());

            if ("sd".equals(mRstList.get(i).getValue())) {
                Logger2.d("before mCurRstList.get(i).getUrl() = " + mRstList.get(i).getUrl());
                mRstList.get(i).setUrl(convertGoodFluentUrl(mRstList.get(i).getUrl()));
                Logger2.d("after mCurRstList.get(i).getUrl() = " + mRstList.get(i).getUrl());
                break;
            }
        }
    }

    private void getPanResolutionsFromApi() {
        Logger2.i("get pan resolutions");
        // The path is UTF-8 encoded first, and then its special characters are encoded before it
        // is sent.
        String panPath = UrlEncoder.utf8Encode(mPath, "");
        panPath = UrlEncoder.specialCharEncode(panPath, true, false, true, true);
        PlayerApi.getInstance().getPanRes(mController.getActivity(), panPath,
                new ResponseListener<PanResolutionList>() {

                    @Override
                    public void onResponse(PanResolutionList result) {
                        // A null or empty response fails the play.
                        if ((result != null) && (result.getItems() != null) && (result.getItems().size() > 0)) {
                            // Entries are appended, so a second response would add to the existing
                            // list rather than replace it.
                            mRstList.addAll(result.getItems());
                            // 平板且播放策略不为1时，清晰度列表倒序
                            if (DeviceUtils.checkIsPad(mController.getActivity()) && (1 != mController.getPlayerPolicy())) {
                                // Reversing changes which resolution index 0, the default
                                // mCurRstIndex, selects.
                                Collections.reverse(mRstList);
                            }

                            // The URL rewrite runs after any reordering, so it still finds the sd
                            // entry, and buildPlayer then starts playback at the current index.
                            generateGoodFluentUrl();
                            mController.buildPlayer();
                        } else {
                            mController.playFail("获取视频清晰度失败");
                        }
                    }
                });
    }

    /**
     * Returns the text after "=" in the first pair that contains the tag anywhere, not only as the
     * exact key. With no match it returns an empty string.
     */
    private String getValue(String paramsUrl, String tag) {
        String[] params = paramsUrl.split("&");
        String value = "";
        for (int i = 0; i < params.length; i++) {
            if (params[i].contains(tag)) {
                value = params[i].substring(params[i].indexOf("=") + 1);
                break;
            }
        }
        return value;
    }

    @Override
    public HistoryEntity addHistory() {
        super.addHistory();

        mHistory.setPath(mPath);
        // Records the logged-in user's uid in addition to the base fields.
        mHistory.setUid(LoginManager.getInstance().getUid(mController.getActivity()));
        return mHistory;
    }

    public int getCurRstIndex() {
        return mCurRstIndex;
    }

    public Map<Integer, String> getEmbedSubtitles() {
        // The map is cached once it is non-empty; an empty or missing map is queried again on the
        // next call. An empty map is returned instead of null.
        if (CollectionUtil.isEmpty(mEmbedSubtitles)) {
            PlayerEngine player = mController.getActivity().getPlayerEngine();
            if (player != null) {
                SubtitleControl subCtrl = player.getSubTitle();
                if (subCtrl != null) {
                    mEmbedSubtitles = subCtrl.getMediaSubtitles();
                }
            }
        }
        return CollectionUtil.isEmpty(mEmbedSubtitles) ? new HashMap<Integer, String>() : mEmbedSubtitles;
    }

    public ExternalSubtitleManager getExternalSubtitleManager() {
        if (mExternalSubtitleManager == null) {
            PlayerApi.getInstance().getPanVideoSubTitle(mController.getActivity(), mPath,
                    new ResponseListener<PanVideoSubtitleList>() {
                        @Override
                        public void onResponse(PanVideoSubtitleList result) {
                            if (result == null) {
                                // A null response still creates an empty manager, so later calls
                                // stop re-requesting.
                                mExternalSubtitleManager = new ExternalSubtitleManager();
                            } else {
                                mExternalSubtitleManager = new ExternalSubtitleManager(result.getItems());
                            }
                            mExternalSubtitleManager.postUpdate();
                        }
                    });
        }
        return mExternalSubtitleManager;
    }

    public List<VideoRst> getRstList() {
        return mRstList;
    }

    @Override
    public void init(Intent intent) {
        Logger2.d(intent);
        super.init(intent);

        // The Pcs parcelable takes precedence over the plain extras, and in that case the start
        // position is forced to 0. In both branches the path doubles as the thumbnail.
        Pcs pcs = intent.getParcelableExtra("pan");
        if (pcs != null) {
            mSid = pcs.getSid();
            mPath = pcs.getPath();
            mName = pcs.getTitle();
            mThum = mPath;
            mPos = 0;
        } else {
            mSid = intent.getStringExtra("sid");
            mPath = intent.getStringExtra("pan_path");
            mName = intent.getStringExtra("title");
            mThum = mPath;
            mPos = intent.getLongExtra("position", 0);
        }
        Logger2.d("mSid:" + mSid);
        Logger2.d("mPath:" + mPath);
        Logger2.d("mName:" + mName);
        Logger2.d("mThum:" + mThum);
        Logger2.d("mPos:" + mPos);
        getPanResolutionsFromApi();
    }

    @Override
    public boolean isMenuShow() {
        return true;
    }

    @Override
    public void setPlayInfoResult() {
        mInfoResult.isMenuShow = isMenuShow();
        // An out-of-range index gives an empty URL. For example, before the list arrives its size
        // is 0, so index 0 yields "".
        mInfoResult.url = (mCurRstIndex < 0 || mCurRstIndex >= mRstList.size()) ? "" : mRstList.get(mCurRstIndex)
                .getUrl();
        mInfoResult.type = mController.getPlayType();
        mInfoResult.ua = "netdisk";
        mInfoResult.pos = mPos;
        mInfoResult.title = mName;
    }

    public void switchRst(int rstIndex) {
        PlayerEngine player = mController.getActivity().getPlayerEngine();
        if (player != null) {
            // Keeping the position lets the new resolution resume where the old one stopped.
            // Without an engine, mPos keeps its earlier value.
            mPos = player.getCurPosition();
        }

        mCurRstIndex = rstIndex;
        mController.buildPlayer();
    }
}
