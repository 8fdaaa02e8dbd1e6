// Stand-in for the passport SDK's helper (the SDK itself can't be had).
package com.baidu.sapi2;

import android.text.TextUtils;

public class PassportUtil {

    /** A token (e.g. a vcodestr) counts when it is there and not blank. */
    public static boolean isValid(String token) {
        return !TextUtils.isEmpty(token) && token.trim().length() > 0;
    }
}
