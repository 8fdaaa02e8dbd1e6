/*
 * A generic list adapter showing each element as one text row inflated from recommend_item, whose
 * root must be a TextView since getView casts it. The position doubles as the item id.
 */
package com.baidu.tv.launcher.search.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.video.RecommendItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One text row per item: a RecommendItem shows its title, anything else its string form.
 */
public class RecommendAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> items;

    public RecommendAdapter(Context context, List<T> items) {
        this.context = context;
        // The caller's list is kept, not copied, so later changes to it show after
        // notifyDataSetChanged; null becomes an empty list.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; only their text is reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recommend_item, parent, false);
        }
        T item = getItem(position);
        ((TextView) convertView).setText(item instanceof RecommendItem
                ? ((RecommendItem) item).getTitle() : String.valueOf(item));
        return convertView;
    }
}
