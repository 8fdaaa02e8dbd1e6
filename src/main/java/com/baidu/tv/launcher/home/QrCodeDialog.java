/*
 * Shows a pairing screen with a QR code and a short code that a phone can use to connect to this
 * TV. When its view is created, it binds the views, requests a remote code from the server and
 * starts watching package installs; UcodeResponseListener then fills in the text and the QR image.
 * While the dialog is started, a broadcast receiver listens for the phone-helper connected action.
 * Installation of the control package and that broadcast both lead to connectSuccees, which closes
 * the dialog with a toast. A single instance is kept in a static field, and backPressCount is
 * shared with the key listener and its reset runnable.
 */
package com.baidu.tv.launcher.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.tv.base.BaseActivity;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.TvDialog;
import com.baidu.tv.base.network.NetworkUtil;
import com.baidu.tv.base.util.PrefsHelper;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.appmgr.AppDbManager;
import com.baidu.tv.launcher.appmgr.PackageChangeListener;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.RemoteCodeApi;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 二维码页面.
 */
public class QrCodeDialog extends DialogFragment implements PackageChangeListener {
    /**
     * Singleton handed out by getInstance; checkConnection does nothing while it is null.
     */
    public static QrCodeDialog instance = null;
    private static String storageDirPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath()
            + "/";
    private static String signApkName = "baidutvcontrol_sign.apk";
    /**
     * The package whose install, or whose presence at check time, counts as a successful
     * connection.
     */
    private static String controlPackageName = "com.baidu.tv.baidutvcontrol";

    /** The prefix of the url encoded in the qr code. */
    static String shortUrlPrefix = "http://tv.example/s/";

    /** The loading text. */
    TextView loadingText;

    /** 二维码图片展示. */
    ImageView qrcodeImage;

    /** The ucode text. */
    TextView ucodeText;

    /** The short url. */
    TextView shortUrlText;

    /** The connect receiver. */
    private PhoneHelperConnectReceiver connectReceiver;

    /** The app manager. */
    private AppDbManager appManager;

    /** The back press count. */
    int backPressCount = 0;

    /**
     * Instantiates a new qr code dialog.
     */
    public QrCodeDialog() {
        super();
    }

    /**
     * Request remote code.
     */
    private void requestRemoteCode() {
        // The request body is a JSON object holding the device IP and model, URL-encoded with the
        // one-argument URLEncoder.encode, which uses the platform default charset.
        final String ip = NetworkUtil.getIPAddress(true);
        final RemoteCodeApi api = (RemoteCodeApi) ApiFactory.getApi(33);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ip", ip);
        params.put("devicename", Build.MODEL);
        // The response goes to UcodeResponseListener, which writes into the view fields, so this
        // call must come after those fields are bound.
        api.getRemoteCode(getActivity(), new UcodeResponseListener(this),
                URLEncoder.encode(JSON.toJSONString(params)));
    }

    /**
     * Check connection.
     */
    final void checkConnection() {
        if (instance == null) {
            return;
        }

        // The connection counts as done if the control app is installed, or if the upper-cased
        // device model contains either of the two substrings tested below; otherwise the reminder
        // path runs.
        boolean isInstalled = appManager.getInstallAppName(controlPackageName) != null;
        if (isInstalled) {
            connectSuccees();
        } else if (Build.MODEL.toUpperCase().indexOf("MIBOX") > -1
                || Build.MODEL.toUpperCase().indexOf("MITV") > -1) {
            connectSuccees();
        } else {
            if (getActivity() instanceof BaseActivity) {
                // The reminder appears only while the no-remind preference is still true, which is
                // its default; NoRemindClickListener sets it to false.
                if (PrefsHelper.getBoolean(getActivity(), "NO_REMIND_PREFERENCE_KEY",
                        true)) {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    TvDependDialog dialog = TvDependDialog.getInstance(getActivity());
                    // The shared TvDependDialog instance is shown only if it is not already added,
                    // so the same fragment is never added twice.
                    if (!dialog.isAdded()) {
                        dialog.show(ft, "TVDependDialog");
                    }
                    // Every branch after the null check ends in connectSuccees, so the QR dialog
                    // closes here too; this branch also asks the host activity to clear its remote
                    // dialog.
                    connectSuccees();
                    ((BaseActivity) getActivity()).clearRemoteDialog();
                } else {
                    connectSuccees();
                }
            } else {
                connectSuccees();
            }
        }
    }

