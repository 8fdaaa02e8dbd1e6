/*
 * Receives the URL-signing result for an OwnPlayInfo. errno 0 parses the signed string as JSON
 * into VideoSignUrlResult, stores its source URL on the info, and asks the controller to build the
 * player. Any other errno shows the error and closes the player.
 */
package com.baidu.tv.player.content2.infos;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.player.model.VideoSignUrlResult;
import com.baidu.tv.player.yunpan.SignUrlCallback;

class OwnSignUrlCallback implements SignUrlCallback {

    final OwnPlayInfo ownPlayInfo;

    OwnSignUrlCallback(OwnPlayInfo ownPlayInfo) {
        this.ownPlayInfo = ownPlayInfo;
    }

    @Override
    public int onResult(String signedUrl, int errno, String reserved) {
        Log.d("OwnPlayInfo", "url = " + signedUrl + ", code = " + errno + ", reserved = "
                + reserved);
        if (errno == 0) {
            VideoSignUrlResult urlResult = JSON.parseObject(signedUrl, VideoSignUrlResult.class);
            ownPlayInfo.mUrl = urlResult.getVideo_source_url();
            Logger2.d("mUrl = " + ownPlayInfo.mUrl);
            ownPlayInfo.mController.buildPlayer();
        } else {
            ownPlayInfo.showError(errno);
            ownPlayInfo.mController.playFinish();
        }
        // Returns 0 in both branches.
        return 0;
    }
}
