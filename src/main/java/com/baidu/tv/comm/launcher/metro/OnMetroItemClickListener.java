/*
 * Callback for a click on a MetroView tile, given the tile and its item.
 */
package com.baidu.tv.comm.launcher.metro;

import android.view.View;

public interface OnMetroItemClickListener {

    void onItemClick(View view, MetroItem item);
}