    /**
     * Request focus recent watch2.
     */
    private void requestFocusRecentWatch2() {
        Logger2.d("requestFocusRecentWatch()");
    }

    /**
     * Register connect receiver.
     */
    private void registerConnectReceiver() {
        // A new receiver is created on each start, and unregisterConnectReceiver in onStop removes
        // the one created here, so these two calls must stay paired.
        this.connectReceiver = new PhoneHelperConnectReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.tv.app.phonehelper.connected");
        getActivity().registerReceiver(this.connectReceiver, intentFilter);
    }

    /**
     * Unregister connect receiver.
     */
    private void unregisterConnectReceiver() {
        getActivity().unregisterReceiver(this.connectReceiver);
    }

    /**
     * Gets the single instance of QrCodeDialog.
     * 
     * @param context
     *            the context
     * @return single instance of QrCodeDialog
     */
    public static QrCodeDialog getInstance(Context context) {
        // The first call creates the instance and later calls return it.
        if (instance == null) {
            instance = new QrCodeDialog();
        }
        return instance;
    }

    /**
     * Connect succees.
     */
    public void connectSuccees() {
        // Allowing state loss lets this run from a broadcast or a package callback after the
        // activity has saved its state.
        dismissAllowingStateLoss();
        ToastUtil.show(getActivity(), "已连接示例电视助手");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.support.v4.app.DialogFragment#onCancel(android.content
     * .DialogInterface)
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        Logger2.d("onCancel()");
        super.onCancel(dialog);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.support.v4.app.DialogFragment#onCreateDialog(android.os.Bundle
     * )
     */
    @Override
    public TvDialog onCreateDialog(Bundle savedInstanceState) {
        TvDialog dialog = new TvDialog(
                getActivity(), R.style.SDL_Dialog);
        // Both the window and the fragment are made non-cancelable, so Back does not close the
        // dialog by default; the key listeners set below handle keys instead.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        dialog.setOnKeyListener(new QrCodeKeyListener(this));
        dialog.setOnRemoteKeyListener(new QrCodeRemoteKeyListener(this));
        return dialog;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.DialogFragment#onCreateView(android.view.
     * LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tv_scan_qrcode, container, false);

        // The app manager is fetched here, so checkConnection and onPackageAdded rely on the view
        // having been created first.
        appManager = AppDbManager.getInstance(getActivity());

        this.ucodeText = (TextView) view.findViewById(R.id.txt_ucode);
        this.qrcodeImage = (ImageView) view.findViewById(R.id.img_qrcode);
        this.loadingText = (TextView) view.findViewById(R.id.tv_qrcode_loading);
        this.shortUrlText = (TextView) view.findViewById(R.id.tv_short_url);

        requestRemoteCode();
        // Registers for package changes; onPackageAdded unregisters once the control package
        // appears.
        appManager.registerPackageObserver(this);

        return view;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.support.v4.app.DialogFragment#onDismiss(android.content.
     * DialogInterface)
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        Logger2.d("onDismiss()");
        // requestFocusRecentWatch2 only writes a log line.
        requestFocusRecentWatch2();
        super.onDismiss(dialog);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.baidu.tv.launcher.appmgr.PackageChangeListener#onPackageAdded
     * (android.content.pm.PackageInfo, boolean)
     */
    @Override
    public void onPackageAdded(PackageInfo pi, boolean replacing) {
        // Only the control package counts; the observer is removed before connecting so later
        // installs do not trigger it again.
        if (pi.packageName.equals(controlPackageName)) {
            appManager.unregisterPackageObserver(this);
            connectSuccees();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.baidu.tv.launcher.appmgr.PackageChangeListener#onPackageRemoved
     * (java.lang.String, boolean)
     */
    @Override
    public void onPackageRemoved(String packageName, boolean replacing) {
        // unused
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.DialogFragment#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();

        registerConnectReceiver();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.DialogFragment#onStop()
     */
    @Override
    public void onStop() {
        unregisterConnectReceiver();
        super.onStop();
    }
}
