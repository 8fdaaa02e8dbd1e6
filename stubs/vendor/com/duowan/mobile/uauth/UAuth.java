// Stand-in for YY's native sign-in token library (libuauth), which can't be had. Tokens are made
// only by its native signer, so none is made here.
package com.duowan.mobile.uauth;

public class UAuth {

    /**
     * No signer, so no token: null, which Core.getToken turns into "".
     */
    public static String getToken2(String loginId, String uri) {
        return null;
    }

    /**
     * The ticket is only of use to the native signer, so it is not kept.
     */
    public static void setTicket(String loginId, String data1, byte[] data2) {
    }
}
