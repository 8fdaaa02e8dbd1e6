/*
 * Offers a button that installs a remote-control companion app bundled in assets, and keeps the
 * button in step with whether that package is installed. initView reads the install state from
 * AppDbManager and registers this activity as a package observer. The add and remove callbacks
 * flip the button, and onDestroy unregisters. A click copies the APK into the app's files
 * directory, opens it for reading and hands its path to installApk.
 */
package com.baidu.tv.launcher.settings;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import java.io.File;

import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.base.util.Utils;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.appmgr.AppDbManager;
import com.baidu.tv.launcher.appmgr.PackageChangeListener;

public class TVHelperActivity extends AbsUIBaseActivity implements View.OnClickListener, PackageChangeListener {
	
	private static String apkFileName = "baidutvcontrol_sign.apk";
	private static String controlPackageName = "com.baidu.tv.baidutvcontrol";
	private Button switchButton;
	private AppDbManager appManager;
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		
	}
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.setting_layout_sys_metro_item_tvhelper);
		switchButton = (Button) findViewById(R.id.setting_switch_btn);
		appManager = AppDbManager.getInstance(getApplicationContext());
		switchButton.setOnClickListener(this);
		String installAppName = appManager.getInstallAppName(controlPackageName);
		setSwitchState(installAppName != null);
		appManager.registerPackageObserver(this);
	}
	
	/**
	 * Installed means a disabled button with the "on" text, so the install path can only be
	 * clicked while the package is absent.
	 */
	private void setSwitchState(boolean opened){
		if(opened){
			switchButton.setEnabled(false);
			switchButton.setText(R.string.setting_tv_helper_switch_on);
		}else{
			switchButton.setEnabled(true);
			switchButton.setText(R.string.setting_tv_helper_switch_off);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.setting_switch_btn:
				String apkDir = getFilesDir().getAbsolutePath() + "/";
				Utils.copyFileFromAsset(this, apkDir, apkFileName);
				// ownerOnly false makes the copied file readable by every user ID, so an installer
				// running as another app can read it from private storage.
				new File(apkDir + apkFileName).setReadable(true, false);
				appManager.installApk(apkDir + apkFileName);
				ToastUtil.showSysRemoteControlToast(this);
				break;
		}
	}

	@Override
	public void onPackageAdded(PackageInfo packageInfo, boolean replacing) {
		if(packageInfo != null){
			String pkgName =  packageInfo.packageName;
			if(!TextUtils.isEmpty(pkgName) && controlPackageName.equals(pkgName)){
				setSwitchState(true);
			}
		}
	}

	@Override
	public void onPackageRemoved(String pkgName, boolean replacing) {
		if(!TextUtils.isEmpty(pkgName) && controlPackageName.equals(pkgName)){
			setSwitchState(false);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// appManager is only set in initView, so the guard covers an activity destroyed before
		// that ran.
		if(appManager != null){
			appManager.unregisterPackageObserver(this);
		}
	}
}
