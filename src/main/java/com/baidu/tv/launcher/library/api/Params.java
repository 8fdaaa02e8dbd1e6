/*
 * Gives the API classes one encoding rule for query values. encode checks each character of a
 * value and either leaves the value as it is or encodes all of it, and put applies encode while
 * skipping empty values.
 */
package com.baidu.tv.launcher.library.api;

import com.baidu.tv.base.util.UrlEncoder;

import java.util.HashMap;

/**
 * Query values for the API requests, which BaseApi appends as given.
 */
final class Params {

    private Params() {
    }

    /**
     * A value already fit for a URL (plain or already encoded, like the channel list's w) is kept;
     * any other (Chinese text, spaces) is UTF-8 encoded. Null stays null.
     */
    static String encode(String value) {
        if (value == null) {
            return null;
        }
        // A single character outside the set makes the whole value go to the encoder. "a b" is
        // encoded because of its space, while "a+b" and "%E4" pass unchanged.
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            boolean safe = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || "%+-_.~*".indexOf(c) >= 0;
            if (!safe) {
                return UrlEncoder.utf8Encode(value, value);
            }
        }
        return value;
    }

    /** Puts the value encoded; null and empty values are left out. */
    static void put(HashMap<String, String> params, String key, String value) {
        if (value != null && value.length() > 0) {
            params.put(key, encode(value));
        }
    }
}
