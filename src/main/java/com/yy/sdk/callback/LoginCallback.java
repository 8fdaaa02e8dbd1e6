/*
 * Listener contracts for account login and the connection around it: login results, link state,
 * kick-off, online status and two verification steps, each in its own nested interface.
 */
package com.yy.sdk.callback;

import com.yy.sdk.TypeInfo.KickOffReason;
import com.yy.sdk.TypeInfo.LinkState;
import com.yy.sdk.TypeInfo.LoginResult;

public interface LoginCallback {
    public interface Login {
        public void onLoginResult(String account, LoginResult result);

        public void onGuestLoginResult(LoginResult result);
    }

    public interface CurLinkState {
        public void onLinkStatusChanged(LinkState state);
    }

    public interface KickOff {
        public void onKickOff(KickOffReason kr, String phone);
    }

    public interface OnlineStatus {
        public void onOnlineStatusNotify();

        public void onSetOnlineStatusResult(boolean success);
    }

    public interface DKeyVerify {
        public void onDKeyVerify(long result, String decrypt);
    }

    public interface ImageCodeVerify {
        /**
         * All four values arrive as strings, including the url, so implementers must parse or load
         * it themselves.
         */
        public void onImageCodeVerify(String token, String code, String url, String errorTip);
    }

}
