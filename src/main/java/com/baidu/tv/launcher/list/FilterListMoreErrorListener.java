/*
 * Inherits every step of the first-page error handling; only the type differs, so both cases end
 * the same way.
 */
package com.baidu.tv.launcher.list;

import android.content.Context;

/**
 * A failed further page of the filter grid; handled as a failed first page.
 */
class FilterListMoreErrorListener extends FilterListLoadErrorListener {

    FilterListMoreErrorListener(Context context, FilterListActivity activity) {
        super(context, activity);
    }
}
