/*
 * Activity whose initView and initData hooks are both empty, so it shows only what
 * AbsUIBaseActivity sets up.
 */
package com.baidu.tv.launcher.music;

import android.os.Bundle;

import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;

public class MusicTableActivity extends AbsUIBaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

}
