/*
 * Plays the current episode straight from its stored link, with no signing step, so the player is
 * built synchronously. setPlayInfoResult also copies the saved position and the episode list's
 * user agent, referer, script and cookie for the player.
 */
package com.baidu.tv.player.content2.infos;

import android.content.Intent;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.player.content2.PlayInfoController;

public class T5PlayInfo extends EpPlayInfo {

    public T5PlayInfo(PlayInfoController controller) {
        super(controller);
    }

    @Override
    public void getPlayURL() {
        int index = getEpListIndex();
        Logger2.d("ep: " + mCurEp + "  ep list index: " + index);
        // A null video list or an index outside 0..size-1 fails playback before get(index) could
        // throw.
        if (null == mEpList.getVideos() || index < 0 || index >= mEpList.getVideos().size()) {
            mController.playFail("获取选集失败");
            return;
        }
        mUrl = mEpList.getVideos().get(index).getLnk();
        mController.buildPlayer();
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
    }

    @Override
    public void setPlayInfoResult() {
        mInfoResult.isMenuShow = isMenuShow();
        mInfoResult.url = mUrl;
        mInfoResult.type = mController.getPlayType();
        mInfoResult.pos = mPos;
        // The title appends the episode label only when the menu is shown.
        mInfoResult.title = mInfoResult.isMenuShow ? mName + "-" + mEpList.getVideos().get(getEpListIndex()).getEp() : mName;
        mInfoResult.ua = mEpList.getUa();
        mInfoResult.referer = mEpList.getReferer();
        mInfoResult.js = mEpList.getJs();
        mInfoResult.cookie = mEpList.getCookie();
    }
}
