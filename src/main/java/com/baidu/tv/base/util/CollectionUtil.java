/*
 * Emptiness checks that accept null: a null collection or map counts as empty, so callers need no
 * separate null test.
 */
package com.baidu.tv.base.util;

import java.util.Collection;
import java.util.Map;

public class CollectionUtil {

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }
}
