/*
 * Holds a list for a BaseAdapter subclass, which supplies getView; positions serve as item ids.
 */
package com.baidu.tv.launcher.pan.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A BaseAdapter over a list that the caller hands in (and may go on appending to). */
public abstract class BaseItemAdapter<T> extends BaseAdapter {

    protected final Context context;

    protected List<T> dataList = new ArrayList<T>();

    public BaseItemAdapter(Context context) {
        this.context = context;
    }

    public List<T> getList() {
        return dataList;
    }

    public void setList(List<T> list) {
        // Keeps the given list itself rather than a copy, so the caller's later appends show after
        // the next notifyDataSetChanged; null becomes an empty list.
        dataList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
