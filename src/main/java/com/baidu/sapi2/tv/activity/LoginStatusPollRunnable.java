/*
 * Posted on QrCodeFragment's handler; each run starts one status query.
 */
package com.baidu.sapi2.tv.activity;

/**
 * One tick of the QR login state polling.
 */
class LoginStatusPollRunnable implements Runnable {
    final QrCodeFragment fragment;

    LoginStatusPollRunnable(QrCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pollLoginStatus();
    }
}
