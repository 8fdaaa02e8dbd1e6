/*
 * Fills a list with one fixed-height message cell, choosing the whole-disk or the folder text by
 * the type set through setmType.
 */
package com.baidu.tv.launcher.pan.all;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.hd.R;

/** One cell telling that a folder (type 10: the whole disk) holds nothing. */
public class EmptyStateAdapter extends BaseAdapter {

    /**
     * The only type that picks the empty-disk text; any other value, including the default 0,
     * gives the empty-folder text.
     */
    public static final int TYPE_ROOT = 10;

    private final Context context;

    private int mType;

    public EmptyStateAdapter(Context context) {
        this.context = context;
    }

    public void setmType(int type) {
        this.mType = type;
    }

    @Override
    public int getCount() {
        // Always exactly one cell, whatever the type.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view on every call; convertView is not reused.
        TextView view = new TextView(context);
        // Height and text size are scaled from 300 and 26 by DimenUtils, and the size is set in
        // pixels because that result is already scaled.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimenUtils.getDimensionVertical(context, 300F)));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                DimenUtils.getDimensionTextSize(context, 26F));
        view.setText(mType == TYPE_ROOT ? R.string.pan_empty_disk : R.string.pan_empty_folder);
        return view;
    }
}
