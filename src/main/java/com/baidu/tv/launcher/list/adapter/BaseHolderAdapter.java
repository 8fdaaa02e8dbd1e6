/*
 * Keeps items in a private list that only setList and addList change; getList exposes it so
 * subclasses can clear it. getView reuses a recycled view by reading the holder stored as its tag.
 * That only works because every newly created view gets its holder tagged before binding.
 */
package com.baidu.tv.launcher.list.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that makes item views through view holders, as a RecyclerView adapter does:
 * a new view gets its holder from onCreateViewHolder, every shown view is filled by
 * onBindViewHolder.
 */
public abstract class BaseHolderAdapter<VH extends BaseViewHolder, T> extends BaseAdapter {

    private final List<T> list = new ArrayList<T>();

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    /** Replaces the items; the caller sets or notifies the adapter afterwards. */
    public void setList(List<T> datas) {
        list.clear();
        if (datas != null) {
            list.addAll(datas);
        }
    }

    public void setListWithNotifyDataSetChange(List<T> datas) {
        setList(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends and always notifies, even when the input is null.
     */
    public void addList(List<T> datas) {
        if (datas != null) {
            list.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id follows the slot, not the item.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            holder = onCreateViewHolder(parent, getItemViewType(position));
            // The holder is stored as the tag so that a recycled view can find it again in the
            // else branch.
            holder.itemView.setTag(holder);
        } else {
            // Recycled views carry their holder as the tag; the cast is unchecked because a tag is
            // a plain Object.
            holder = (VH) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
