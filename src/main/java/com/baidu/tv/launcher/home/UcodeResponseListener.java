/*
 * Fills the QR dialog with the remote code returned by the server: the code text, a short-URL
 * label, and a 170 by 170 QR bitmap of the URL prefix plus the code. A null response changes
 * nothing.
 */
package com.baidu.tv.launcher.home;

import android.graphics.Bitmap;

import com.baidu.sapi2.tv.utils.QrCodeUtil;
import com.baidu.tv.launcher.library.model.remote.RemoteCode;
import com.baidu.tv.volley.ResponseListener;
import com.google.zxing.WriterException;

class UcodeResponseListener implements ResponseListener<RemoteCode> {
    final QrCodeDialog dialog;

    UcodeResponseListener(QrCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(RemoteCode remoteCode) {
        if (remoteCode != null) {
            String ucode = remoteCode.getUcode();
            this.dialog.ucodeText.setText(ucode);
            this.dialog.shortUrlText.setText("tv.example/s/" + ucode);
            // 二维码
            try {
                final String content = QrCodeDialog.shortUrlPrefix + ucode;
                Bitmap bitmapQrcode = null;
                bitmapQrcode = QrCodeUtil.setupQRCode(content, 170, 170);
                this.dialog.qrcodeImage.setImageBitmap(bitmapQrcode);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }
}
