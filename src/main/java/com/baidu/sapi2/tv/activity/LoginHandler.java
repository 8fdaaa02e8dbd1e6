/*
 * Routes the two message kinds to LoginActivity's callback methods, turning arg2 back into a
 * boolean.
 */
package com.baidu.sapi2.tv.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Hands the passport replies to LoginActivity on the main thread. arg1 is the result code, arg2
 * the callback's flag (1 true), obj the reply.
 */
class LoginHandler extends Handler {
    static final int MSG_LOGIN = 1;
    static final int MSG_VERIFY_CODE = 2;

    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Replies that arrive after the screen started finishing are dropped, so neither callback
        // runs on a closing activity.
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case MSG_LOGIN:
                activity.handleLoginCallback(msg.arg2 == 1, msg.arg1, msg.obj);
                break;
            case MSG_VERIFY_CODE:
                activity.handleVerifyCodeCallback(msg.arg2 == 1, msg.arg1, msg.obj);
                break;
            // Any other what value is ignored.
            default:
                break;
        }
    }
}
