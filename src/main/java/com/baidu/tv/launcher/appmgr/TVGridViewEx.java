/*
 * Adds nothing to TVGridView, and all three constructors pass straight through. The two that take
 * an AttributeSet are the ones layout inflation calls when a layout names this class.
 */
package com.baidu.tv.launcher.appmgr;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.tv.comm.ui.widget.TVGridView;

/**
 * The app grids of the app manager (layouts name it).
 */
public class TVGridViewEx extends TVGridView {

    public TVGridViewEx(Context context) {
        super(context);
    }

    public TVGridViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TVGridViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
