/*
 * Resolves the playback address for the current episode. It reads that episode's link from the
 * episode list and passes it to SignUrlManager, which answers later through a listener. A
 * non-empty answer is stored in mUrl and the controller is told to build the player; an empty
 * answer or a bad index reports playFail instead. setPlayInfoResult then copies the URL, title and
 * type into mInfoResult.
 */
package com.baidu.tv.player.content2.infos;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.player.content2.PlayInfoController;
import com.baidu.tv.player.yunpan.SignUrlManager;

public class OwnPlayInfo extends EpPlayInfo {

    public OwnPlayInfo(PlayInfoController controller) {
        super(controller);
    }

    /**
     * Maps four negative status codes to toast messages; any other status shows nothing.
     */
    final void showError(int status) {
        switch (status) {
            case -110:
                ToastUtil.show(mController.getActivity(), "证书签名错误");
                break;
            case -3:
                ToastUtil.show(mController.getActivity(), "本视频有问题");
                break;
            case -2:
                ToastUtil.show(mController.getActivity(), "网络返回空串");
                break;
            case -1:
                ToastUtil.show(mController.getActivity(), "本地程序异常");
                break;
        }
    }

    @Override
    public void getPlayURL() {
        int index = getEpListIndex();
        Logger2.d("ep: " + mCurEp + "  ep list index: " + index);
        // A null video list or an index outside 0..size-1 fails playback here, before get(index)
        // could throw.
        if (null == mEpList.getVideos() || index < 0 || index >= mEpList.getVideos().size()) {
            mController.playFail("获取选集失败");
            return;
        }
        String lnk = mEpList.getVideos().get(index).getLnk();
        Log.d("OwnPlayInfo", "lnk = " + lnk);
        // mUrl is set only inside the callback, so buildPlayer runs only once a non-empty signed
        // path has arrived.
        SignUrlManager.getInstance(mController.getActivity()).getPlayUrl(new SignUrlManager.SignUrlListener() {
            @Override
            public void onGetSignUrl(String lnk, final String path) {
                if (TextUtils.isEmpty(path)) {
                    mController.playFail("获取播放地址失败");
                } else {
                    mUrl = path;
                    mController.buildPlayer();
                }
            }
        }, lnk, "bdhdr");
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
    }

    @Override
    public void setPlayInfoResult() {
        mInfoResult.isMenuShow = isMenuShow();
        mInfoResult.url = mUrl;
        // Looks up getEpListIndex again without the bounds check that getPlayURL applies.
        mInfoResult.title = mInfoResult.isMenuShow ? mName + "-" + mEpList.getVideos().get(getEpListIndex()).getEp() : mName;
        mInfoResult.type = mController.getPlayType();
    }
}
