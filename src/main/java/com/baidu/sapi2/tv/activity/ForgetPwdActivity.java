/*
 * Shows a 337 by 337 QR code that encodes the password-recovery web address; the button with id
 * btn_login closes the screen.
 */
package com.baidu.sapi2.tv.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.baidu.sapi2.tv.IdRes;
import com.baidu.sapi2.tv.LayoutRes;
import com.baidu.sapi2.tv.utils.QrCodeUtil;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;

public class ForgetPwdActivity extends AbsUIBaseActivity implements View.OnClickListener {

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private Button loginButton;
    private ImageView qrCodeView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(LayoutRes.tvsapi_activity_forgetpwd);
        loginButton = (Button) findViewById(IdRes.btn_login);
        loginButton.setOnClickListener(this);
        qrCodeView = (ImageView) findViewById(IdRes.iv_qrcode);
        // If QR encoding throws WriterException, the stack trace is printed and the ImageView
        // keeps no bitmap.
        try {
            Bitmap bmp = QrCodeUtil.setupQRCode("http://wappass.baidu.com/passport/getpass", 337,
                    337);
            qrCodeView.setImageBitmap(bmp);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only loginButton registers this listener, so any other click does nothing.
        if (IdRes.btn_login == v.getId()) {
            this.finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
