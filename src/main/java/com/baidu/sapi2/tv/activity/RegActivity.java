/*
 * Shows a fixed registration QR code and a button that closes the screen with an OK result.
 * Nothing is loaded, so initData stays empty.
 */
package com.baidu.sapi2.tv.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.sapi2.tv.IdRes;
import com.baidu.sapi2.tv.LayoutRes;
import com.baidu.sapi2.tv.utils.QrCodeUtil;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.google.zxing.WriterException;

/**
 * Register tile of the account manager: a QR code to register on the phone; the button goes on
 * to the login (RESULT_OK, request 1001).
 */
public class RegActivity extends AbsUIBaseActivity implements View.OnClickListener {

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before the views below are looked up, or findViewById returns
        // null.
        setContentView(LayoutRes.tvsapi_activity_reg);
        Button loginButton = (Button) findViewById(IdRes.btn_login);
        loginButton.setOnClickListener(this);
        ImageView qrCodeView = (ImageView) findViewById(IdRes.iv_qrcode);
        try {
            // The code is drawn at 337 by 337 pixels. If encoding fails, the image view stays
            // blank and only a stack trace is printed.
            Bitmap bmp = QrCodeUtil.setupQRCode("http://wappass.baidu.com/passport/reg", 337, 337);
            qrCodeView.setImageBitmap(bmp);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (IdRes.btn_login == v.getId()) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
