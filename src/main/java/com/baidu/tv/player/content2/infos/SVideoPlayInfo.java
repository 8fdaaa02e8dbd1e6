/*
 * Plays a short video whose address arrives directly in the launching intent's "detail_url" extra.
 * init reads that extra and immediately calls getPlayURL, which either hands the address to the
 * controller through buildPlayer or shows a toast and ends playback. setPlayInfoResult adds a
 * fixed browser user agent and a script that starts the page's first video element.
 */
package com.baidu.tv.player.content2.infos;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.base.db.gen.HistoryEntity;
import com.baidu.tv.player.content2.PlayInfoController;

public class SVideoPlayInfo extends AbsPlayInfo {

    private String mDetailUrl;

    public SVideoPlayInfo(PlayInfoController controller) {
        super(controller);
    }

    @Override
    public HistoryEntity addHistory() {
        return mHistory;
    }

    @Override
    public void getPlayURL() {
        // A null or empty address ends playback through playFinish rather than playFail.
        if (TextUtils.isEmpty(mDetailUrl)) {
            ToastUtil.show(mController.getActivity(), "获取短视频播放地址失败,请稍后再试!");
            mController.playFinish();
        } else {
            mUrl = mDetailUrl;
            mController.buildPlayer();
        }
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        mDetailUrl = intent.getStringExtra("detail_url");
        // Must run after the extra is read, because getPlayURL checks mDetailUrl.
        getPlayURL();
    }

    @Override
    public void setPlayInfoResult() {
        mInfoResult.isMenuShow = isMenuShow();
        mInfoResult.url = mUrl;
        mInfoResult.title = mName;
        mInfoResult.type = mController.getPlayType();
        mInfoResult.ua = "Mozilla/5.0 (iPad; CPU OS 8_1_1 like Mac OS X) AppleWebKit/600.1.4 (KHTML, like Gecko) Version/8.0 Mobile/12B435 Safari/600.1.4";
        mInfoResult.js = "javascript:document.getElementsByTagName('video')[0].play();";
    }
}
