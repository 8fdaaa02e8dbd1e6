/*
 * Null and blank checks plus URL encoding helpers: utf8Encode applies URLEncoder's form encoding,
 * and specialCharEncode rewrites that output toward path-style escaping.
 */
package com.baidu.tv.base.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encoding of paths and words for request urls.
 */
public class UrlEncoder {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** True when s holds a CJK character. */
    public static boolean isChinese(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // The range U+4E00 to U+9FA5 covers the common CJK unified ideographs; the first match
            // returns true.
            if (c >= '\u4e00' && c <= '\u9fa5') {
                return true;
            }
        }
        return false;
    }

    /** UTF-8 url encoding; null for null. */
    public static String utf8Encode(String s) {
        return utf8Encode(s, null);
    }

    /** UTF-8 url encoding; defValue for null or when it fails. */
    public static String utf8Encode(String s, String defValue) {
        if (s == null) {
            return defValue;
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // "UTF-8" is a charset every Java platform must support, so this branch is not
            // expected to run.
            return defValue;
        }
    }

    /** Encodes a plain path so it can stand in a url: specials escaped, '/' kept. */
    public static String specialCharEncode(String s) {
        // Example: "a b/c*~" encodes to "a+b%2Fc*%7E" and then becomes "a%20b/c%2A~".
        return specialCharEncode(utf8Encode(s), true, true, true, true);
    }

    /**
     * Adjusts a url-encoded value: spaceAs20 turns '+' into "%20", encodeStar turns '*' into
     * "%2A", keepTilde turns "%7E" back into '~', keepSlash turns "%2F" back into '/'.
     */
    public static String specialCharEncode(String encoded, boolean spaceAs20, boolean encodeStar,
            boolean keepTilde, boolean keepSlash) {
        // Null in gives null out, so a null from utf8Encode passes through.
        if (encoded == null) {
            return null;
        }
        String s = encoded;
        // URLEncoder writes a literal '+' as "%2B", so every '+' here stood for a space.
        if (spaceAs20) {
            s = s.replace("+", "%20");
        }
        // URLEncoder leaves '*' unescaped, so it has to be escaped here.
        if (encodeStar) {
            s = s.replace("*", "%2A");
        }
        if (keepTilde) {
            s = s.replace("%7E", "~");
        }
        if (keepSlash) {
            s = s.replace("%2F", "/");
        }
        return s;
    }
}
