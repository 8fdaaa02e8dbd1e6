/*
 * Adds nothing to PageParam; size and start pass straight through the constructor.
 */
package com.baidu.tv.launcher.library.model.query;

import com.baidu.tv.launcher.library.model.param.PageParam;

/**
 * A page of a query: size items from start.
 */
public class QueryParams extends PageParam {

    public QueryParams(int size, int start) {
        super(size, start);
    }
}
