/*
 * A plain ViewPager subclass that adds nothing beyond the two framework constructors; tab and
 * focus handling lives in LauncherPagerIndicator.
 */
package com.baidu.tv.comm.launcher.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of a launcher activity (id launcher_viewpager), driven by its
 * LauncherPagerIndicator.
 */
public class LauncherPager extends ViewPager {

    public LauncherPager(Context context) {
        super(context);
    }

    public LauncherPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
