/*
 * One object serves as both the success and the error listener of a single status query, passing
 * the answer to QrCodeFragment.
 */
package com.baidu.sapi2.tv.activity;

import com.baidu.sapi2.tv.model.LoginStatusResponse;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.ResponseListener;
import com.baidu.tv.volley.VolleyError;

/**
 * Reply (or failure, as no reply) of one QR login state query.
 */
class LoginStatusListener implements ResponseListener<LoginStatusResponse>, ErrorListener {
    final QrCodeFragment fragment;
    /**
     * The sign sent with the query, so the fragment can ignore answers for a code it has already
     * replaced.
     */
    final String sign;

    LoginStatusListener(QrCodeFragment fragment, String sign) {
        this.fragment = fragment;
        this.sign = sign;
    }

    @Override
    public void onResponse(LoginStatusResponse response) {
        fragment.onLoginStatus(sign, response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.onLoginStatus(sign, null);
    }
}
