/*
 * Adds nothing to FilterListLoadListener; the type alone marks a further page.
 */
package com.baidu.tv.launcher.list;

/**
 * A further page of the filter grid; it is taken in as the first one is.
 */
class FilterListMoreListener extends FilterListLoadListener {

    FilterListMoreListener(FilterListActivity activity) {
        super(activity);
    }
}
