/*
 * Adds no state of its own; limit maps straight to PageParam's size.
 */
package com.baidu.tv.launcher.library.model.param;

/**
 * The page of the recommended-word result list: limit items from start.
 */
public class ListParams extends PageParam {

    public ListParams(int limit, int start) {
        super(limit, start);
    }
}
