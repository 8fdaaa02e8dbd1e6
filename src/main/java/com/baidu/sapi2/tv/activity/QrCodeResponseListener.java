/*
 * Forwards each successful tv/register reply, unchanged, to the fragment given at construction,
 * which does all of the QR code handling.
 */
package com.baidu.sapi2.tv.activity;

import com.baidu.sapi2.tv.model.QrCodeResponse;
import com.baidu.tv.volley.ResponseListener;

/**
 * Reply of tv/register for QrCodeFragment.
 */
class QrCodeResponseListener implements ResponseListener<QrCodeResponse> {
    final QrCodeFragment fragment;

    QrCodeResponseListener(QrCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(QrCodeResponse response) {
        fragment.onQrCode(response);
    }
}
