/*
 * Wraps the list of recommended apps. items stays null until set, so callers must check it before
 * iterating.
 */
package com.baidu.tv.launcher.library.model.appmgr;

import java.util.List;

/**
 * A page of recommended apps.
 */
public class RecoAppListInfo {

    private List<RecoAppInfo> items;

    public List<RecoAppInfo> getItems() {
        return items;
    }

    public void setItems(List<RecoAppInfo> items) {
        this.items = items;
    }
}
