// Robolectric shadow standing in for the native URL signer (libsignurl: SignURL's native
// HmacDataFromJNI and GetVersionCode). The signature is a plain MD5 of host and path (no key);
// the static System.loadLibrary("signurl") is skipped.
package com.baidu.cloudtv.signurl;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

@Implements(SignURL.class)
public class ShadowSignURL {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String HmacDataFromJNI(Context con, String host, String path) {
        try {
            byte[] d = MessageDigest.getInstance("MD5")
                    .digest((host + path).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            return null;
        }
    }

    @Implementation
    protected static int GetVersionCode(Context con) {
        return 1;
    }
}
