/*
 * Callback for a MetroView tile gaining or losing focus, with its item.
 */
package com.baidu.tv.comm.launcher.metro;

import android.view.View;

public interface OnMetroItemFocusChangeListener {

    void onItemFocusChange(View view, MetroItem item, boolean hasFocus);
}
