/*
 * Builds a channel key from the intent's "yy_channel" and "yy_ssid" extras and hands it to the
 * controller as the URL. The channel name from "yy_name" becomes the title. init calls getPlayURL
 * right after reading the extras, so the player is built during init.
 */
package com.baidu.tv.player.content2.infos;

import android.content.Intent;

import com.baidu.tv.base.db.gen.HistoryEntity;
import com.baidu.tv.player.content2.PlayInfoController;

public class YYPlayInfo extends AbsPlayInfo {

    private String mYYChannelID;
    private String mYYChannelName;
    private String mYYChannelSSID;

    public YYPlayInfo(PlayInfoController controller) {
        super(controller);
    }

    @Override
    public HistoryEntity addHistory() {
        return mHistory;
    }

    @Override
    public void getPlayURL() {
        // The two values are joined with an underscore, e.g. "12" and "34" give "12_34"; a missing
        // extra becomes the text "null".
        mUrl = mYYChannelID + "_" + mYYChannelSSID;
        mController.buildPlayer();
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        mYYChannelID = intent.getStringExtra("yy_channel");
        mYYChannelName = intent.getStringExtra("yy_name");
        mYYChannelSSID = intent.getStringExtra("yy_ssid");
        getPlayURL();
    }

    @Override
    public void setPlayInfoResult() {
        mInfoResult.isMenuShow = isMenuShow();
        mInfoResult.url = mUrl;
        mInfoResult.title = mYYChannelName;
        mInfoResult.type = mController.getPlayType();
    }
}
