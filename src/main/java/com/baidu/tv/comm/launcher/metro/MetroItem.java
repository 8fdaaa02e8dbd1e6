/*
 * Tiles report their own pixel placement, which MetroView reads once when adding each tile.
 */
package com.baidu.tv.comm.launcher.metro;

import android.content.Context;

/**
 * A tile of a MetroView: it says where it goes and how big it is, in screen pixels.
 */
public interface MetroItem {

    MetroLayoutParams getLayoutParams(Context context);
}
