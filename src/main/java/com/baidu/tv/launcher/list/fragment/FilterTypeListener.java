package com.baidu.tv.launcher.list.fragment;

import com.baidu.tv.launcher.library.model.list.FilterAction;

/**
 * Host of a {@link FilterTypeFragment}.
 */
public interface FilterTypeListener {

    /** The first type, given once the types are known, so the host loads its first list. */
    void initVideoList(FilterAction action);

    /** A type picked by the user. */
    void onItemClick(FilterAction action);
}
