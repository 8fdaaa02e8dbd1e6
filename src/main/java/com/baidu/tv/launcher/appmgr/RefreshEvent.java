/*
 * A mutable holder of one flag, which is false until setRefresh is called. Readers check isRefresh
 * before acting.
 */
package com.baidu.tv.launcher.appmgr;

/**
 * Posted on EventBus when the app manager closes; refresh is true when the pinned apps changed,
 * so the home apps tab rebinds its slots.
 */
public class RefreshEvent {

    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
