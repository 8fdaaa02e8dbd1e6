/*
 * Lets the category list hand the picked YYLiveCategory to its host activity.
 */
package com.baidu.tv.launcher.list.fragment;

import com.baidu.tv.launcher.library.model.list.YYLiveCategory;

/**
 * Host of a {@link TypeListFragment}: told of the category the user picks.
 */
public interface YYItemClickCallback {

    void onItemClick(YYLiveCategory category);
}
