/*
 * Wraps one map from each row label to that row's values. query stays null until set, and the
 * getter returns the same map rather than a copy.
 */
package com.baidu.tv.launcher.library.model.list;

import java.util.HashMap;

/**
 * The filter conditions of a video type: row label to its values (each row has "全部").
 */
public class Condition {

    private HashMap<String, String[]> query;

    public HashMap<String, String[]> getQuery() {
        return query;
    }

    public void setQuery(HashMap<String, String[]> query) {
        this.query = query;
    }
}
