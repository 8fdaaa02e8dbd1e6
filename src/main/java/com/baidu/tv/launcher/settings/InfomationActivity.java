/*
 * Lays out the about page with one text entry for the user agreement. All setup happens in
 * onCreate after super.onCreate, so initData and initView stay empty. Clicks on the entry go to an
 * AboutDialogClickListener built with this activity, and a NoticeLoader is created from
 * protocolUrl.
 */
package com.baidu.tv.launcher.settings;

import android.os.Bundle;

import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.comm.ui.widget.TVRelativeLayout;
import com.baidu.tv.comm.ui.widget.TVTextView;
import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.settings.notice.NoticeLoader;

/**
 * 关于页面：用户协议入口。
 * */
public class InfomationActivity extends AbsUIBaseActivity {
	private String protocolUrl = "http://portal.example/assets/notice/protocal.html";
	private TVTextView aboutWebView;
	private TVRelativeLayout relativeLayout;
	private Boolean isPad;
	NoticeLoader noticeLoader;

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout_sys_metro_item_us);
		aboutWebView = (TVTextView) findViewById(R.id.about_web_view);
		relativeLayout = (TVRelativeLayout) findViewById(R.id.relative_layout);
		isPad = DeviceUtils.checkIsPad(this);
		noticeLoader = new NoticeLoader(protocolUrl);
		aboutWebView.setText(R.string.setting_about_xieYi);
		aboutWebView.setBackgroundResource(R.drawable.about_focuse);
		// Only non-pad devices make the entry focusable and request focus for it; on pads it keeps
		// its default focus behaviour.
		if (!isPad) {
			aboutWebView.setFocusable(true);
			aboutWebView.requestFocus();
		}

		aboutWebView.setOnClickListener(new AboutDialogClickListener(this));
	}
}
