/*
 * Adds nothing to PageParam; it gives a live-room page its own type.
 */
package com.baidu.tv.launcher.library.model.query;

import com.baidu.tv.launcher.library.model.param.PageParam;

/**
 * A page of YY live rooms: size items from start.
 */
public class LivePageInfo extends PageParam {

    public LivePageInfo(int size, int start) {
        super(size, start);
    }
}
