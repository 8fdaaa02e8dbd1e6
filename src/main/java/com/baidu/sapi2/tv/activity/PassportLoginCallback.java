/*
 * Adapts PassportClient's callback into a message on LoginActivity's handler.
 */
package com.baidu.sapi2.tv.activity;

import android.content.Context;

import com.baidu.sapi2.PassportCallback;

/**
 * Login reply of PassportClient, passed on to LoginActivity through its handler.
 */
class PassportLoginCallback implements PassportCallback {
    final LoginActivity activity;
    final Context context;
    final boolean isForce;

    PassportLoginCallback(LoginActivity activity, Context context, boolean isForce) {
        this.activity = activity;
        this.context = context;
        this.isForce = isForce;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        // Packs resultCode as arg1, isForce as arg2 (true gives 1) and data as obj. Queuing it
        // makes handleLoginCallback run on the handler's thread, whatever thread onResult came on.
        activity.handler.obtainMessage(LoginHandler.MSG_LOGIN, resultCode, isForce ? 1 : 0, data)
                .sendToTarget();
    }
}
