/*
 * A tab page that exposes the MetroView it is built on.
 */
package com.baidu.tv.comm.launcher.widgets;

import com.baidu.tv.comm.launcher.metro.MetroView;

/**
 * A launcher page made of a MetroView.
 */
public abstract class BaseMetroFragment extends BaseTabFragment {

    public abstract MetroView getMetroView();
}
