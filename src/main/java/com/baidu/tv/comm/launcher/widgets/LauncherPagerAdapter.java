/*
 * Base of the launcher pager adapters; subclasses must also implement destroyAllItem.
 */
package com.baidu.tv.comm.launcher.widgets;

import android.support.v4.view.PagerAdapter;

/**
 * Adapter of a LauncherPager. destroyAllItem drops every page it made before the adapter is
 * replaced.
 */
public abstract class LauncherPagerAdapter extends PagerAdapter {

    public abstract void destroyAllItem();
}
