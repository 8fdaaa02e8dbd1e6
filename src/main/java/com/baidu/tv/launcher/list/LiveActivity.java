/*
 * Handles a live-channel entry whose action_data extra holds a JSON description of an app. If that
 * app is already installed it is opened and the screen finishes; otherwise the screen shows the
 * app's description and icon, with an install button that opens the app detail screen for its id.
 * Missing, empty or unparsable data hides every view and shows a dialog that cannot be cancelled.
 * After a successful parse, hideRunnable is posted to run three seconds later and is removed in
 * onPause.
 */
package com.baidu.tv.launcher.list;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.appmgr.AppDbManager;
import com.baidu.tv.launcher.appmgr.RecomAppDetailActivity;
import com.baidu.tv.launcher.library.model.list.LiveAppInfo;
import com.baidu.tv.volley.toolbox.ImageLoader;

public class LiveActivity extends AbsUIBaseActivity implements
        View.OnClickListener {

    private TextView installButton;
    private TextView descView;
    private ImageView iconView;
    /**
     * Id from the parsed JSON, sent to the detail screen as the ID extra; it stays 0 when parsing
     * fails.
     */
    private int appId;

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_live);
        iconView = (ImageView) findViewById(R.id.iv_app_icon);
        installButton = (TextView) findViewById(R.id.tv_app_install);
        descView = (TextView) findViewById(R.id.tv_app_desc);
        installButton.setOnClickListener(this);
        String actionData = getIntent().getStringExtra("action_data");
        if (actionData != null) {
            // Every backslash is stripped before parsing, so escaped quotes in the extra become
            // plain JSON quotes.
            actionData = actionData.replace("\\", "");
        }
        if (!TextUtils.isEmpty(actionData)) {
            try {
                LiveAppInfo appInfo = JSON.parseObject(actionData, LiveAppInfo.class);
                AppDbManager appDbManager =
                        AppDbManager.getInstance(this.getApplicationContext());
                // A non-empty installed name means the package is on the device.
                String appTitle = appDbManager.getInstallAppName(appInfo.getPackage_name());
                if (!TextUtils.isEmpty(appTitle)) {
                    appDbManager.openApp(appInfo.getPackage_name());
                    this.finish();
                }
                if (!TextUtils.isEmpty(appInfo.getDesc())) {
                    descView.setText(appInfo.getDesc());
                }
                appId = appInfo.getId();
                ImageLoader imageLoader = ImageLoaderHolder
                        .getImageLoader();
                imageLoader.get(
                        appInfo.getIcon(),
                        ImageLoader.getImageListener(iconView, R.drawable.ic_loading,
                                R.drawable.ic_loading_failed));
                // Runs hideRunnable after 3000 ms unless onPause removes it first.
                handler.postDelayed(hideRunnable, 3000);
            } catch (JSONException e) {
                showUnavailableDialog();
            }
        } else {
            showUnavailableDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private Handler handler = new Handler();

    private Runnable hideRunnable = new LiveDelayRunnable(this);

    private void showUnavailableDialog() {
        descView.setVisibility(View.GONE);
        installButton.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(LiveActivity.this)
                .setTitle("提示")
                .setMessage("当前直播频道暂不可用")
                .setPositiveButton("确定", new LiveDialogClickListener(this));
        // Because the dialog cannot be cancelled, it closes only through its positive button's
        // listener.
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_app_install:
                openAppDetail();
                break;
            default:
        }
    }

    final void openAppDetail() {
        Intent intent = new Intent(LiveActivity.this, RecomAppDetailActivity.class);
        intent.putExtra("ID", appId);
        startActivity(intent);
        // Finishes after starting the detail screen, so back skips this one.
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending runnable keeps it from running after the activity is paused.
        handler.removeCallbacks(hideRunnable);
    }
}
