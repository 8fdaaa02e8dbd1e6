/*
 * Compares two objects without a null check at the call site. When a is not null, the result comes
 * from a's own equals.
 */
package com.baidu.tv.base.util;

public class ObjectUtils {

    /** equals that takes nulls: two nulls are equal. */
    public static boolean isEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
