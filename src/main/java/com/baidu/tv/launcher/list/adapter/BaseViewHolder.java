/*
 * Holds the root view of one item; subclasses add their child views, looked up once when created.
 */
package com.baidu.tv.launcher.list.adapter;

import android.view.View;

/**
 * The views of one item of a {@link BaseHolderAdapter}, kept as the item view's tag.
 */
public class BaseViewHolder {

    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
