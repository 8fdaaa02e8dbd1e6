/*
 * Forwards a click on a pad path crumb to the fragment's onTextViewClick.
 */
package com.baidu.tv.launcher.pan.all;

import android.view.View;

class PathTextClickListener implements View.OnClickListener {
    final PanAllFragment fragment;

    PathTextClickListener(PanAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTextViewClick(v);
    }
}
